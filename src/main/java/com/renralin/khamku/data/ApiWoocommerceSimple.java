/*
 * Provides a WooCommerce client without the OAuth interceptor, used for customer registration.
 * Authorization is instead a Basic header built from the consumer key and secret on each register
 * call. As with the other clients, getInstance rebuilds Retrofit and replaces the static proxy on
 * every call.
 */
package com.renralin.khamku.data;

import com.renralin.khamku.classes.Config;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiWoocommerceSimple {

    private static ApiInterface apiInterface;
    private static ApiWoocommerceSimple apiWoocommerceSimple;

    public static ApiWoocommerceSimple getInstance() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.IP_WC)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);

        if (apiWoocommerceSimple == null) {
            apiWoocommerceSimple = new ApiWoocommerceSimple();
        }
        return apiWoocommerceSimple;
    }

    public Call<String> register(String email, String password) {
        // Credentials.basic encodes the key and secret into the header value.
        return apiInterface.register(email, password, Credentials.basic(Config.CONSUMER_KEY, Config.CONSUMER_SECRET));
    }


}
