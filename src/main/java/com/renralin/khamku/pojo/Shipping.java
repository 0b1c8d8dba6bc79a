/*
 * Wraps one shipping address so it sits under a single shipping field.
 */
package com.renralin.khamku.pojo;

public class Shipping {

    private ShippingArray shipping;

    public void setShipping(ShippingArray shipping) {
        this.shipping = shipping;
    }
}
