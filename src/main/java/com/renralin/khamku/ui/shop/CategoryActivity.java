/*
 * Shows one shop category: a paged list of its products and a horizontal strip of its
 * subcategories, both loaded from ApiWoocommerce as JSON text. onCreate wires the views and
 * listeners, and initializePage starts page 1 of each list. getProduct and getSubCategory send
 * asynchronous Retrofit calls whose callbacks parse each page into productModel or categoryModel,
 * which the adapters read, and then notify the adapters. The fields page, pageCategory, orderby
 * and order hold the last request, so scrolling, pull to refresh and sorting continue from it. The
 * loader, retry, no-data and content views are switched by toggling visibility.
 */
package com.renralin.khamku.ui.shop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterProduct;
import com.renralin.khamku.adapter.RecyclerViewAdapterSubCategory;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.Config;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.CategoryModel;
import com.renralin.khamku.pojo.ProductModel;
import com.renralin.khamku.ui.cart.in_app.CartActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity {

    TextView txtCheck, txtCategory;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView, recyclerViewSubCategory;
    RecyclerViewAdapterSubCategory recyclerViewAdapterSubCategory;
    RecyclerViewAdapterProduct recyclerViewAdapterProduct;
    LinearLayout layCheck, layNoData, layControl;
    RelativeLayout layPro;
    StaggeredGridLayoutManager gridLayoutManagerProduct;
    LinearLayoutManager linearLayoutManagerSubCategory;
    ProgressBar progressBar;
    CheckInternetConnection checkInternetConnection;
    /**
     * Caches the last result of isConnectingToInternet; it is refreshed by the retry click and
     * again by every getProduct call.
     */
    boolean connecting;
    BottomSheetDialog bottomSheetDialog;
    /**
     * page and pageCategory hold the last page requested, not the last one received. The scroll
     * listeners compare them times 16 with the list sizes to decide whether another page may
     * exist.
     */
    int SPAN_COUNT_ONE = 1, SPAN_COUNT_TWO = 2, pageCategory, page;
    /**
     * These defaults match the sort that initializePage asks for, so the first refresh before any
     * sorting uses popularity ascending.
     */
    String orderby = "popularity", order = "asc";
    SharedPreferences sharedPreferences;
    /**
     * Both lists are handed to their adapters by reference and cleared in place on page 1, never
     * replaced, so an adapter always reads the current data.
     */
    List<CategoryModel> categoryModel= new ArrayList<>();
    List<ProductModel> productModel= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        connecting = checkInternetConnection.isConnectingToInternet();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtCheck = findViewById(R.id.txtCheck);
        txtCategory = findViewById(R.id.txtCategory);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layNoData = findViewById(R.id.layNoData);
        layControl = findViewById(R.id.layControl);
        recyclerViewSubCategory = findViewById(R.id.recyclerViewSubCategory);
        recyclerViewSubCategory.setHasFixedSize(true);
        linearLayoutManagerSubCategory = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSubCategory.setLayoutManager(linearLayoutManagerSubCategory);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // It starts as a two-column grid.
        gridLayoutManagerProduct = new StaggeredGridLayoutManager(SPAN_COUNT_TWO, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManagerProduct);
        progressBar = findViewById(R.id.progressBar);

        // The launching intent must carry extras: CATEGORY is the title, and CATEGORY_ID is read
        // again on every request. getExtras returns null when none were passed.
        txtCategory.setText(getIntent().getExtras().getString("CATEGORY"));

        // When offline at start, only the retry view is shown and no request is sent until
        // txtCheck succeeds.
        if (!connecting) { layPro.setVisibility(View.GONE);  layCheck.setVisibility(View.VISIBLE); }
        else { initializePage(); }
        // Pull to refresh reloads page 1 in the sort last picked in the sorting sheet.
        swipeRefreshLayout.setOnRefreshListener(() -> getProduct(1, orderby, order));
        txtCheck.setOnClickListener(view -> {
           // The assignment inside the condition refreshes the cached connecting flag before
           // retrying.
           if ((connecting = checkInternetConnection.isConnectingToInternet())) { initializePage(); }
           else { Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show(); }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with page 2 loaded and 32 products, 2 * 16 == 32, so page 3 is
                // requested. Because getProduct sets page to 3 at once, 48 != 32 blocks duplicate
                // requests while it loads. A short page such as 26 items stops further paging.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && page * 16 == productModel.size()) {
                    progressBar.setVisibility(View.VISIBLE);
                    getProduct(page + 1, orderby, order);
                }
            }
        });
        recyclerViewSubCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
               // This fires on every scroll event while the last subcategory is fully visible. It
               // asks for the page after pageCategory only once the strip holds pageCategory full
               // pages of 16, so a page on its way or a short last page asks for nothing more.
               if(linearLayoutManagerSubCategory.findLastCompletelyVisibleItemPosition() == (categoryModel.size() - 1) && pageCategory * 16 == categoryModel.size()) {
                   getSubCategory(pageCategory + 1);
               }
            }
        });
    }

    public void initializePage() {
        // Resets the sort to popularity ascending, so a retry after losing the connection also
        // drops any sort chosen earlier.
        getProduct(1, "popularity","asc");
        getSubCategory(1);
    }

    private void getProduct(int page, String orderby, String order) {
        // Stored before the request is sent, so the scroll listener already sees the pending page
        // and the sort that refresh and paging reuse.
        this.page = page;
        this.orderby = orderby; this.order = order;
        // Page 1 hides the list behind the loader and attaches a fresh adapter over the same
        // productModel. The old items are only cleared when a successful response arrives in
        // displayData.
        if (page == 1) {
            layPro.setVisibility(View.VISIBLE);
            layCheck.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(productModel, CategoryActivity.this, R.layout.row_product);
            recyclerView.setAdapter(recyclerViewAdapterProduct);
        }
        // Checked before every request; when offline, the retry view replaces both the loader and
        // the list.
        if (!(connecting = checkInternetConnection.isConnectingToInternet())) {
           layPro.setVisibility(View.GONE); layCheck.setVisibility(View.VISIBLE); swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            // Stops the pull-to-refresh spinner as soon as the request is sent; the loader views
            // take over from there.
            swipeRefreshLayout.setRefreshing(false);
            // The trending list is chosen by matching the category title against a localized
            // string. That path calls getProductsByPopularity, which ignores page, orderby and order.
            if (getIntent().getExtras().getString("CATEGORY").equalsIgnoreCase(getString(R.string.trending_products))) {
                ApiWoocommerce.getInstance().getProductsByPopularity().enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Non-2xx responses are wrapped in HttpException and passed to onFailure,
                        // so HTTP errors and network errors both end in the retry view.
                        if (response.isSuccessful()) { displayData(page, response.body()); } else { onFailure(call, new HttpException(response)); }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        layPro.setVisibility(View.GONE); layCheck.setVisibility(View.VISIBLE); swipeRefreshLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                ApiWoocommerce.getInstance().getProductByCategory(getIntent().getExtras().getInt("CATEGORY_ID"), page, orderby, order).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) { displayData(page, response.body()); } else { onFailure(call, new HttpException(response)); }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        layPro.setVisibility(View.GONE); layCheck.setVisibility(View.VISIBLE); swipeRefreshLayout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Parses one page of products into productModel. An empty array on page 1 shows the no-data
     * view. On later pages an empty array only hides the loading bar.
     */
    private void displayData(int page, String body) {

        // An empty page is detected by comparing the raw text with "[]" rather than by parsing it.
        if (body.trim().equalsIgnoreCase("[]")) {
            progressBar.setVisibility(View.GONE);
            if (page == 1) {
                layPro.setVisibility(View.GONE); layCheck.setVisibility(View.GONE); swipeRefreshLayout.setVisibility(View.VISIBLE); layNoData.setVisibility(View.VISIBLE); layControl.setVisibility(View.GONE);  recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (page == 1) {
                layPro.setVisibility(View.GONE); layCheck.setVisibility(View.GONE); swipeRefreshLayout.setVisibility(View.VISIBLE); layNoData.setVisibility(View.GONE); layControl.setVisibility(View.VISIBLE); recyclerView.setVisibility(View.VISIBLE);
                // Cleared only on a successful first page, so a refresh or a new sort replaces the
                // list while later pages append to it.
                productModel.clear();
            }
            try {
                JSONArray jsonArray = new JSONArray(body);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectProduct = jsonArray.getJSONObject(i);
                    int id = jsonObjectProduct.getInt("id");
                    String name = jsonObjectProduct.getString("name");
                    String slug = jsonObjectProduct.getString("slug");
                    String permalink = jsonObjectProduct.getString("permalink");
                    String sku = jsonObjectProduct.getString("sku");
                    String type = jsonObjectProduct.getString("type");
                    // Prices arrive as JSON strings. An empty string becomes 0.0; otherwise
                    // org.json's getDouble converts the text, so "12.50" gives 12.5.
                    double price = jsonObjectProduct.getString("price").isEmpty() ? 0.0 : jsonObjectProduct.getDouble("price");
                    double regular_price = jsonObjectProduct.getString("regular_price").isEmpty() ? 0.0 : jsonObjectProduct.getDouble("regular_price");
                    String image;
                    int rating_count = jsonObjectProduct.getInt("rating_count");
                    int parent_id = jsonObjectProduct.getInt("parent_id");
                    // Only the first listed category is kept; a product with no categories gets id
                    // 0 and an empty name.
                    JSONArray jsonArrayCategories = jsonObjectProduct.getJSONArray("categories");
                    int category_id = 0;
                    String category_name = "";
                    if (jsonArrayCategories.length() == 0) {
                        category_id = 0;
                        category_name = "";
                    } else {
                        JSONObject jsonObjectCategory = jsonArrayCategories.getJSONObject(0);
                        category_id = jsonObjectCategory.getInt("id");
                        category_name = jsonObjectCategory.getString("name");
                    }
                    JSONArray jsonArrayImages = jsonObjectProduct.getJSONArray("images");
                    // Without images the product uses Config.DEFAULT_PRODUCT; otherwise only the
                    // first image's src is kept.
                    if (jsonArrayImages.toString().equalsIgnoreCase("[]")) { image = Config.DEFAULT_PRODUCT; }
                    else {
                        JSONObject jsonObjectImages = jsonArrayImages.getJSONObject(0);
                        image = jsonObjectImages.getString("src");
                    }
                    String stock_status = jsonObjectProduct.getString("stock_status");
                    boolean on_sale = jsonObjectProduct.getBoolean("on_sale");
                    productModel.add(new ProductModel(id, name, slug, permalink, sku, price, regular_price, rating_count, parent_id, category_id, category_name, image, stock_status, on_sale, type, "no"));
                }
                // The adapter is notified once, after the whole page has been appended.
                progressBar.setVisibility(View.GONE); recyclerViewAdapterProduct.notifyDataSetChanged();
            } catch (JSONException e) {
                // Any missing or mistyped field aborts the rest of the page and shows the no-data
                // view in place of the list.
                layPro.setVisibility(View.GONE); layCheck.setVisibility(View.GONE); swipeRefreshLayout.setVisibility(View.VISIBLE);
                layNoData.setVisibility(View.VISIBLE); recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void getSubCategory(int page) {
        // Set when the request is sent, like page, so the strip's scroll check sees the pending
        // page.
        pageCategory = page;
        if (page == 1) {
            recyclerViewAdapterSubCategory = new RecyclerViewAdapterSubCategory(categoryModel, this) ;
            recyclerViewSubCategory.setAdapter(recyclerViewAdapterSubCategory);
        }
        ApiWoocommerce.getInstance().getSubCategory(getIntent().getExtras().getInt("CATEGORY_ID"), page).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Retrofit's body() is null for non-2xx responses, so those land in the
                    // NullPointerException handler and show a toast.
                    if (response.body().trim().equalsIgnoreCase("[]")) {
                       // An empty first page hides the strip; an empty later page changes nothing.
                       if (page == 1) { recyclerViewSubCategory.setVisibility(View.GONE); }
                    } else {
                        // The strip's items are cleared only when a non-empty first page arrives.
                        if (page == 1) { recyclerViewSubCategory.setVisibility(View.VISIBLE); categoryModel.clear(); }
                        try {
                            JSONArray jsonArray = new JSONArray(response.body());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectCategory = jsonArray.getJSONObject(i);
                                int id = jsonObjectCategory.getInt("id");
                                String image;
                                String name = jsonObjectCategory.getString("name");
                                int parent = jsonObjectCategory.getInt("parent");
                                String display = jsonObjectCategory.getString("display");
                                String imageText = jsonObjectCategory.getString("image");
                                // A JSON null image is read by getString as the text "null", which
                                // this comparison matches; otherwise image is parsed as an object
                                // and its src is used.
                                if (imageText.equalsIgnoreCase("NULL")) { image = Config.DEFAULT_PRODUCT; }
                                else { JSONObject jsonObjectImage = jsonObjectCategory.getJSONObject("image"); image = jsonObjectImage.getString("src"); }
                                int menu_order = jsonObjectCategory.getInt("menu_order");
                                int count = jsonObjectCategory.getInt("count");

                                categoryModel.add(new CategoryModel(id, name, parent, display, image, menu_order, count));
                            }
                            // Reached only if the whole page parsed. On a JSONException the
                            // entries added before the error stay in categoryModel, but the
                            // adapter is not notified.
                            recyclerViewAdapterSubCategory.notifyDataSetChanged();
                        } catch (JSONException e) { e.printStackTrace(); }
                    }
                } catch (NullPointerException nullPointerException) { Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();}
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void search(View view) { startActivity(new Intent(getApplicationContext(), SearchActivity.class)); }

    public void cart(View view) { startActivity(new Intent(getApplicationContext(), CartActivity.class)); }

    public void displayRow(View view) {
        // Switches to one column only when the grid has two. notifyItemRangeChanged then rebinds
        // every loaded item so the cells are laid out again at the new width.
        if (gridLayoutManagerProduct.getSpanCount() == SPAN_COUNT_TWO) {
            gridLayoutManagerProduct.setSpanCount(SPAN_COUNT_ONE);
            recyclerViewAdapterProduct.notifyItemRangeChanged(0, productModel.size());
        }
    }

    public void displayGrid(View view) {
        // The reverse of displayRow: it returns to two columns only from one, so a repeated tap
        // does nothing.
        if (gridLayoutManagerProduct.getSpanCount() == SPAN_COUNT_ONE) {
            gridLayoutManagerProduct.setSpanCount(SPAN_COUNT_TWO);
            recyclerViewAdapterProduct.notifyItemRangeChanged(0, productModel.size());
        }
    }

    public void sorting(View view) {
        // A new sheet is built on every call, and each choice below restarts the list at page 1
        // with its own field and direction.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_sorting);
        // design_bottom_sheet is the Material library's container inside the dialog. Expanding it
        // shows all six options without dragging.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        LinearLayout layOrderByDate, layOrderByTitle, layOrderByPrice, layOrderBySlug, layOrderByPopularity, layOrderByRating;
        layOrderByDate = bottomSheetDialog.findViewById(R.id.layOrderByDate);
        layOrderByTitle = bottomSheetDialog.findViewById(R.id.layOrderByTitle);
        layOrderByPrice = bottomSheetDialog.findViewById(R.id.layOrderByPrice);
        layOrderBySlug = bottomSheetDialog.findViewById(R.id.layOrderBySlug);
        layOrderByPopularity = bottomSheetDialog.findViewById(R.id.layOrderByPopularity);
        layOrderByRating = bottomSheetDialog.findViewById(R.id.layOrderByRating);

        // Date and rating sort descending; every other field sorts ascending. getProduct stores
        // the choice, so refresh and paging keep it until another is picked.
        layOrderByDate.setOnClickListener(v ->{ getProduct(1, "date", "desc"); bottomSheetDialog.dismiss();});
        layOrderByTitle.setOnClickListener(v ->{ getProduct(1, "title", "asc"); bottomSheetDialog.dismiss();});
        layOrderByPrice.setOnClickListener(v ->{ getProduct(1, "price", "asc"); bottomSheetDialog.dismiss();});
        layOrderBySlug.setOnClickListener(v ->{ getProduct(1, "slug", "asc"); bottomSheetDialog.dismiss();});
        layOrderByPopularity.setOnClickListener(v ->{ getProduct(1, "popularity", "asc"); bottomSheetDialog.dismiss();});
        layOrderByRating.setOnClickListener(v ->{ getProduct(1, "rating", "desc"); bottomSheetDialog.dismiss();});
        bottomSheetDialog.show();
    }

    public void layBack(View view) { onBackPressed(); }
}
