/*
 * One shipping charge for an order: method id, title and a total held as text.
 */
package com.renralin.khamku.pojo;

public class ShippingLine {

    // WooCommerce expects method_id as a string
    private String method_id;
    private String method_title;
    private String total;

    public ShippingLine(int method_id, String method_title, String total) {
        // For example, an id of 5 is stored as "5".
        this.method_id = String.valueOf(method_id);
        this.method_title = method_title;
        this.total = total;
    }
}
