/*
 * Shows a locally stored copy of the product catalogue in a two-column grid and refreshes that
 * copy by downloading every product page by page. On start the stored list is loaded; if it is
 * empty, a sync dialog opens and the download begins by itself, otherwise the list is shown at
 * once. getBackup checks connectivity, clears the shared productModel list and starts at page 1.
 * Each response appends and saves its products, then getProduct requests the next page. An empty
 * page, a parse error or a failed request ends the chain, and setProduct shows what was collected.
 * Search and pull-to-refresh only filter or redisplay productModel in memory and never call the
 * network.
 */
package com.renralin.khamku.offline;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterProduct;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.Config;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OfflineActivity extends AppCompatActivity {

    AlertDialog.Builder builder;
    CheckInternetConnection checkInternetConnection;
    /**
     * Result of the latest connectivity check, set each time getBackup runs.
     */
    boolean connecting;
    EditText editSearch;
    GridLayoutManager gridLayoutManagerProduct;
    LinearLayout layNoData;
    RelativeLayout layPro;
    ProgressBar progressBar;
    RecyclerViewAdapterProduct recyclerViewAdapterProduct;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txtTryAgain;
    RecyclerView recyclerView;
    /**
     * The full product list shared by loading, download, search and refresh; onCreate replaces
     * this initial empty list with the stored copy, and downloads append to whatever list is held
     * here.
     */
    List<ProductModel> productModel = new ArrayList();
    /**
     * Reused buffer for search results, cleared before each search and handed to a new adapter
     * each time.
     */
    List<ProductModel> productSearch = new ArrayList();
    ListManagement listManagement;
    AlertDialog alertDialog;
    AppEventsLogger logger;
    Bundle paramsSearch;
    // The page request in flight, cancelled when a new download starts or the screen goes.
    Call<String> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);

        logger = AppEventsLogger.newLogger(this);
        listManagement = new ListManagement(getApplicationContext());
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        layPro = findViewById(R.id.layPro);
        layNoData = findViewById(R.id.layNoData);
        editSearch = findViewById(R.id.editSearch);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        gridLayoutManagerProduct = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManagerProduct);

        // Pull-to-refresh does not download; it rebuilds the grid from the full list, which also
        // drops any search filter still shown.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            setProduct(productModel);
        });

        productModel = listManagement.loadDataProductOffline();

        this.builder = new AlertDialog.Builder(this);
        // Content of the sync dialog, built in code: getBackup switches between the spinner and
        // the try-again text, and during a download the text also carries the running product
        // count.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        txtTryAgain = new TextView(this);
        txtTryAgain.setText(getString(R.string.try_again));
        txtTryAgain.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txtTryAgain.setTextColor(getResources().getColor(R.color.red));
        progressBar = new ProgressBar(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, and the same params object is shared by both the spinner and
        // the text.
        lp.setMargins(16, 32, 16, 32);
        lp.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(lp);
        txtTryAgain.setLayoutParams(lp);
        txtTryAgain.setVisibility(View.GONE);
        linearLayout.addView(progressBar);
        linearLayout.addView(txtTryAgain);

        // Retrying restarts the whole download from page 1 through getBackup.
        txtTryAgain.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            txtTryAgain.setVisibility(View.GONE);
            getBackup();
        });

        this.builder.setTitle(getString(R.string.synchronization));
        this.builder.setMessage(getString(R.string.downloading));
        this.builder.setView(linearLayout);
        // The dialog can be dismissed with back, but nothing cancels the running call then, so
        // pages keep downloading in the background.
        this.builder.setCancelable(true);
        alertDialog = this.builder.create();

        findViewById(R.id.imgDownload).setOnClickListener((view) -> {
            alertDialog.show();
            this.getBackup();
        });

        // Only the keyboard's search action is handled and consumed; any other action returns
        // false and is left to the default handling.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank or whitespace-only query shows the full list again.
                if (editSearch.getText().toString().trim().isEmpty()) {
                    setProduct(productModel);
                } else {

                    productSearch.clear();
                    for (ProductModel product : productModel) {
                        // Case-insensitive substring match on name, slug, SKU or category. The
                        // query is not trimmed here, so " mug" matches only text that contains the
                        // leading space.
                        if (product.getName().toLowerCase().contains(editSearch.getText().toString().toLowerCase()) ||
                                product.getSlug().toLowerCase().contains(editSearch.getText().toString().toLowerCase()) ||
                                product.getSku().toLowerCase().contains(editSearch.getText().toString().toLowerCase()) ||
                                product.getCategory().toLowerCase().contains(editSearch.getText().toString().toLowerCase())) {
                            // Each match is added as a new ProductModel built from the same field
                            // values.
                            productSearch.add(new ProductModel(product.getId(), product.getName(),
                                    product.getSlug(), product.getPermalink(),
                                    product.getSku(), product.getSale_price(),
                                    product.getRegular_price(), product.getRating_count(),
                                    product.getParent_id(), product.getCategory_id(),
                                    product.getCategory(), product.getImage(),
                                    product.getStock_status(), product.isOn_sale(), product.getType(),
                                    product.getLumise_customize()));
                        }
                    }
                    setProduct(productSearch);
                    // Logs the raw query text as a search event with the app events logger.
                    paramsSearch = new Bundle();
                    paramsSearch.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, editSearch.getText().toString());
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, paramsSearch);

                }
                return true;
            }
            return false;
        });

        // An empty stored list opens the dialog and starts a download without user action.
        if (productModel.size() == 0) {

            alertDialog.show();
            this.getBackup();

        } else {

            setProduct(productModel);

        }

    }

    private void getBackup() {

        connecting = checkInternetConnection.isConnectingToInternet(); // true or false

        // Offline, the dialog stays open showing the message and the try-again text instead of the
        // spinner, and no request is made.
        if (!connecting) {

            progressBar.setVisibility(View.GONE);
            txtTryAgain.setVisibility(View.VISIBLE);
            alertDialog.setMessage(getString(R.string.no_internet_connection));
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

        } else {

            progressBar.setVisibility(View.VISIBLE);
            txtTryAgain.setVisibility(View.GONE);
            alertDialog.setMessage(getString(R.string.downloading));
            Toast.makeText(getApplicationContext(), getString(R.string.wait_few_minutes_to_get_full_copy_of_product), Toast.LENGTH_SHORT).show();

            // Stops a download still running, then clears the list before page 1, so pages
            // append from empty. The stored copy is replaced only when the first product of page
            // 1 is saved.
            if (call != null) {
                call.cancel();
            }
            productModel.clear();
            getProduct(1);
        }
    }

    /**
     * The parameter shadows the field, so this shows whichever list is passed, full or filtered. A
     * new adapter is built on every call, and the loading layout is hidden in both branches.
     */
    private void setProduct(List<ProductModel> productModel) {
        recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(productModel, this, R.layout.row_product);
        recyclerView.setAdapter(recyclerViewAdapterProduct);
        swipeRefreshLayout.setRefreshing(false);

        // An empty list hides the grid and the refresh layout and shows the no-data layout
        // instead.
        if (productModel.size() == 0) {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            recyclerViewAdapterProduct.notifyDataSetChanged();
        }
    }

    private void getProduct(int page) {
        // Kept in the field so getBackup and onDestroy can cancel the chain; each page request
        // replaces it.
        call = ApiWoocommerce.getInstance().getProduct(page);
        call.enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The count is taken before this page's products are added: with 20
                        // products already collected, the response for the next page shows 20.
                        txtTryAgain.setVisibility(View.VISIBLE);
                        txtTryAgain.setText(getString(R.string.downloading) + "\f" + productModel.size() + " Products");

                        // An error status has no body and fails the page like a lost connection.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                        } else if (response.body().equalsIgnoreCase("[]")) {
                            alertDialog.dismiss();
                            setProduct(productModel);

                        } else {
                            try {
                                JSONArray jsonArrayRes = new JSONArray(response.body());
                                JSONObject jsonObjectProduct;
                                for (int i = 0; i < jsonArrayRes.length(); i++) {
                                    jsonObjectProduct = jsonArrayRes.getJSONObject(i);
                                    int id = jsonObjectProduct.getInt("id");
                                    String name = jsonObjectProduct.getString("name");
                                    String slug = jsonObjectProduct.getString("slug");
                                    String permalink = jsonObjectProduct.getString("permalink");
                                    String sku = jsonObjectProduct.getString("sku");
                                    String type = jsonObjectProduct.getString("type");

                                    // An empty price string becomes 0, otherwise getDouble parses
                                    // it, so "" gives 0 and "12.5" gives 12.5; a non-numeric
                                    // string throws a JSONException and ends paging.
                                    double sale_price = jsonObjectProduct.getString("price").isEmpty()
                                            ? 0 : jsonObjectProduct.getDouble("price");
                                    double regular_price = jsonObjectProduct.getString("regular_price").isEmpty()
                                            ? 0 : jsonObjectProduct.getDouble("regular_price");
                                    int rating_count = jsonObjectProduct.getInt("rating_count");
                                    int parent_id = jsonObjectProduct.getInt("parent_id");
                                    int category_id;
                                    String category;

                                    // Only the first category is kept; a product with none gets id
                                    // 0 and an empty name.
                                    JSONArray categoryArray = jsonObjectProduct.getJSONArray("categories");
                                    if (categoryArray.length() == 0) {
                                        category_id = 0;
                                        category = "";
                                    } else {
                                        JSONObject categoryJsonObject = categoryArray.getJSONObject(0);
                                        category_id = categoryJsonObject.getInt("id");
                                        category = categoryJsonObject.getString("name");
                                    }

                                    String image;
                                    JSONArray imageArray = jsonObjectProduct.getJSONArray("images");

                                    // With no images the configured default product image is used;
                                    // otherwise only the first image's src is kept.
                                    if (imageArray.toString().equalsIgnoreCase("[]")) {
                                        image = Config.DEFAULT_PRODUCT;
                                    } else {
                                        image = imageArray.getJSONObject(0).getString("src");
                                    }
                                    String stock_status = jsonObjectProduct.getString("stock_status");
                                    boolean on_sale = jsonObjectProduct.getBoolean("on_sale");

                                    // Downloaded products always get "no" as their last
                                    // constructor value.
                                    productModel.add(new ProductModel(id, name, slug, permalink,
                                            sku, sale_price, regular_price, rating_count,
                                            parent_id, category_id, category, image, stock_status,
                                            on_sale, type, "no"));

                                    // The whole list is saved after every product, so the stored
                                    // copy grows one product at a time and an interrupted download
                                    // leaves the products saved so far.
                                    listManagement.saveDataProductOffline(productModel);
                                }

                                // The next page is requested only after this one has been fully
                                // parsed, so pages run strictly in order, one at a time.
                                getProduct(page + 1);

                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                                alertDialog.dismiss();
                                setProduct(productModel);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failed request ends paging without a retry and shows what came so far.
                        // A cancelled one ends it quietly.
                        if (!call.isCanceled()) {
                            Toast.makeText(getApplicationContext(), getString(R.string.try_again), Toast.LENGTH_LONG).show();
                            alertDialog.dismiss();
                            setProduct(productModel);
                        }
                    }
                }
        );
    }

    public void layBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending page from touching views after the screen is gone, and
        // onFailure then sees a cancelled call and does nothing.
        if (call != null) {
            call.cancel();
        }
    }

}
