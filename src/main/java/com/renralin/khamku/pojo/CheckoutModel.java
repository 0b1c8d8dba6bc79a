/*
 * Collects everything needed to place one order: customer id, payment method and title, paid flag,
 * transaction id, status, billing and shipping addresses, and lists of line items, shipping lines
 * and coupon lines. It is filled only through setters and has no getters. Gson writes each field
 * under its own name except lineItems, which the annotation renames.
 */
package com.renralin.khamku.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckoutModel {

    private int customer_id;
    private String payment_method;
    private String payment_method_title;
    private boolean set_paid;
    private String transaction_id;
    private String status;
    /**
     * The billing address is set directly as a BillingArray, which carries email and phone, rather
     * than through the Billing wrapper; shipping likewise takes a ShippingArray directly.
     */
    private BillingArray billing;
    private ShippingArray shipping;
    // WooCommerce reads the order lines from "line_items"
    @SerializedName("line_items")
    private List<LineItem> lineItems;
    private List<ShippingLine> shipping_lines;
    private List<CouponLine> coupon_lines;

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_method_title(String payment_method_title) {
        this.payment_method_title = payment_method_title;
    }

    public void setSet_paid(boolean set_paid) {
        this.set_paid = set_paid;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBilling(BillingArray billing) {
        this.billing = billing;
    }

    public void setShipping(ShippingArray shipping) {
        this.shipping = shipping;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    public void setShipping_lines(List<ShippingLine> shipping_lines) {
        this.shipping_lines = shipping_lines;
    }

    public void setCoupon_lines(List<CouponLine> coupon_lines) {
        this.coupon_lines = coupon_lines;
    }
}
