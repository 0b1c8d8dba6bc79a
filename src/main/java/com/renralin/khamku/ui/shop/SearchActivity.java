/*
 * Searches the store's products for a text and shows the matches page by page in a two-column
 * staggered grid. getSearch sends the text and page number to ApiWoocommerce, parses the JSON
 * array into ProductModel items in the shared listItemSearch list, and switches between the
 * progress, retry, no-data and result layouts. A search starts at page 1 from the "SEARCH" extra,
 * the keyboard's search action, the retry text or pull-to-refresh; the scroll listener asks for
 * the next page. Only searches started from the keyboard are logged as app events.
 */
package com.renralin.khamku.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterProduct;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.Config;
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

public class SearchActivity extends AppCompatActivity {
    CheckInternetConnection checkInternetConnection;
    /**
     * Holds the latest connectivity check, refreshed before each request and on each retry tap.
     */
    boolean connecting;
    /**
     * Page number of the most recent request. getSearch sets it before the response, and the
     * scroll listener compares page*16 with the list size.
     */
    int page;

    SwipeRefreshLayout swipeRefreshLayout;
    EditText editSearch;
    TextView txtCheck;
    RelativeLayout layPro;

    /**
     * Prompt layout shown before any search. Every path through getSearch hides it.
     */
    LinearLayout layStateSearch;
    LinearLayout layCheck,layNoData;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    StaggeredGridLayoutManager gridLayoutManagerProductSearch;
    /**
     * One list instance is shared with each adapter built for page 1. Page 1 clears it and later
     * pages append to it.
     */
    List<ProductModel> listItemSearch = new ArrayList<>();
    RecyclerViewAdapterProduct recyclerViewAdapterSearch;

    Bundle bundle;
    AppEventsLogger logger;
    /**
     * Parameters for the search event, rebuilt for each keyboard search.
     */
    Bundle paramsSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        logger = AppEventsLogger.newLogger(SearchActivity.this);
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        connecting = checkInternetConnection.isConnectingToInternet();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        editSearch = findViewById(R.id.editSearch);
        txtCheck = findViewById(R.id.txtCheck);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layNoData = findViewById(R.id.layNoData);
        layStateSearch = findViewById(R.id.layStateSearch);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        gridLayoutManagerProductSearch = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManagerProductSearch);
        progressBar = findViewById(R.id.progressBar);

        // Refresh starts again at page 1 with whatever text is in the box now.
        swipeRefreshLayout.setOnRefreshListener(() -> getSearch(editSearch.getText().toString(),1));

        bundle = getIntent().getExtras();

        // With extras present, the passed text is placed in the box and searched at once. Without
        // extras, the box gets focus and the keyboard is asked to open.
        if (bundle != null) {
            editSearch.setText(bundle.getString("SEARCH"));
            getSearch(bundle.getString("SEARCH"),1);
        } else {
            //Auto Open Keyboard
            editSearch.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editSearch, InputMethodManager.SHOW_IMPLICIT);
        }

        // Handles only the keyboard's search action. It returns true to consume that action even
        // when the box is blank; other actions fall through.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (editSearch.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.fill_blank), Toast.LENGTH_LONG).show();
                } else {
                    getSearch(editSearch.getText().toString(),1);
                    paramsSearch = new Bundle();
                    paramsSearch.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING,editSearch.getText().toString());
                    // The event is logged once the request is queued, so it records the typed text
                    // whether or not the request succeeds.
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, paramsSearch);
                }
                return true;
            }
            return false;
        });

        txtCheck.setOnClickListener(view -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                // A retry needs text in the box; a blank box only shows a warning.
                if (editSearch.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.fill_blank), Toast.LENGTH_LONG).show();
                } else {
                    getSearch(editSearch.getText().toString(),1);

                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the current one is full and scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page * 16 == listItemSearch.size()) {
                    // The bottom progress bar is hidden again when the next page parses or comes
                    // back empty.
                    progressBar.setVisibility(View.VISIBLE);
                    // The next page uses the text currently in the box, not necessarily the text
                    // that produced the earlier pages.
                    getSearch(editSearch.getText().toString(),page + 1);
                }
            }
        });

    }

    private void getSearch(String searchString, int page) {

        this.page = page;

        // Page 1 shows the full progress layout and sets a fresh adapter over the same list. Later
        // pages keep the grid visible while they load.
        if (page == 1) {
            layPro.setVisibility(View.VISIBLE);
            layStateSearch.setVisibility(View.GONE);
            layCheck.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);

            recyclerViewAdapterSearch = new RecyclerViewAdapterProduct(listItemSearch,this,R.layout.row_product);
            recyclerView.setAdapter(recyclerViewAdapterSearch);
        }

        connecting = checkInternetConnection.isConnectingToInternet();
        // When offline, no request is made and the retry layout replaces the others; page has
        // already been advanced.
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layStateSearch.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);

        } else {
            // Retrofit delivers this callback on the main thread, so it can change views directly.
            ApiWoocommerce.getInstance().getSearch(searchString,page).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    swipeRefreshLayout.setRefreshing(false);
                    // An error status has no body: it is shown as a failure.
                    if (!response.isSuccessful()) { onFailure(call, new HttpException(response)); return; }

                    String responseString = response.body();

                    // An empty first page shows the no-data layout inside the still-visible swipe
                    // layout, so pull-to-refresh can try again. An empty later page only hides the
                    // bottom bar; with page already advanced, the size no longer equals page*16,
                    // so paging stops.
                    if (responseString.trim().equalsIgnoreCase("[]")) {

                        progressBar.setVisibility(View.GONE);
                        if (page == 1) {
                            layPro.setVisibility(View.GONE);
                            layCheck.setVisibility(View.GONE);
                            layStateSearch.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            layNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else {

                        if (page == 1) {
                            layPro.setVisibility(View.GONE);
                            layCheck.setVisibility(View.GONE);
                            layStateSearch.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            layNoData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The list is cleared only once the first page has arrived, so earlier
                            // results stay in the list until then.
                            listItemSearch.clear();
                        }

                        try {
                            JSONArray jsonArray = new JSONArray(response.body());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectProduct = jsonArray.getJSONObject(i);

                                int id = jsonObjectProduct.getInt("id");
                                String title = jsonObjectProduct.getString("name");
                                String slug = jsonObjectProduct.getString("slug");
                                String permalink = jsonObjectProduct.getString("permalink");
                                String sku = jsonObjectProduct.getString("sku");
                                String type = jsonObjectProduct.getString("type");
                                // An empty price string becomes 0; otherwise getDouble reads the
                                // value. For example, "" gives 0 and "19.5" gives 19.5. Regular
                                // price below follows the same rule.
                                double price  = jsonObjectProduct.getString("price").isEmpty() ? 0 :jsonObjectProduct.getDouble("price");
                                double regular_price = jsonObjectProduct.getString("regular_price").isEmpty() ? 0 :jsonObjectProduct.getDouble("regular_price");
                                int rating_count = jsonObjectProduct.getInt("rating_count");
                                int parent_id = jsonObjectProduct.getInt("parent_id");

                                JSONArray jsonArrayCat = jsonObjectProduct.getJSONArray("categories");
                                // Only the first category is kept. An empty categories array makes
                                // this call throw, which lands in the catch below.
                                JSONObject jsonObjectCat = jsonArrayCat.getJSONObject(0);
                                int categoryID = jsonObjectCat.getInt("id");
                                String categoryTitle = jsonObjectCat.getString("name");

                                JSONArray jsonArrayImages = jsonObjectProduct.getJSONArray("images");
                                String thumbnail;
                                // A product with no images gets Config.DEFAULT_PRODUCT as its
                                // thumbnail; otherwise the first image's src is used.
                                if (jsonArrayImages.toString().equalsIgnoreCase("[]")) {
                                    thumbnail = Config.DEFAULT_PRODUCT;
                                } else {
                                    JSONObject jsonObjectThumbnail = jsonArrayImages.getJSONObject(0);
                                    thumbnail = jsonObjectThumbnail.getString("src");
                                }

                                String stock_status = jsonObjectProduct.getString("stock_status");
                                boolean sale = jsonObjectProduct.getBoolean("on_sale");

                                listItemSearch.add(new ProductModel(
                                        id,
                                        title,
                                        slug,
                                        permalink,
                                        sku,
                                        price,
                                        regular_price,
                                        rating_count,
                                        parent_id,
                                        categoryID,
                                        categoryTitle,
                                        thumbnail,
                                        stock_status,
                                        sale,
                                        type,
                                        "no"
                                ));
                            }

                            progressBar.setVisibility(View.GONE);
                            recyclerViewAdapterSearch.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // A parse error on any page replaces the grid with the no-data layout,
                            // while the swipe layout stays visible for another try.
                            layPro.setVisibility(View.GONE);
                            layCheck.setVisibility(View.GONE);
                            layStateSearch.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            layNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    // Network failures and error statuses leave the retry layout visible in place
                    // of the progress, prompt and result layouts.
                    layPro.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    layStateSearch.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    public void layBack(View view) {
        onBackPressed();
    }


}
