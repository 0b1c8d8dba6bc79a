/*
 * Holds one coupon code for an order's list of coupon lines.
 */
package com.renralin.khamku.pojo;

public class CouponLine {

    private String code;

    public CouponLine(String code) {
        this.code = code;
    }
}
