/*
 * Holds one cart line: the product and chosen variation ids, the option text, quantity, SKU, sale
 * and regular prices, product name and image. Quantity and both prices have setters, so they can
 * change after construction, while the ids, option, SKU, name and image stay as built.
 */
package com.renralin.khamku.pojo;

public class CartModel {

    /**
     * Id of the cart line itself; no getter exposes it.
     */
    private int id;
    private int product_id;
    /**
     * With product_id and quantity, this gives the three values that LineItem's constructor takes.
     */
    private int variation_id;
    private String option;
    private int quantity;
    private String sku;
    private double sale_price;
    private double regular_price;
    private String product_name;
    private String image;

    public CartModel(int id, int product_id, int variation_id, String option, int quantity, String sku, double sale_price, double regular_price, String product_name, String image) {
        this.id = id;
        this.product_id = product_id;
        this.variation_id = variation_id;
        this.option = option;
        this.quantity = quantity;
        this.sku = sku;
        this.sale_price = sale_price;
        this.regular_price = regular_price;
        this.product_name = product_name;
        this.image = image;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getVariation_id() {
        return variation_id;
    }

    public String getOption() {
        return option;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public double getRegular_price() {
        return regular_price;
    }

    public void setRegular_price(double regular_price) {
        this.regular_price = regular_price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }
}
