/*
 * A customer's billing address plus email and phone, built field by field through setters. It has
 * no getters, so nothing in this class reads the values back.
 */
package com.renralin.khamku.pojo;

public class BillingArray {

    private String first_name;
    private String last_name;
    private String address_1;
    private String address_2;
    private String city;
    private String postcode;
    private String country;
    /**
     * Email and phone appear here but not in ShippingArray, which otherwise has the same address
     * fields.
     */
    private String email;
    private String phone;

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
