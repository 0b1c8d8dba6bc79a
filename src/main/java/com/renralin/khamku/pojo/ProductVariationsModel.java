/*
 * Holds one variation of a product: id, SKU, price, regular and sale prices, image source, stock
 * status and its list of attribute name and option pairs. All are set by the constructor, and
 * sale_price has no getter.
 */
package com.renralin.khamku.pojo;

import java.util.List;

public class ProductVariationsModel {

    private int id;
    private String sku;
    /**
     * A third price beside regular_price and sale_price. It is read through getPrice, while
     * sale_price is never returned by this class.
     */
    private double price;
    private double regular_price;
    private double sale_price;
    private String image_src;
    private String stock_status;
    private List<VariationAttributes> attributes;

    public ProductVariationsModel(int id, String sku, double price, double regular_price, double sale_price, String image_src, String stock_status, List<VariationAttributes> attributes) {
        this.id = id;
        this.sku = sku;
        this.price = price;
        this.regular_price = regular_price;
        this.sale_price = sale_price;
        this.image_src = image_src;
        this.stock_status = stock_status;
        this.attributes = attributes;
    }

    public int getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public double getPrice() {
        return price;
    }

    public double getRegular_price() {
        return regular_price;
    }

    public String getImage_src() {
        return image_src;
    }

    public String getStock_status() {
        return stock_status;
    }

    public List<VariationAttributes> getAttributes() {
        return attributes;
    }
}
