/*
 * Wraps the WordPress endpoints in a client whose getInstance rebuilds Retrofit against the
 * WordPress base URL and replaces the static proxy on each call, while the wrapper is created
 * once. Listings use a fixed page size of 16, and both post requests ask for embedded resources.
 */
package com.renralin.khamku.data;

import com.renralin.khamku.classes.Config;
import com.renralin.khamku.pojo.CommentModel;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiWordpress {

    private static ApiInterface apiInterface;
    private static ApiWordpress apiWordpress;

    public static ApiWordpress getInstance() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.IP_WP)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);

        if (apiWordpress == null) {
            apiWordpress = new ApiWordpress();
        }
        return apiWordpress;
    }

    public Call<String> getPost(int post_id) {
        // _embed true asks for linked resources inline with the post.
        return apiInterface.getPost(post_id, true);
    }

    public Call<String> getPosts(int page) {
        return apiInterface.getPosts(page, 16, true);
    }

    public Call<String> postComments(CommentModel commentModel) {
        // Passes two fixed strings from this class as the key and secret query values, not the
        // Config values the WooCommerce clients use.
        return apiInterface.postComments(commentModel, "YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
    }

    public Call<String> getPostComment(int post, int page) {
        // Comments on one post, 16 per page.
        return apiInterface.getPostComment(post, page, 16);
    }

    public Call<String> getBanner() {
        return apiInterface.getBanner();
    }

}
