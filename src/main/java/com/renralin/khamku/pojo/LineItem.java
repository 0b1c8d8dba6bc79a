/*
 * One order line of product id, quantity and variation id, set once in the constructor and without
 * getters.
 */
package com.renralin.khamku.pojo;

public class LineItem {

    private int product_id;
    private int quantity;
    private int variation_id;

    public LineItem(int product_id, int quantity, int variation_id) {
        this.product_id = product_id;
        this.quantity = quantity;
        this.variation_id = variation_id;
    }
}
