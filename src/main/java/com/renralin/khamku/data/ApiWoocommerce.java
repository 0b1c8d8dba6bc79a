/*
 * Gives the app a WooCommerce client whose methods fill in fixed paging and filter values and
 * forward to a static ApiInterface proxy. Every getInstance call rebuilds the OAuth interceptor,
 * the OkHttp client and Retrofit, and replaces that proxy, while the wrapper object is created
 * only once. Because the instance methods read the static field, each getInstance call also
 * changes the proxy used by earlier holders. All requests pass through the interceptor built from
 * the configured consumer key and secret.
 */
package com.renralin.khamku.data;

import com.renralin.khamku.classes.Config;
import com.renralin.khamku.interceptor.OAuthInterceptor;
import com.renralin.khamku.pojo.Billing;
import com.renralin.khamku.pojo.CheckoutModel;
import com.renralin.khamku.pojo.Review;
import com.renralin.khamku.pojo.Shipping;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiWoocommerce {

    private static ApiInterface apiInterface;
    private static ApiWoocommerce apiWoocommerce;

    public static ApiWoocommerce getInstance() {

        OAuthInterceptor oAuthInterceptor = new OAuthInterceptor.Builder()
                .consumerKey(Config.CONSUMER_KEY)
                .consumerSecret(Config.CONSUMER_SECRET)
                .build();

        // Connect and write time out after 20 seconds, reads after 30.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(oAuthInterceptor)
                .build();

        // Converters are tried in the order added, so the scalars converter takes String responses
        // as raw text before Gson sees them.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.IP_WC)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        apiInterface = retrofit.create(ApiInterface.class);

        if (apiWoocommerce == null) {
            apiWoocommerce = new ApiWoocommerce();
        }
        return apiWoocommerce;
    }

    public Call<String> getCategory(int page) {
        // Top-level categories only (parent 0), 16 per page.
        return apiInterface.getCategory(page, 16, 0);
    }

    public Call<String> getSubCategory(int parent, int page) {
        return apiInterface.getSubCategory(parent, page, 16);
    }

    public Call<String> getProduct(int page) {
        // Published products, 100 per page, unlike the 16 used by the other listings.
        return apiInterface.getProduct("publish", page, 100);
    }

    public Call<String> getProductsByPopularity() {
        // Popularity ascending, with no paging.
        return apiInterface.getProductsByPopularity("publish", "popularity", "asc");
    }

    public Call<String> getProductsByDate(int page) {
        // Newest first, 16 per page.
        return apiInterface.getProductsByDate("publish", page, 16, "date", "desc");
    }

    public Call<String> getProductByCategory(int category_id, int page, String order_by, String order) {
        // The category listing keeps page size 16 but lets the caller choose the sort field and
        // direction.
        return apiInterface.getProductByCategory("publish", category_id, page, 16, order_by, order);
    }


    public Call<String> getProductDetail(int product_id) {
        return apiInterface.getProductDetail(product_id);
    }

    /**
     * include is forwarded as the single string the caller built.
     */
    public Call<String> getProductRelated(String include) {
        return apiInterface.getProductRelated("publish", include);
    }

    public Call<String> getSearch(String search, int page) {
        return apiInterface.getSearch("publish", search, page, 16);
    }

    public Call<String> getSearchSlug(String slug) {
        return apiInterface.getSearchSlug("publish", slug);
    }

    public Call<String> getProductVariation(int product_id, int per_page) {
        return apiInterface.getProductVariation(product_id, per_page);
    }

    public Call<String> getBillingInfo(int customer_id) {
        return apiInterface.getBillingInfo(customer_id);
    }

    public Call<String> checkCoupons(String code) {
        return apiInterface.checkCoupons(code);
    }

    public Call<String> getDownloads(int customer_id) {
        return apiInterface.getDownloads(customer_id);
    }

    public Call<String> getOrder(int customer, int page) {
        // Orders of one customer, 16 per page.
        return apiInterface.getOrder(customer, page, 16);
    }

    public Call<String> getOrderDetail(int order_id) {
        return apiInterface.getOrderDetail(order_id);
    }

    public Call<String> getReview(int product, int page) {
        // Reviews of one product, 16 per page.
        return apiInterface.getReview(product, page, 16);
    }

    public Call<String> updateBillingAddress(int customer_id, Billing billing) {
        return apiInterface.updateBillingAddress(customer_id, billing);
    }

    public Call<String> updateShippingAddress(int customer_id, Shipping shipping) {
        return apiInterface.updateShippingAddress(customer_id, shipping);
    }

    public Call<String> checkOut(CheckoutModel checkoutModel) {
        return apiInterface.checkout(checkoutModel);
    }

    public Call<String> postReview(Review review) {
        return apiInterface.postReview(review);
    }

    public Call<String> getCountries() {
        return apiInterface.getCountries();
    }

    public Call<String> getShippingZones() {
        return apiInterface.getShippingZones();
    }

    public Call<String> getShippingZoneMethods(int zone_id) {
        return apiInterface.getShippingZoneMethods(zone_id);
    }

    public Call<String> requestAuthentication() {
        // Requests the WooCommerce base URL itself, since the interface path "." resolves to it.
        return apiInterface.requestAuthentication();
    }

    public Call<String> loginByEmail(String email) {
        return apiInterface.loginByEmail(email);
    }

}
