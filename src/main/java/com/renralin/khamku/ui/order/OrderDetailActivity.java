/*
 * Shows the line items of one order whose id arrives as an int extra on the starting intent.
 * getOrderDetail fetches the order and then sends a separate product request for each entry in its
 * line_items array to get an image. One order load therefore fans out into one call per line item.
 * Those calls are kept in callsProduct so a later load can cancel them, and their failures are
 * routed to the order callback's onFailure. The list panel appears only when the number of
 * collected items equals the number of line items; the progress, retry and no-data panels cover
 * the other states.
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
import com.renralin.khamku.adapter.RecyclerViewAdapterOrderItems;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.Config;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.OrderItemModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OrderDetailActivity extends AppCompatActivity {

    /**
     * Filled asynchronously by the product callbacks, one entry per finished product request, in
     * the order the replies arrive, which can differ from the line_items order.
     */
    List<OrderItemModel> orderItemModel = new ArrayList<>();
    /**
     * Product calls of the current load, kept so that the next order reply can cancel any that are
     * still in flight.
     */
    List<Call<String>> callsProduct = new ArrayList<>();
    RecyclerViewAdapterOrderItems recyclerViewAdapterOrderItems;

    GridLayoutManager gridLayoutManagerOrderDetail;

    boolean connecting;
    CheckInternetConnection checkInternetConnection;
    SharedPreferences sharedPreferences;
    /**
     * Order id taken from the intent extra; it is used for the request and for the "#id" title.
     */
    int id;

    RelativeLayout layPro;
    LinearLayout layCheck, layNoData;
    TextView txtCheck, txtCheckOutPrice, txtOrderId;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    ProgressDialog progressDialog;
    ListManagement listManagement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        listManagement = new ListManagement(getApplicationContext());
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        connecting = checkInternetConnection.isConnectingToInternet();
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the starting intent must
        // supply them; an absent "id" key makes getInt return 0.
        id = bundle.getInt("id");
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtCheck = findViewById(R.id.txtCheck);
        txtOrderId = findViewById(R.id.txtOrderId);
        txtCheckOutPrice = findViewById(R.id.txtCheckOutPrice);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layNoData = findViewById(R.id.layNoData);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        gridLayoutManagerOrderDetail = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManagerOrderDetail);
        progressDialog = new ProgressDialog(this);
        // A pull-to-refresh reloads the whole order, including every product request.
        swipeRefreshLayout.setOnRefreshListener(this::getOrderDetail);
        txtOrderId.setText("#" + id);

        // Without a connection no request is sent and only the retry panel is shown.
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
        } else {
            getOrderDetail();
        }

        // The retry text checks connectivity again; online it shows progress and reloads, offline
        // it only shows a toast.
        txtCheck.setOnClickListener((View v) -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                layPro.setVisibility(View.VISIBLE);
                layNoData.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                layCheck.setVisibility(View.GONE);
                getOrderDetail();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter over the shared list, checks connectivity again, then loads the order
     * and fans out the product requests; the views change only in the callbacks.
     */
    private void getOrderDetail() {
        recyclerViewAdapterOrderItems = new RecyclerViewAdapterOrderItems(orderItemModel, this);
        recyclerView.setAdapter(recyclerViewAdapterOrderItems);

        connecting = checkInternetConnection.isConnectingToInternet();
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            // Only the order id is sent; the customer id in preferences is not read by this
            // screen.
            Call<String> call = ApiWoocommerce.getInstance().getOrderDetail(id);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A null body (a non-2xx reply) goes to onFailure as an HttpException.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // The list is cleared before parsing so a refresh replaces the previous items;
                    // an earlier load's product requests still on their way are cancelled with it.
                    orderItemModel.clear();
                    for (Call<String> pending : callsProduct) {
                        pending.cancel();
                    }
                    callsProduct.clear();
                    try {
                        // The reply must be a JSON object holding a line_items array; otherwise
                        // the JSONException below sends it to onFailure.
                        JSONObject jsonObjectOrder = new JSONObject(response.body());

                        JSONArray jsonArrayOrder = jsonObjectOrder.getJSONArray("line_items");

                        // When line_items is empty, no product request runs, so the no-data panel
                        // is shown here.
                        if (jsonArrayOrder.length() == 0) {
                            layPro.setVisibility(View.GONE);
                            layNoData.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }
                        // A product request that fails shows the order's retry panel.
                        Callback<String> orderCallback = this;
                        // Each iteration captures its own effectively final locals, so every
                        // product callback builds its item from the line item it was started for.
                        for (int i = 0; i < jsonArrayOrder.length(); i++) {

                            JSONObject jsonLineItemsOrder = jsonArrayOrder.getJSONObject(i);
                            // This id is the line item's id and shadows the order id field inside
                            // the loop.
                            int id = jsonLineItemsOrder.getInt("id");
                            int product_id = jsonLineItemsOrder.getInt("product_id");
                            int quantity = jsonLineItemsOrder.getInt("quantity");
                            String product_name = jsonLineItemsOrder.getString("name");
                            double total = jsonLineItemsOrder.getDouble("total");
                            String sku = jsonLineItemsOrder.getString("sku");

                            // Fetch the product to get its image for this line item
                            Call<String> callProduct = ApiWoocommerce.getInstance().getProductDetail(product_id);
                            // Recorded before enqueue, so a cancel from a later reload always
                            // finds it.
                            callsProduct.add(callProduct);
                            callProduct.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    // A non-2xx product reply fails the whole screen through the
                                    // order callback, not just this row.
                                    if (response.body() == null) {
                                        orderCallback.onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    try {
                                        // optJSONArray gives null instead of throwing when images
                                        // is absent or not an array.
                                        JSONArray jsonArrayImages = new JSONObject(response.body()).optJSONArray("images");
                                        String imagesResult;
                                        // Uses the first image's src; an absent or empty images
                                        // array falls back to Config.DEFAULT_PRODUCT.
                                        if (jsonArrayImages != null && !jsonArrayImages.toString().equalsIgnoreCase("[]")) {
                                            imagesResult = jsonArrayImages.getJSONObject(0).getString("src");
                                        } else {
                                            imagesResult = Config.DEFAULT_PRODUCT;
                                        }

                                        orderItemModel.add(
                                                new OrderItemModel(
                                                        id,
                                                        product_id,
                                                        quantity,
                                                        sku,
                                                        total,
                                                        product_name,
                                                        imagesResult));

                                        // Show the list once every line item has been loaded
                                        if (orderItemModel.size() - 1 == jsonArrayOrder.length() - 1) {
                                            // Subtracting 1 on both sides changes nothing: with 3
                                            // line items the list appears when the third product
                                            // reply brings the size to 3, while the first two
                                            // replies only add rows and the progress panel stays
                                            // up.
                                            layPro.setVisibility(View.GONE);
                                            layCheck.setVisibility(View.GONE);
                                            layNoData.setVisibility(View.GONE);
                                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                                            // Redraws once, with every item present.
                                            recyclerViewAdapterOrderItems.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e1) {
                                        // A product body that is not a JSON object, or a first
                                        // image without src, fails the whole screen through the
                                        // order callback.
                                        e1.printStackTrace();
                                        orderCallback.onFailure(call, e1);
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    // Cancelled calls from a replaced load stop here silently, so
                                    // they don't put the retry panel over the newer load.
                                    if (call.isCanceled()) {
                                        return;
                                    }
                                    orderCallback.onFailure(call, t);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // When the order request itself fails, or one of its product requests, the
                    // retry panel and a no-connection toast are shown.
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
     * Public and taking a View, the signature a layout onClick attribute needs; it hands off to
     * the normal back navigation.
     */
    public void layBack(View view) {
        onBackPressed();
    }
}
