/*
 * Lists the customer's orders one page at a time, using the customer id from shared preferences.
 * getOrder(page) records the page in the page field and builds a new adapter over the shared
 * orderModel list only for page 1. It then sends the paged request: a reply for page 1 replaces
 * the list, while later pages append to it. A scroll listener asks for the next page when
 * scrolling stops and the list holds exactly page × 16 items. Pull-to-refresh and the retry text
 * both restart from page 1. The callbacks switch between the progress, retry, no-data and list
 * panels.
 */
package com.renralin.khamku.ui.order;

import android.app.ProgressDialog;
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

import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterOrder;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.OrderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OrderActivity extends AppCompatActivity {

    /**
     * Grows across pages and is cleared only when a non-empty page 1 arrives.
     */
    List<OrderModel> orderModel = new ArrayList<>();
    RecyclerViewAdapterOrder recyclerViewAdapterOrder;

    GridLayoutManager gridLayoutManagerOrder;

    /**
     * Snapshot of the last connectivity check, refreshed at each load and each retry tap.
     */
    boolean connecting;
    CheckInternetConnection checkInternetConnection;
    SharedPreferences sharedPreferences;

    RelativeLayout layPro;
    LinearLayout layCheck, layNoData;
    TextView txtCheck, txtCheckOutPrice;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    ProgressDialog progressDialog;

    /**
     * Holds the last page requested. The scroll listener reads it.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        connecting = checkInternetConnection.isConnectingToInternet();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtCheck = findViewById(R.id.txtCheck);
        txtCheckOutPrice = findViewById(R.id.txtCheckOutPrice);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layNoData = findViewById(R.id.layNoData);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        gridLayoutManagerOrder = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManagerOrder);
        progressDialog = new ProgressDialog(this);
        // Pull-to-refresh starts again from page 1.
        swipeRefreshLayout.setOnRefreshListener(() ->
                getOrder(1));

        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
        } else {
            getOrder(1);
        }

        // The retry text checks connectivity again; online it shows progress and restarts at page
        // 1, offline it only shows a toast.
        txtCheck.setOnClickListener((View v) -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                layPro.setVisibility(View.VISIBLE);
                layNoData.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                layCheck.setVisibility(View.GONE);
                getOrder(1);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops and the current page was full (16 items per page)
                if (RecyclerView.SCROLL_STATE_IDLE == newState && page * 16 == orderModel.size()) {
                    // Worked case: after page 2 the list holds 32 rows, so 2 × 16 matches and page
                    // 3 is requested; had page 2 brought 10 rows, 26 would differ from 32 and no
                    // further page is asked for.
                    getOrder(page + 1);
                }
            }
        });
    }

    /**
     * Stores the page in the field before any network work, so the scroll check compares against
     * the page just requested even while its reply is still pending.
     */
    private void getOrder(int page) {
        OrderActivity.this.page = page;
        // Only the first page gets a new adapter; later pages keep the current one and append to
        // its list.
        if (page == 1) {
            recyclerViewAdapterOrder = new RecyclerViewAdapterOrder(orderModel, this);
            recyclerView.setAdapter(recyclerViewAdapterOrder);
        }

        connecting = checkInternetConnection.isConnectingToInternet();
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            // The page is passed straight to the request; the customer id falls back to 0 when
            // none is stored.
            Call<String> call = ApiWoocommerce.getInstance().getOrder(sharedPreferences.getInt("id", 0), page);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A null body (a non-2xx reply) is handed to onFailure as an HttpException.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().trim().equalsIgnoreCase("[]")) {
                        // An empty page 1 means there are no orders at all; an empty later page
                        // leaves the list as it is, and with page 3 requested over 32 rows, 48 no
                        // longer equals 32, so the scroll listener stops asking.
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
                            // Clearing only on a non-empty first page means an empty or failed
                            // refresh leaves the earlier rows in the list.
                            orderModel.clear();
                        }

                        try {
                            JSONArray jsonArrayOrder = new JSONArray(response.body());
                            for (int i = 0; i < jsonArrayOrder.length(); i++) {

                                JSONObject jsonObjectOrder = jsonArrayOrder.getJSONObject(i);
                                int id = jsonObjectOrder.getInt("id");
                                String status = jsonObjectOrder.getString("status");
                                // Amounts are read as doubles, and getDouble also accepts a
                                // numeric string; a missing key throws and ends parsing for this
                                // page.
                                double shipping_total = jsonObjectOrder.getDouble("shipping_total");
                                double total = jsonObjectOrder.getDouble("total");
                                String payment_method = jsonObjectOrder.getString("payment_method");
                                String payment_method_title = jsonObjectOrder.getString("payment_method_title");
                                String date_modified = jsonObjectOrder.getString("date_modified");
                                String date_created = jsonObjectOrder.getString("date_created");
                                orderModel.add(
                                        new OrderModel(
                                                id,
                                                status,
                                                shipping_total,
                                                total,
                                                payment_method,
                                                payment_method_title,
                                                date_modified,
                                                date_created));
                            }
                            // Notifies once per page, after all of that page's orders have been
                            // added.
                            recyclerViewAdapterOrder.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On failure the retry panel is shown. A tap on it loads the list again from
                    // page 1.
                    layPro.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    layNoData.setVisibility(View.GONE);
                    // No toast is shown here, and the list is hidden even when the failed request
                    // was for a later page.
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Public and taking a View, the signature a layout onClick attribute needs; it hands off to
     * the normal back navigation.
     */
    public void layBack(View view) {
        onBackPressed();
    }
}
