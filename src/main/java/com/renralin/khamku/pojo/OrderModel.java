/*
 * Holds one order's summary: id, status, shipping total, total, payment method and its title, and
 * modified and created dates, all set once by the constructor. Only id, status, total and creation
 * date have getters.
 */
package com.renralin.khamku.pojo;

public class OrderModel {

    private int id;
    private String status;
    private double shipping_total;
    private double total;
    private String payment_method;
    private String payment_method_title;
    /**
     * Both dates are kept as text and are not parsed into date types.
     */
    private String date_modified;
    private String date_created;

    public OrderModel(int id, String status, double shipping_total, double total, String payment_method, String payment_method_title, String date_modified, String date_created) {
        this.id = id;
        this.status = status;
        this.shipping_total = shipping_total;
        this.total = total;
        this.payment_method = payment_method;
        this.payment_method_title = payment_method_title;
        this.date_modified = date_modified;
        this.date_created = date_created;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public double getTotal() {
        return total;
    }

    public String getDate_created() {
        return date_created;
    }
}
