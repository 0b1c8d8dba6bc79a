/*
 * Gathers the shop's base address and the URLs built from it: the REST endpoint roots, the
 * placeholder product image and the product link prefix, so changing WEB moves them all. The
 * consumer key pair sits beside them for request signing.
 */
package com.renralin.khamku.classes;

public class Config {

    // The shop's site: this machine, where the store stand-in of stubs/ listens.
    public static final String WEB = "http://127.0.0.1:8089";

    public static final String IP_WC = WEB + "/wp-json/wc/v3/";
    public static final String IP_WP = WEB + "/wp-json/wp/v2/";
    public static final String IP_JWT_AUTH = WEB + "/wp-json/jwt-auth/v1/";

    public static final String CONSUMER_KEY = "ck_khamku_store";
    public static final String CONSUMER_SECRET = "cs_khamku_store";

    public static final String DEFAULT_PRODUCT = WEB + "/wp-content/uploads/renralin-placeholder.png";
    public static final String PRODUCT_PERMALINK = WEB + "/product/";
}
