/*
 * Holds one wishlist entry: its own id plus the product id, name, permalink, SKU, sale and regular
 * prices, rating count, category, image, stock status, on-sale flag, type and lumise_customize
 * value. All are set by the constructor, and id, permalink and rating count have no getters.
 */
package com.renralin.khamku.pojo;

public class WishlistModel {

    /**
     * The wishlist entry's own id, kept apart from product_id, which names the product it holds.
     */
    private int id;
    private int product_id;
    private String name;
    private String permalink;
    private String sku;
    private double sale_price;
    private double regular_price;
    private int rating_count;
    private String category;
    private String image;
    private String stock_status;
    private boolean on_sale;
    private String type;
    private String lumise_customize;

    /**
     * Takes fourteen values in field order. They match ProductModel's fields minus slug, parent id
     * and category id, with the entry id and product id added; keep the order when calling.
     */
    public WishlistModel(int id, int product_id, String name, String permalink, String sku, double sale_price, double regular_price, int rating_count, String category, String image, String stock_status, boolean on_sale, String type, String lumise_customize) {
        this.id = id;
        this.product_id = product_id;
        this.name = name;
        this.permalink = permalink;
        this.sku = sku;
        this.sale_price = sale_price;
        this.regular_price = regular_price;
        this.rating_count = rating_count;
        this.category = category;
        this.image = image;
        this.stock_status = stock_status;
        this.on_sale = on_sale;
        this.type = type;
        this.lumise_customize = lumise_customize;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public double getSale_price() {
        return sale_price;
    }

    public double getRegular_price() {
        return regular_price;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getStock_status() {
        return stock_status;
    }

    public boolean isOn_sale() {
        return on_sale;
    }

    public String getType() {
        return type;
    }

    public String getLumise_customize() {
        return lumise_customize;
    }
}
