/*
 * Declares the REST endpoints as a Retrofit interface shared by several clients, each building its
 * proxy against its own base URL, so every relative path here resolves against the calling client.
 * Most methods return Call<String>, which the clients' scalars converter delivers as the raw
 * response body for callers to parse. login is parsed into Login by Gson, and sendCopy returns the
 * raw ResponseBody. Nothing is sent until the returned Call is executed or enqueued, and the
 * wrapper clients in this package fill in paging, status and ordering values.
 */
package com.renralin.khamku.data;

import com.renralin.khamku.pojo.Billing;
import com.renralin.khamku.pojo.CheckoutModel;
import com.renralin.khamku.pojo.CommentModel;
import com.renralin.khamku.pojo.Login;
import com.renralin.khamku.pojo.Review;
import com.renralin.khamku.pojo.Shipping;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    //----------------------------------------------------APIs WordPress--------------------------------------------------------------------------------------------------------------------------------------------------------------

    @GET("posts/{post_id}")
    Call<String> getPost(@Path("post_id") int post_id, @Query("_embed") boolean _embed);

    /**
     * page and per_page page through posts, and _embed asks WordPress to inline linked resources
     * in each post.
     */
    @GET("posts")
    Call<String> getPosts(@Query("page") int page, @Query("per_page") int per_page, @Query("_embed") boolean _embed);

    /**
     * The comment model goes as a JSON body, while the key and secret travel as query values.
     */
    @POST("comments")
    Call<String> postComments(@Body CommentModel commentModel, @Query("consumer_key") String consumer_key, @Query("consumer_secret") String consumer_secret);

    @GET("comments")
    Call<String> getPostComment(@Query("post") int post, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * Takes no parameters; the path resolves against the WordPress base URL of its client.
     */
    @GET("laonebanner")
    Call<String> getBanner();

    //----------------------------------------------------APIs JWT Authentication--------------------------------------------------------------------------------------------------------------------------------------------------------------

    @POST("token")
    Call<Login> login(@Body HashMap<Object, Object> objectHashMap);

    //----------------------------------------------------APIs Woo Commerce--------------------------------------------------------------------------------------------------------------------------------------------------------------

    //---------ProductModel
    @GET("products/categories")
    Call<String> getCategory(@Query("page") int page, @Query("per_page") int per_page, @Query("parent") int parent);

    /**
     * Same endpoint as getCategory with the parameters in a different order; parent restricts the
     * result to children of that category id.
     */
    @GET("products/categories")
    Call<String> getSubCategory(@Query("parent") int parent, @Query("page") int page, @Query("per_page") int per_page);

    @GET("products")
    Call<String> getProduct(@Query("status") String status, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * Has no page parameters, so the server's default page size applies.
     */
    @GET("products")
    Call<String> getProductsByPopularity(@Query("status") String status, @Query("orderby") String order_by, @Query("order") String order);

    @GET("products")
    Call<String> getProductsByDate(@Query("status") String status, @Query("page") int page, @Query("per_page") int per_page, @Query("orderby") String order_by, @Query("order") String order);

    /**
     * order_by and order are passed through unchanged from the caller.
     */
    @GET("products")
    Call<String> getProductByCategory(@Query("status") String status, @Query("category") int category_id, @Query("page") int page, @Query("per_page") int per_page, @Query("orderby") String order_by, @Query("order") String order);

    @GET("products")
    Call<String> getSearch(@Query("status") String status, @Query("search") String search, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * Finds products by slug rather than by search text.
     */
    @GET("products")
    Call<String> getSearchSlug(@Query("status") String status, @Query("slug") String slug);

    @GET("products/{product_id}")
    Call<String> getProductDetail(@Path("product_id") int product_id);

    /**
     * include is sent as one query value holding the product ids to fetch.
     */
    @GET("products")
    Call<String> getProductRelated(@Query("status") String status, @Query("include") String include);

    /**
     * per_page caps how many variations come back in one response.
     */
    @GET("products/{product_id}/variations")
    Call<String> getProductVariation(@Path("product_id") int product_id, @Query("per_page") int per_page);
    //---------Cart
    @GET(".")
    Call<String> requestAuthentication();

    /**
     * Returns the customers whose email matches; the query carries only the email.
     */
    @GET("customers")
    Call<String> loginByEmail(@Query("email") String email);

    @GET("customers/{customer_id}")
    Call<String> getBillingInfo(@Path("customer_id") int customer_id);

    @GET("coupons")
    Call<String> checkCoupons(@Query("code") String code);

    @GET("customers/{customer_id}/downloads")
    Call<String> getDownloads(@Path("customer_id") int customer_id);

    @GET("orders")
    Call<String> getOrder(@Query("customer") int customer, @Query("page") int page, @Query("per_page") int per_page);

    @GET("orders/{order_id}")
    Call<String> getOrderDetail(@Path("order_id") int order_id);

    @GET("products/reviews")
    Call<String> getReview(@Query("product") int product, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * Billing and shipping updates both PUT to the same customer path, and only the
     * Gson-serialized body differs.
     */
    @PUT("customers/{customer_id}")
    Call<String> updateBillingAddress(@Path("customer_id") int customer_id, @Body Billing billing);

    @PUT("customers/{customer_id}")
    Call<String> updateShippingAddress(@Path("customer_id") int customer_id, @Body Shipping shipping);
    //---------Checkout
    @POST("orders")
    Call<String> checkout(@Body CheckoutModel checkoutModel);

    @POST("products/reviews")
    Call<String> postReview(@Body Review review);

    /**
     * Reads one WooCommerce setting rather than a list endpoint.
     */
    @GET("settings/general/woocommerce_specific_ship_to_countries")
    Call<String> getCountries();

    @GET("shipping/zones")
    Call<String> getShippingZones();

    /**
     * Takes a zone id of the kind listed by getShippingZones and returns that zone's methods.
     */
    @GET("shipping/zones/{zone_id}/methods")
    Call<String> getShippingZoneMethods(@Path("zone_id") int zone_id);

    /**
     * Sends email and password as form fields; the Authorization header comes with each call
     * rather than from an interceptor.
     */
    @FormUrlEncoded
    @POST("customers")
    Call<String> register(@Field("email") String email,
                          @Field("password") String password,
                          @Header("Authorization") String authorization);

    //----------------------------------------------------APIs SendWoo --------------------------------------------------------------------------------------------------------------------------------------------------------------

    @POST("sendWooCommerce/{p1}/{p2}/{p3}/{p4}")
    Call<ResponseBody> sendCopy(
            @Path("p1") String p1,
            @Path("p2") String p2,
            @Path("p3") String p3,
            @Path("p4") String p4);

}
