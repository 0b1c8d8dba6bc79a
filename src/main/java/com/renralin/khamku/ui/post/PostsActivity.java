/*
 * Lists posts from ApiWordpress.getPosts in a single-column RecyclerView, expecting pages of 16.
 * onCreate loads page 1 when online, and swipe-to-refresh and the retry text also load page 1. The
 * scroll listener asks for the next page when the last one came back full. getPost sets the page
 * field and replaces the adapter on page 1. Its callback fills the shared postModel list and
 * switches among four views: layPro while loading, swipeRefreshLayout holding the list, layNoData
 * for an empty first page, and layCheck for retry.
 */
package com.renralin.khamku.ui.post;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterPost;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.Config;
import com.renralin.khamku.data.ApiWordpress;
import com.renralin.khamku.pojo.PostModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PostsActivity extends AppCompatActivity {

    CheckInternetConnection checkInternetConnection;
    /**
     * Backing list shared with every adapter getPost creates. It is cleared only when page 1
     * returns posts.
     */
    List<PostModel> postModel = new ArrayList<>();
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    GridLayoutManager gridLayoutManagerPost;
    RecyclerViewAdapterPost recyclerViewAdapterPost;
    boolean connecting;
    /**
     * The page last requested, set at the start of getPost before the connection check.
     */
    int page;
    RelativeLayout layPro;
    LinearLayout layNoData, layCheck;
    TextView txtCheck;
    ExtendedFloatingActionButton extendedFloatingActionButton;
    ProgressDialog progressDialog;
    /**
     * The pattern expects dates with the "T" removed and parses them in the device's default time
     * zone.
     */
    SimpleDateFormat simpleDateFormat;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);

        extendedFloatingActionButton = findViewById(R.id.extFloatingActionButton);
        connecting = checkInternetConnection.isConnectingToInternet();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtCheck = findViewById(R.id.txtCheck);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layNoData = findViewById(R.id.layNoData);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        gridLayoutManagerPost = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManagerPost);
        progressDialog = new ProgressDialog(this);

        // Pull-to-refresh reloads from page 1; the callback stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> getPost(1));

        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
        } else {
            getPost(1);
        }

        txtCheck.setOnClickListener(view -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                layPro.setVisibility(View.VISIBLE);
                layNoData.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                layCheck.setVisibility(View.GONE);
                getPost(1);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // when scrolling stops and the last page was full (16 per page), load the next one
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page * 16 == postModel.size()) {
                    // Example: three full pages give 48 items with page at 3, so 3*16 == 48 and
                    // page 4 is requested. While that request is pending, page is 4, so 64 != 48
                    // and no duplicate request goes out.
                    getPost(page + 1);
                }
            }
        });
    }

    /**
     * On page 1 a new adapter over the same postModel list is attached before the callback clears
     * that list; later pages reuse the existing adapter.
     */
    private void getPost(int page) {
        this.page = page;
        if (page == 1) {
            recyclerViewAdapterPost = new RecyclerViewAdapterPost(postModel, PostsActivity.this, R.layout.row_post_vertical);
            recyclerView.setAdapter(recyclerViewAdapterPost);
        }

        connecting = checkInternetConnection.isConnectingToInternet();
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            Call<String> call = ApiWordpress.getInstance().getPosts(page);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The refresh spinner stops for every response, whether success or error.
                    swipeRefreshLayout.setRefreshing(false);
                    // An error status carries no body: the retry view, as for a failed request.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().trim().equalsIgnoreCase("[]")) {
                        // An empty later page only ends paging, since page*16 no longer matches
                        // the list size. An empty first page shows the no-data view but leaves
                        // postModel as it was.
                        if (page == 1) {
                            layPro.setVisibility(View.GONE);
                            layCheck.setVisibility(View.GONE);
                            layNoData.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }
                    } else {

                        if (page == 1) {
                            layPro.setVisibility(View.GONE);
                            layCheck.setVisibility(View.GONE);
                            layNoData.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            postModel.clear();
                        }

                        try {
                            JSONArray jsonArray = new JSONArray(response.body());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                int id = jsonObject.getInt("id");
                                String link = jsonObject.getString("link");
                                // Removing "T" makes the API date-time match simpleDateFormat's
                                // pattern.
                                String date = jsonObject.getString("date").replace("T", "");
                                String title = jsonObject.getJSONObject("title").getString("rendered");
                                JSONObject _embedded = jsonObject.getJSONObject("_embedded");
                                String image;
                                if (_embedded.has("wp:featuredmedia")) {
                                    image = _embedded.getJSONArray("wp:featuredmedia").getJSONObject(0).getString("source_url");
                                } else {
                                    image = Config.DEFAULT_PRODUCT;
                                }
                                String desc = jsonObject.getJSONObject("excerpt").getString("rendered");
                                Date c_date = new Date();
                                Date p_date = simpleDateFormat.parse(date);
                                // Round-tripping now through the formatter drops milliseconds, so
                                // both dates share one pattern and time zone before the difference
                                // is taken.
                                Date n_date = simpleDateFormat.parse(simpleDateFormat.format(c_date));

                                postModel.add(new PostModel(id, link, new ConfigApplication(getApplicationContext()).friendlyTimeDiff(n_date.getTime() - p_date.getTime()), title, desc, image));

                            }
                            // A full refresh runs on every page, since page 1 may have replaced
                            // the list.
                            recyclerViewAdapterPost.notifyDataSetChanged();
                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                            // Posts parsed before the error stay listed and are shown.
                            recyclerViewAdapterPost.notifyDataSetChanged();
                            Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();

                        } catch (NullPointerException e) {
                            // A null met inside the JSON handling gives the same toast, without a
                            // list refresh.
                            Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();

                        }

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Also reached from onResponse when the body is null; it replaces the list
                    // with the retry view.
                    layPro.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    layNoData.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Closes the screen through the normal back handling; the View parameter only gives it a
     * click-handler signature.
     */
    public void layBack(View view) {
        onBackPressed();
    }
}
