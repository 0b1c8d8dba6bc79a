/*
 * Describes one downloadable file for a customer: product id and name, download name, order id and
 * key, remaining downloads, access expiry and file. All fields are fixed by the constructor, and
 * the download name has no getter.
 */
package com.renralin.khamku.pojo;

public class DownloadModel {

    private int product_id;
    private String product_name;
    private String download_name;
    private int order_id;
    private String order_key;
    /**
     * Remaining downloads and expiry are kept as text rather than as numbers or dates, so callers
     * must parse them or show them as given.
     */
    private String downloads_remaining;
    private String access_expires;
    private String file;

    public DownloadModel(int product_id, String product_name, String download_name, int order_id, String order_key, String downloads_remaining, String access_expires, String file) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.download_name = download_name;
        this.order_id = order_id;
        this.order_key = order_key;
        this.downloads_remaining = downloads_remaining;
        this.access_expires = access_expires;
        this.file = file;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_key() {
        return order_key;
    }

    public String getDownloads_remaining() {
        return downloads_remaining;
    }

    public String getAccess_expires() {
        return access_expires;
    }

    public String getFile() {
        return file;
    }
}
