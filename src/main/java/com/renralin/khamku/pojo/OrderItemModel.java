/*
 * Holds one item of a placed order: its line id, product id, quantity, SKU, total, product name
 * and image, all fixed by the constructor. The line id has no getter.
 */
package com.renralin.khamku.pojo;

public class OrderItemModel {

    private int id;
    private int product_id;
    private int quantity;
    private String sku;
    /**
     * A single total for the line, unlike CartModel, which keeps sale and regular prices.
     */
    private double total;
    private String product_name;
    private String image;

    public OrderItemModel(int id, int product_id, int quantity, String sku, double total, String product_name, String image) {
        this.id = id;
        this.product_id = product_id;
        this.quantity = quantity;
        this.sku = sku;
        this.total = total;
        this.product_name = product_name;
        this.image = image;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSku() {
        return sku;
    }

    public double getTotal() {
        return total;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }
}
