/*
 * Shows a one-column list of download entries for the customer id stored in shared preferences,
 * fetched as a JSON array through ApiWoocommerce. onCreate binds the views and, when a connection
 * is present, calls getDownloads. Pull-to-refresh and the retry text call the same method again.
 * getDownloads puts a fresh adapter over the shared downloadModel list and sends one request. The
 * reply then picks one of four panels: progress, retry, no data, or the refreshable list. Each
 * successful load replaces the list contents instead of appending to them.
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
import com.renralin.khamku.adapter.RecyclerViewAdapterDownload;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.DownloadModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DownloadsActivity extends AppCompatActivity {

    /**
     * Backing list shared with every adapter built in getDownloads; it is cleared and refilled in
     * place, so the current adapter sees the new rows after notifyDataSetChanged.
     */
    List<DownloadModel> downloadModel = new ArrayList<>();
    RecyclerViewAdapterDownload recyclerViewAdapterDownload;

    GridLayoutManager gridLayoutManagerDownloads;

    /**
     * Snapshot of the last connectivity check; it is refreshed before each load and on each retry
     * tap, not kept current on its own.
     */
    boolean connecting;
    CheckInternetConnection checkInternetConnection;
    SharedPreferences sharedPreferences;

    RelativeLayout layPro;
    LinearLayout layCheck, layNoData;
    TextView txtCheck;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        // The customer id under key "id" is read from this file when each request is built.
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        connecting = checkInternetConnection.isConnectingToInternet();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtCheck = findViewById(R.id.txtCheck);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layNoData = findViewById(R.id.layNoData);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single column.
        gridLayoutManagerDownloads = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManagerDownloads);
        progressDialog = new ProgressDialog(this);
        swipeRefreshLayout.setOnRefreshListener(this::getDownloads);

        // Without a connection no request is sent and only the retry panel is shown.
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
        } else {
            getDownloads();
        }

        swipeRefreshLayout.setOnRefreshListener(this::getDownloads);

        // The retry text checks connectivity again itself; online it shows the progress panel and
        // reloads, offline it only shows a toast and leaves the panels as they are.
        txtCheck.setOnClickListener((View v) -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                layPro.setVisibility(View.VISIBLE);
                layNoData.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                layCheck.setVisibility(View.GONE);
                getDownloads();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter over the same list, checks connectivity again, then enqueues the
     * request; every view change after that happens in the Retrofit callbacks, which Retrofit on
     * Android delivers on the main thread.
     */
    private void getDownloads() {
        recyclerViewAdapterDownload = new RecyclerViewAdapterDownload(downloadModel, this);
        recyclerView.setAdapter(recyclerViewAdapterDownload);

        connecting = checkInternetConnection.isConnectingToInternet();
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            // getInt falls back to 0 when no id has been saved, and that 0 is then sent as the
            // customer id.
            Call<String> call = ApiWoocommerce.getInstance().getDownloads(sharedPreferences.getInt("id", 0));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The refresh spinner is stopped first, so it ends whichever branch follows.
                    swipeRefreshLayout.setRefreshing(false);
                    // Retrofit leaves the body null for non-2xx replies; wrapping the response in
                    // HttpException sends that case through the same failure handling as a network
                    // error.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // A body that is an empty JSON array once whitespace is trimmed means there
                    // are no downloads, so the no-data panel replaces the list.
                    if (response.body().trim().equalsIgnoreCase("[]")) {
                        layPro.setVisibility(View.GONE);
                        layCheck.setVisibility(View.GONE);
                        layNoData.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        layPro.setVisibility(View.GONE);
                        layCheck.setVisibility(View.GONE);
                        layNoData.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        // Cleared just before parsing, so a refresh replaces the rows instead of
                        // adding them a second time.
                        downloadModel.clear();
                        try {
                            JSONArray jsonArrayDownload = new JSONArray(response.body());

                            for (int i = 0; i < jsonArrayDownload.length(); i++) {

                                // Every field is read with a strict getter, so one missing key
                                // throws JSONException and stops the loop, leaving the entries
                                // added so far in the list.
                                JSONObject jsonObjectDownload = jsonArrayDownload.getJSONObject(i);
                                int product_id = jsonObjectDownload.getInt("product_id");
                                String product_name = jsonObjectDownload.getString("product_name");
                                String download_name = jsonObjectDownload.getString("download_name");
                                int order_id = jsonObjectDownload.getInt("order_id");
                                String order_key = jsonObjectDownload.getString("order_key");
                                // downloads_remaining and access_expires are kept as text, since
                                // getString returns the string form of whatever JSON value is
                                // stored.
                                String downloads_remaining = jsonObjectDownload.getString("downloads_remaining");
                                String access_expires = jsonObjectDownload.getString("access_expires");
                                String download_url = jsonObjectDownload.getString("download_url");

                                downloadModel.add(new DownloadModel(
                                        product_id,
                                        product_name,
                                        download_name,
                                        order_id,
                                        order_key,
                                        downloads_remaining,
                                        access_expires,
                                        download_url));
                            }
                            // Reached only after the whole array has parsed; it redraws the
                            // adapter created at the start of this load.
                            recyclerViewAdapterDownload.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure or error status falls back to the retry panel and a
                    // no-connection toast.
                    layPro.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    layNoData.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Public and taking a View, which is the signature a layout onClick attribute needs; it hands
     * off to the normal back navigation.
     */
    public void layBack(View view) {
        onBackPressed();
    }
}
