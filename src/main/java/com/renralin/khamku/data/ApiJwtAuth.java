/*
 * Wraps the login call to the JWT token endpoint in a lazily created shared client. Its Retrofit
 * has only a Gson converter, so the response is parsed straight into Login.
 */
package com.renralin.khamku.data;

import com.renralin.khamku.classes.Config;
import com.renralin.khamku.pojo.Login;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiJwtAuth {

    private final ApiInterface apiInterface;
    private static ApiJwtAuth apiClient;

    public ApiJwtAuth() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.IP_JWT_AUTH)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);
    }

    /**
     * The first call creates the instance and later calls return it, though the public constructor
     * can still make separate ones.
     */
    public static ApiJwtAuth getInstance() {
        if (apiClient == null) {
            apiClient = new ApiJwtAuth();
        }
        return apiClient;
    }

    /**
     * Gson serializes the map as the JSON request body.
     */
    public Call<Login> login(HashMap<Object, Object> objectHashMap) {
        return apiInterface.login(objectHashMap);
    }
}
