/*
 * Calls the local StoreServer, which is started once for the class. The first test goes through
 * the app's ApiWoocommerce singleton, whose signed request must return the catalogue. The second
 * builds its own Retrofit client whose OAuthInterceptor signs with a wrong secret, and the store
 * must refuse that request with 401. Both tests run synchronously through execute.
 */
package com.renralin.khamku.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renralin.khamku.classes.Config;
import com.renralin.khamku.interceptor.OAuthInterceptor;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ApiWoocommerceTest {

    @BeforeClass
    public static void startStore() throws Exception {
        StoreServer.start();
    }

    @Test
    public void signedCallReturnsTheCatalogue() throws Exception {
        Response<String> response = ApiWoocommerce.getInstance().getProductsByDate(1).execute();

        assertEquals(200, response.code());
        JSONArray products = new JSONArray(response.body());
        // Page 1 is expected to hold exactly 16 products.
        assertEquals(16, products.length());
        assertTrue(products.getJSONObject(0).getString("name").length() > 0);
    }

    @Test
    public void callSignedWithAWrongSecretIsRefused() throws Exception {
        // Keeps the app's consumer key but uses a wrong secret, so only the signature differs.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new OAuthInterceptor.Builder().consumerKey(Config.CONSUMER_KEY).consumerSecret("wrong").build())
                .build();
        ApiInterface api = new Retrofit.Builder().baseUrl(Config.IP_WC).client(client)
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(ApiInterface.class);

        // The raw interface takes each query value explicitly, unlike the singleton's one-argument
        // method.
        Response<String> response = api.getProductsByDate("publish", 1, 16, "date", "desc").execute();

        assertEquals(401, response.code());
        // The error body names the store's authentication error code, showing that the signature
        // check is what refused the call.
        assertTrue(response.errorBody().string().contains("woocommerce_rest_authentication_error"));
    }
}
