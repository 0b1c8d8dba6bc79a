/*
 * Shows one store product loaded from a WooCommerce REST API, either by an "id" extra or by a slug
 * taken from a deep link, and lets the user set a quantity, pick a variation, add to the cart, buy
 * now, keep a wishlist, share the link or download the images. onCreate wires the views and starts
 * getProductById or getProductBySlug, and both pass the product JSON to getData. getData fills the
 * fields and views, then asks for related products and, for variable products, for the variations.
 * The variation dialog collects choices in the public localOption list, and setState turns a full
 * set of choices into a variation whose id, price, regular price and sku replace the product's
 * before addToCart runs. Cart and wishlist lists live in ListManagement storage; each change edits
 * the in-memory list and saves the whole list back.
 */
package com.renralin.khamku.ui.shop;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterProduct;
import com.renralin.khamku.adapter.RecyclerViewAdapterVariation;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.Config;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.classes.ViewPagerAdapter;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.plugin.LumiseActivity;
import com.renralin.khamku.pojo.AttributeModel;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.pojo.ImageModel;
import com.renralin.khamku.pojo.OptionModel;
import com.renralin.khamku.pojo.ProductModel;
import com.renralin.khamku.pojo.ProductVariationsModel;
import com.renralin.khamku.pojo.VariationAttributes;
import com.renralin.khamku.pojo.WishlistModel;
import com.renralin.khamku.ui.cart.in_app.CartActivity;
import com.renralin.khamku.ui.checkout.in_app.CheckoutNativeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends AppCompatActivity {
    /**
     * One animator serves every setCartCount call; each call counts the badge up from 0 to the
     * number of stored cart lines.
     */
    ValueAnimator animator;
    AppEventsLogger logger;
    Bundle paramsAddedToCart;
    Bundle paramsWishlist;
    Bundle paramsViewedContent;
    ListManagement listManagement;

    ImageView imgAdd, imgMinus, imgWishlist, imgProductDialog;
    EditText editQuantity;
    TextView txtProductName, txtProductSku, txtRegularPrice, txtCartCount, txtStateStock, txtTaxNotice, txtPrice, txtDescription, txtReviewCount, txtReview, txtRatingCount, txtCheck, txtCategoryName;
    TextView txtMessageDialog;
    RatingBar ratingBar;

    /**
     * variation_id stays 0 for a simple product and is set by setState for a variable one;
     * addToCart uses the (id, variation_id) pair to find an existing cart line. id starts as the
     * launch extra and is overwritten by getData from the JSON.
     */
    int variation_id = 0, id, count_variations, category_id, rating_count;
    /**
     * Acts as the quantity cap when the store gives no stock count; getData replaces it with the
     * real count only for an in-stock product whose stock_quantity is not null.
     */
    int stock_quantity = 1000000;

    double price, average_rating, regular_price, sale_price;
    /**
     * related_ids starts empty so that, if getData stops parsing before reaching it,
     * getProductRelated receives an empty string and hides the related list instead of sending a
     * request.
     */
    String name, lumise_customize, category, description, short_description, sku, stock_status, type, image, image_1, product_base, slug, permalink, related_ids = "";
    boolean on_sale, isVariationProduct, manage_stock, connecting;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * True while the full description is shown; the description click listener and getData flip it
     * between the full text and the 100-character preview.
     */
    boolean open_detail = false;
    CheckInternetConnection checkInternetConnection;
    LinearLayout layCheck, layQuantity, dotsLayout;
    /**
     * Loading, retry and content views: the shimmer shows during a request, layCheck (the retry
     * view) after a failure, and layProduct once the data is in.
     */
    NestedScrollView shimmerFrameLayout, layProduct;
    Button btnAddToCartDialog, btnBuyNow;
    RelativeLayout layImageDialog;
    /**
     * The same list is handed to the ViewPagerAdapter, sized by addBottomDots and walked by
     * downloadFile, so images appended by getData reach all three.
     */
    List<ImageModel> imageUrls = new ArrayList<>();
    List<ProductModel> productModelRelated = new ArrayList<>();
    List<WishlistModel> wishlistModel = new ArrayList<>();
    List<ProductVariationsModel> productVariationsModels = new ArrayList<>();
    /**
     * Holds the choices made in the variation dialog; setState compares its size with
     * attributeModel and the dialog's button joins it into the option text. It is cleared when the
     * dialog is dismissed.
     */
    public List<OptionModel> localOption = new ArrayList<>();
    List<CartModel> cartModel = new ArrayList<>();
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    TextView[] dots;
    RecyclerView recyclerViewRelatedProduct;
    RecyclerViewAdapterProduct recyclerViewAdapterRelatedProduct;
    LinearLayoutManager linearLayoutManagerProductRelated;
    ProgressDialog progressDialog;
    ProgressBar progressBarDialog;

    /**
     * Stays null until getData finds variations; AddToCart's dialog and setState read it, and both
     * only run for variable products.
     */
    List<AttributeModel> attributeModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        logger = AppEventsLogger.newLogger(this);
        animator = new ValueAnimator();
        listManagement = new ListManagement(getApplicationContext());
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        // Read once at start-up; the retry listener and getProductRelated read it again before
        // their requests.
        connecting = checkInternetConnection.isConnectingToInternet();


        Uri data = getIntent().getData();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(false);
        recyclerViewRelatedProduct = findViewById(R.id.recyclerViewProductRelated);
        recyclerViewRelatedProduct.setHasFixedSize(true);
        // Related products scroll in one horizontal row.
        linearLayoutManagerProductRelated = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewRelatedProduct.setLayoutManager(linearLayoutManagerProductRelated);
        ratingBar = findViewById(R.id.ratingBar);
        imgWishlist = findViewById(R.id.imgWishlist);
        imgMinus = findViewById(R.id.imgMinus);
        imgAdd = findViewById(R.id.imgAdd);
        txtCheck = findViewById(R.id.txtCheck);
        txtProductName = findViewById(R.id.txtProductName);
        txtProductSku = findViewById(R.id.txtProductSku);
        txtCategoryName = findViewById(R.id.txtCategoryName);
        txtCartCount = findViewById(R.id.txtCartCount);
        txtRegularPrice = findViewById(R.id.txtRegularPrice);
        txtStateStock = findViewById(R.id.txtStateStock);
        txtTaxNotice = findViewById(R.id.txtTaxNotice);
        txtPrice = findViewById(R.id.txtPrice);
        txtDescription = findViewById(R.id.txtDescription);
        txtReviewCount = findViewById(R.id.txtReviewCount);
        txtReview = findViewById(R.id.txtReview);
        txtRatingCount = findViewById(R.id.txtRatingCount);
        editQuantity = findViewById(R.id.editQuantity);
        shimmerFrameLayout = findViewById(R.id.shimmerFrameLayout);
        layCheck = findViewById(R.id.layCheck);
        layQuantity = findViewById(R.id.layQuantity);
        btnBuyNow = findViewById(R.id.btnBuyNow);
        layProduct = findViewById(R.id.layProduct);
        viewPager = findViewById(R.id.view_pager);
        // The adapter gets the imageUrls list itself, not a copy of its items, so the images
        // getData adds later show once getData sets this adapter on the pager.
        viewPagerAdapter = new ViewPagerAdapter(this, imageUrls);
        dotsLayout = findViewById(R.id.layoutDots);
        // With a description of 250 characters, the first click shows all 250 and the next shows
        // characters 0 to 99 plus the colored "view more" text. A description under 100 characters
        // always stays in full.
        txtDescription.setOnClickListener(v -> {
            if (open_detail) {
                if (description.length() >= 100) {
                    open_detail = false;
                    txtDescription.setText(Html.fromHtml(description.substring(0, 100) + "<b><font color='" + ContextCompat.getColor(this, R.color.red) + "'> " + getString(R.string.view_more) + "</font></b>"));
                } else {
                    txtDescription.setText(Html.fromHtml(description));
                }
            } else {
                open_detail = true;
                txtDescription.setText(Html.fromHtml(description));
            }
        });
        // The retry view reloads the same way the page first loaded: by id when there was no
        // deep-link URI, otherwise by the slug found earlier.
        txtCheck.setOnClickListener(v -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                if (data == null) {
                    getProductById();
                } else {
                    getProductBySlug();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
        // No data URI means the page was opened from inside the app, so the extras must hold the
        // "id" key.
        if (data == null) {
            id = getIntent().getExtras().getInt("id");
            getProductById();
        } else {
            // deep link via Firebase
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, pendingDynamicLinkData -> {
                        // The slug is the link with Config.PRODUCT_PERMALINK cut out and every "/"
                        // removed, so PRODUCT_PERMALINK followed by "red-shirt/" gives
                        // "red-shirt". The fallback uses replaceAll, which reads PRODUCT_PERMALINK
                        // as a regular expression.
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            slug = deepLink.toString().replace(Config.PRODUCT_PERMALINK, "").replaceAll("/", "");
                        } else {
                            slug = data.toString().replaceAll(Config.PRODUCT_PERMALINK, "").replaceAll("/", "");
                        }
                        getProductBySlug();
                    })
                    .addOnFailureListener(this, e -> {
                    });
        }
        // Plus stops at stock_quantity and minus stops at 1. An empty editQuantity counts as 1.
        imgAdd.setOnClickListener(v -> {
            if (getQuantity() == stock_quantity) {
                editQuantity.setText(stock_quantity + "");
            } else {
                editQuantity.setText((getQuantity() + 1) + "");
            }
        });
        imgMinus.setOnClickListener(v -> {
            if (getQuantity() == 1) {
                editQuantity.setText("1");
            } else {
                editQuantity.setText((getQuantity() - 1) + "");
            }
        });
        editQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting clamped text inside the watcher fires onTextChanged again with the new
                // value. With stock 5 and typed 12, the text becomes 5 and both calls show 5 ×
                // price. With price 2500 and quantity 3, the price label reads the formatted 7500.
                if (!s.toString().isEmpty()) {
                    if (Integer.parseInt(editQuantity.getText().toString().trim()) > stock_quantity) {
                        editQuantity.setText(stock_quantity + "");
                    }
                    txtPrice.setText(new ConfigApplication().format(Integer.parseInt(editQuantity.getText().toString().trim()) * price) + "\f" + getString(R.string.currency));
                    txtRegularPrice.setText(new ConfigApplication().format(Integer.parseInt(editQuantity.getText().toString().trim()) * regular_price) + getString(R.string.currency));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Loads the saved cart and wishlist, starts the badge count and fills the heart icon when
        // the current id is already in the wishlist.
        cartModel = listManagement.loadDataCart();
        wishlistModel = listManagement.loadDataWishlist();
        setCartCount();
        if (listManagement.getPositionInWishlist(wishlistModel, id) != -1) {
            imgWishlist.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart));
        }
    }

    //                             <------------------------------- get data from rest api woocommerce-------------------------------->

    void getProductById() {
        // Hides the retry view and the product and shows the shimmer until the callback decides
        // which to show.
        layCheck.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        layProduct.setVisibility(View.GONE);
        ApiWoocommerce.getInstance().getProductDetail(id).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            getData(new JSONObject(response.body()));
                        } catch (JSONException | NullPointerException e) {
                            // A malformed answer, or an error status with no body, shows the retry.
                            e.printStackTrace();
                            // Calls this callback's own onFailure so a bad body ends in the same
                            // retry view as a network error.
                            onFailure(call, e);
                        } catch (AssertionError e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        shimmerFrameLayout.setVisibility(View.GONE);
                        layCheck.setVisibility(View.VISIBLE);
                        layProduct.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    void getProductBySlug() {
        layCheck.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        layProduct.setVisibility(View.GONE);
        // Searches the store by slug instead of fetching one product by id; the result is a JSON
        // array.
        ApiWoocommerce.getInstance().getSearchSlug(slug).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response.body());
                            // The slug search returns an array and only its first product is used.
                            // An empty array makes getJSONObject(0) throw; that, like an error
                            // status with no body, shows the retry.
                            getData(jsonArray.getJSONObject(0));
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                            // Reuses onFailure so an empty result, a bad body and a network error
                            // all end at the retry view.
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        shimmerFrameLayout.setVisibility(View.GONE);
                        layCheck.setVisibility(View.VISIBLE);
                        layProduct.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * getData turns one product JSON object into field values and view state, then picks the
     * simple or variable path. A missing key throws a JSONException that the inner catch only
     * logs, so later steps are skipped, but getProductRelated at the end still runs with whatever
     * related_ids then holds.
     */
    private void getData(JSONObject jsonObject) throws JSONException {
        try {
            JSONArray jsonArrayImages = jsonObject.getJSONArray("images");
            // With no images, one placeholder page keeps the pager and dots non-empty. image_1 is
            // the first image URL and is stored in cart and wishlist entries.
            if (jsonArrayImages.length() == 0) {
                imageUrls.add(new ImageModel(0, Config.DEFAULT_PRODUCT, "renralin-placeholder.png"));
                image_1 = Config.DEFAULT_PRODUCT;
            } else {
                image_1 = jsonArrayImages.getJSONObject(0).getString("src");
                for (int i = 0; i < jsonArrayImages.length(); i++) {
                    JSONObject object = jsonArrayImages.getJSONObject(i);
                    imageUrls.add(new ImageModel(object.getInt("id"), object.getString("src"), object.getString("name")));
                }
            }
            // The API sends prices as strings that may be empty; empty becomes 0, and otherwise
            // org.json's getDouble parses the text, so "12.50" becomes 12.5.
            if (jsonObject.getString("price").isEmpty()) {
                price = 0;
            } else {
                price = jsonObject.getDouble("price");
            }
            if (jsonObject.getString("regular_price").isEmpty()) {
                regular_price = 0;
            } else {
                regular_price = jsonObject.getDouble("regular_price");
            }
            // Only the first category is used, for the label and for viewCategory.
            JSONArray jsonArrayCategory = jsonObject.getJSONArray("categories");
            if (jsonArrayCategory.length() == 0) {
                category_id = 0;
                category = "";
            } else {
                JSONObject object = jsonArrayCategory.getJSONObject(0);
                category_id = object.getInt("id");
                category = object.getString("name");
            }
            JSONObject dimensions = jsonObject.getJSONObject("dimensions");
            dimensions.getString("length");
            dimensions.getString("width");
            dimensions.getString("height");
            id = jsonObject.getInt("id");
            name = jsonObject.getString("name");
            average_rating = jsonObject.getDouble("average_rating");
            rating_count = jsonObject.getInt("rating_count");
            description = jsonObject.getString("description");
            short_description = jsonObject.getString("short_description");
            sku = jsonObject.getString("sku");
            stock_status = jsonObject.getString("stock_status");
            slug = jsonObject.getString("slug");
            permalink = jsonObject.getString("permalink");
            related_ids = jsonObject.getString("related_ids");
            // A product with an empty description shows its short description in the same
            // expandable view.
            if (this.description.isEmpty()) {
                this.description = short_description;
            }
            JSONArray jsonArrayVariation = jsonObject.getJSONArray("variations");
            count_variations = jsonArrayVariation.length();
            txtProductName.setText(name);
            txtProductSku.setText(sku);
            txtCategoryName.setText(category);
            // RatingBar needs a float, so the double rating is converted, for example 4.5 to 4.5f.
            ratingBar.setRating(Float.parseFloat(String.valueOf(average_rating)));
            txtRatingCount.setText("(" + average_rating + ")");
            on_sale = jsonObject.getBoolean("on_sale");
            type = jsonObject.getString("type");
            manage_stock = jsonObject.getBoolean("manage_stock");
            // org.json's getString returns the text "null" for a JSON null, hence the
            // case-insensitive compare. When stock_quantity is null and the product is not
            // "outofstock", the stock label is left untouched and stock_quantity keeps its 1000000 cap.
            if (!jsonObject.getString("stock_quantity").equalsIgnoreCase("NULL") || stock_status.equalsIgnoreCase("outofstock")) {
                if (stock_status.equalsIgnoreCase("outofstock") || jsonObject.getInt("stock_quantity") == 0) {
                    txtPrice.setText(getString(R.string.product_unavailable_message));
                    txtPrice.setTextColor(ContextCompat.getColor(this, R.color.red));
                    txtPrice.setTextSize(14);
                    // An unavailable product can't be added: the add button is disabled and the
                    // quantity controls hidden.
                    findViewById(R.id.btnAddToCart).setEnabled(false);
                    layQuantity.setVisibility(View.GONE);
                    txtStateStock.setText(getString(R.string.out_of_stock));
                    txtStateStock.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else {
                    txtStateStock.setText(getString(R.string.in_stock));
                    txtStateStock.setTextColor(ContextCompat.getColor(this, R.color.green));
                    stock_quantity = jsonObject.getInt("stock_quantity");
                }
            }
            // Starts collapsed for long descriptions, so the first click expands, and starts
            // expanded for short ones.
            if (description.length() >= 100) {
                open_detail = false;
                txtDescription.setText(Html.fromHtml(description.substring(0, 100) + "<b><font color='" + ContextCompat.getColor(this, R.color.red) + "'> " + getString(R.string.view_more) + "</font></font></b>"));
            } else {
                open_detail = true;
                txtDescription.setText(Html.fromHtml(description));
            }
            txtReviewCount.setText(getString(R.string.review) + "\f(" + rating_count + ")");
            // The tax notice shows only for a "taxable" tax_status; every other value hides it.
            if (jsonObject.getString("tax_status").equalsIgnoreCase("taxable")) {
                txtTaxNotice.setVisibility(View.VISIBLE);
            } else {
                txtTaxNotice.setVisibility(View.GONE);
            }
            // A price of 0 hides the whole price block. Otherwise the old price shows struck
            // through in red only when it is non-zero and differs: regular 30000 and price 25000
            // shows 30000 struck beside 25000.
            if (price == 0) {
                findViewById(R.id.layPrice).setVisibility(View.GONE);
            } else {
                if (regular_price == 0 || regular_price == price) {
                    txtRegularPrice.setVisibility(View.GONE);
                } else {
                    txtRegularPrice.setVisibility(View.VISIBLE);
                    txtRegularPrice.setText(new ConfigApplication().format(regular_price) + getString(R.string.currency));
                    txtRegularPrice.setTextColor(ContextCompat.getColor(this, R.color.red));
                    txtRegularPrice.setPaintFlags(txtRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                txtPrice.setText(new ConfigApplication().format(price) + "\f" + getString(R.string.currency));
            }
            // AddToCart and the wishlist entry read this value; "no" sends the button straight to
            // addToCart.
            lumise_customize = "no";

            // Dots are built for the first page before the adapter is set, and the listener keeps
            // them in step with later swipes.
            addBottomDots(0);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
            // A simple product shows at once. A variable one stays behind the shimmer until
            // getProductVariation's callback shows it, which runs after getData returns because
            // enqueue delivers results later on the main thread.
            if (jsonArrayVariation.length() == 0) {
                isVariationProduct = false;
                shimmerFrameLayout.setVisibility(View.GONE);
                layCheck.setVisibility(View.GONE);
                layProduct.setVisibility(View.VISIBLE);
            } else { // get variable data
                isVariationProduct = true;
                getProductVariation();
                JSONArray jsonArrayAttributes = jsonObject.getJSONArray("attributes");
                attributeModel = new ArrayList<>();
                for (int t = 0; t < jsonArrayAttributes.length(); t++) {
                    JSONObject jsonObjectAttributes = jsonArrayAttributes.getJSONObject(t);
                    JSONArray jsonArray = jsonObjectAttributes.getJSONArray("options");
                    List<OptionModel> optionModels = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each option carries its attribute's position and name beside the option
                        // text, so a choice can be matched back to its attribute.
                        optionModels.add(new OptionModel(jsonObjectAttributes.getInt("position"), jsonObjectAttributes.getString("name"), jsonArray.get(i).toString()));
                    }
                    attributeModel.add(new AttributeModel(
                            jsonObjectAttributes.getInt("id"),
                            jsonObjectAttributes.getString("name"),
                            jsonObjectAttributes.getInt("position"),
                            jsonObjectAttributes.getBoolean("visible"),
                            jsonObjectAttributes.getBoolean("variation"),
                            optionModels
                    ));
                }
                // Variable products go only through the variation dialog, so the quantity controls
                // and buy-now button are hidden.
                layQuantity.setVisibility(View.GONE);
                btnBuyNow.setVisibility(View.GONE);
            }
            // Logs a viewed-content event valued at the product price, with the currency fixed to
            // "MMK".
            paramsViewedContent = new Bundle();
            paramsViewedContent.putString("fb_content_type", category);
            paramsViewedContent.putString("fb_content_id", sku);
            paramsViewedContent.putString("fb_description", name);
            paramsViewedContent.putString("fb_currency", "MMK");
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price, paramsViewedContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // related_ids holds JSON array text, so the brackets are stripped: "[12,34]" becomes
        // "12,34" and "[]" becomes "", which hides the list.
        getProductRelated(related_ids.replaceAll("\\[", "").replaceAll("]", ""));
    }

    /**
     * Creates a new adapter over the shared productModelRelated list. A "[]" response, or no
     * related ids at all, hides the list entirely.
     */
    private void getProductRelated(String relatedIds) {
        // The adapter is rebuilt on each call and bound to the shared list, so products added in
        // the callback show through notifyDataSetChanged.
        recyclerViewAdapterRelatedProduct = new RecyclerViewAdapterProduct(productModelRelated, this, R.layout.row_product_horizontal);
        recyclerViewRelatedProduct.setAdapter(recyclerViewAdapterRelatedProduct);
        connecting = checkInternetConnection.isConnectingToInternet();
        // With no related ids, include would be empty and the store would answer any products.
        if (relatedIds.isEmpty()) {
            recyclerViewRelatedProduct.setVisibility(View.GONE);
            return;
        }
        ApiWoocommerce.getInstance().getProductRelated(relatedIds).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String jsonResponse = response.body();
                        // An error status has no body; the list is hidden as for no products.
                        if (jsonResponse == null || jsonResponse.trim().equalsIgnoreCase("[]")) {
                            recyclerViewRelatedProduct.setVisibility(View.GONE);
                        } else {
                            try {
                                // Each related product is read the same way getData reads the main
                                // one: empty prices become 0 and only the first category is kept.
                                JSONArray jsonArray = new JSONArray(response.body());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    int product_id = object.getInt("id");
                                    String name = object.getString("name");
                                    String slug = object.getString("slug");
                                    String permalink = object.getString("permalink");
                                    String sku = object.getString("sku");
                                    String type = object.getString("type");
                                    double price;

                                    if (object.getString("price").isEmpty()) {
                                        price = 0;
                                    } else {
                                        price = object.getDouble("price");
                                    }

                                    double regular_price;
                                    if (object.getString("regular_price").isEmpty()) {
                                        regular_price = 0;
                                    } else {
                                        regular_price = object.getDouble("regular_price");
                                    }
                                    int rating_count = object.getInt("rating_count");
                                    int parent_id = object.getInt("parent_id");
                                    JSONArray categories = object.getJSONArray("categories");
                                    String category;
                                    int category_id;
                                    if (categories.length() == 0) {
                                        category = "";
                                        category_id = 0;
                                    } else {
                                        JSONObject object_cat = categories.getJSONObject(0);
                                        category_id = object_cat.getInt("id");
                                        category = object_cat.getString("name");
                                    }
                                    JSONArray jsonArrayImages = object.getJSONArray("images");
                                    // Writes the activity's image field, not a local variable; a
                                    // product with no images gets DEFAULT_PRODUCT.
                                    if (jsonArrayImages.toString().equalsIgnoreCase("[]")) {
                                        image = Config.DEFAULT_PRODUCT;
                                    } else {
                                        JSONObject jsonObject = jsonArrayImages.getJSONObject(0);
                                        image = jsonObject.getString("src");
                                    }
                                    String stock_status = object.getString("stock_status");
                                    boolean on_sale = object.getBoolean("on_sale");
                                    String lumise_customize = "no";

                                    productModelRelated.add(new ProductModel(product_id, name, slug, permalink, sku, price, regular_price, rating_count, parent_id, category_id, category, image, stock_status, on_sale, type, lumise_customize));
                                    recyclerViewAdapterRelatedProduct.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                }
        );
    }


    /**
     * Swiping to a page redraws the dots with that page highlighted.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    // Add Bottom Dots
    private void addBottomDots(int currentPage) {
        // All dot views are rebuilt on each call, one dash per image. The length check keeps an
        // empty image list from indexing dots[0].
        dots = new TextView[imageUrls.size()];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8212;"));
            dots[i].setTextSize(22);
            dots[i].setTextColor(ContextCompat.getColor(this, R.color.gray));
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[currentPage].setTextColor(ContextCompat.getColor(this, R.color.color));
        }
    }

    //                             <------------------------------- Dialog Variation -------------------------------->

    public void AddToCart(View view) {
        // Three paths: a variable product opens the option dialog, a product marked "yes" for
        // customizing opens the design editor, and anything else goes straight to addToCart with
        // no option text.
        if (isVariationProduct) {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_variation);
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerViewVariation);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            RecyclerViewAdapterVariation recyclerViewAdapterVariation = new RecyclerViewAdapterVariation(attributeModel, this);
            recyclerView.setAdapter(recyclerViewAdapterVariation);

            btnAddToCartDialog = dialog.findViewById(R.id.btnAddToCartDialog);
            txtMessageDialog = dialog.findViewById(R.id.txtMessage);
            layImageDialog = dialog.findViewById(R.id.layImageDialog);
            imgProductDialog = dialog.findViewById(R.id.imgProductDialog);
            progressBarDialog = dialog.findViewById(R.id.progressBarDialog);
            btnAddToCartDialog.setOnClickListener(view1 -> {
                // Joins the chosen options with commas and no trailing comma, so "Red" and "L"
                // become "Red,L".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < localOption.size(); i++) {
                    if (i != localOption.size() - 1) {
                        stringBuilder.append(localOption.get(i).getOption()).append(",");
                    } else {
                        stringBuilder.append(localOption.get(i).getOption());
                    }
                }
                dialog.dismiss();
                if (lumise_customize.equalsIgnoreCase("yes")) {
                    Intent intent = new Intent(getApplicationContext(), LumiseActivity.class);
                    // The editor link carries the chosen variation_id as the product base, the
                    // product id and a quantity of 1.
                    intent.putExtra("LINK", Config.WEB + "/design-editor/?product_base=variable:" + variation_id + "&product_cms=" + id + "&quantity=1");
                    startActivity(intent);
                } else {
                    addToCart(view, stringBuilder.toString());
                }
            });
            dialog.show();
            // Clearing localOption on dismiss makes the next opening of the dialog start with no
            // choices.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    localOption.clear();
                }
            });
        } else if (lumise_customize.equalsIgnoreCase("yes")) {
            Intent intent = new Intent(getApplicationContext(), LumiseActivity.class);
            intent.putExtra("LINK", Config.WEB + "/design-editor/?product_base=" + product_base + "&product_cms=" + id + "&quantity=1");
            startActivity(intent);
        } else {
            addToCart(view, "");
        }
    }

    //                             <------------------------------- AddToCart -------------------------------->

    void addToCart(View view, String option) {
        // An existing line for the same id and variation gets its quantity replaced, not
        // increased, and its totals recomputed: quantity 3 at price 2500 stores 7500 as the sale
        // total.
        if (listManagement.isExistInCart(cartModel, id, variation_id) && cartModel.size() != 0) {
            cartModel.get(listManagement.getPositionInCart(cartModel, id, variation_id)).setQuantity(getQuantity());
            cartModel.get(listManagement.getPositionInCart(cartModel, id, variation_id)).setSale_price(getQuantity() * price);
            cartModel.get(listManagement.getPositionInCart(cartModel, id, variation_id)).setRegular_price(getQuantity() * regular_price);
            listManagement.saveDataCart(cartModel);
            Snackbar.make(view, getString(R.string.cart_success), Snackbar.LENGTH_LONG).setAction(getString(R.string.view_cart).toUpperCase(), v -> startActivity(new Intent(getApplicationContext(), CartActivity.class))).show();
        } else {
            //  The following customize for facebook sdk
            paramsAddedToCart = new Bundle();
            paramsAddedToCart.putString("fb_content_type", category);
            paramsAddedToCart.putString("fb_content_id", sku);
            paramsAddedToCart.putString("fb_description", name + option);
            paramsAddedToCart.putString("fb_currency", "MMK");
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, paramsAddedToCart);
            //  The above customize for facebook sdk
            Snackbar.make(view, getString(R.string.cart_success), Snackbar.LENGTH_LONG).setAction(getString(R.string.view_cart).toUpperCase(), v -> startActivity(new Intent(getApplicationContext(), CartActivity.class))).show();
            // A new line gets cartModel.size() + 1 as its number and stores the line totals,
            // quantity times unit price, not the unit prices.
            cartModel.add(new CartModel(cartModel.size() + 1, id, variation_id, option, getQuantity(), sku, getQuantity() * price, getQuantity() * regular_price, name, image_1));
            listManagement.saveDataCart(cartModel);
        }
        // Reloads the saved cart and replays the badge count so it matches what was just saved.
        setCartCount();
    }

    /**
     * The quantity in editQuantity, or 1 when the field has been emptied.
     */
    int getQuantity() {
        String quantity = editQuantity.getText().toString().trim();
        return quantity.isEmpty() ? 1 : Integer.parseInt(quantity);
    }

    //                             <------------------------------- buy now -------------------------------->

    public void buyNow(View view) {
        // Clearing first means the stored cart holds only this product when checkout opens;
        // addToCart adds and saves it, and it is saved once more before the checkout screen
        // starts.
        cartModel.clear();
        addToCart(view, "");
        listManagement.saveDataCart(cartModel);
        startActivity(new Intent(getApplicationContext(), CheckoutNativeActivity.class));
    }


    //                             <------------------------------- get product variation -------------------------------->

    private void getProductVariation() {
        // Clears earlier variations so a reload doesn't leave duplicates, then asks for this
        // product's variations, passing their count from getData.
        productVariationsModels.clear();
        ApiWoocommerce.getInstance().getProductVariation(id, count_variations).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response.body());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // optJSONObject gives null for a non-object entry, so the next
                                // getInt throws a NullPointerException, which the catch below
                                // sends to onFailure.
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                int id = jsonObject.getInt("id");
                                double price;
                                if (jsonObject.getString("price").isEmpty()) {
                                    price = 0;
                                } else {
                                    price = jsonObject.getDouble("price");
                                }
                                double regular_price;
                                if (jsonObject.getString("regular_price").isEmpty()) {
                                    regular_price = 0;
                                } else {
                                    regular_price = jsonObject.getDouble("regular_price");
                                }
                                double sale_price;
                                if (jsonObject.getString("sale_price").isEmpty()) {
                                    sale_price = 0;
                                } else {
                                    sale_price = jsonObject.getDouble("sale_price");
                                }
                                String sku = jsonObject.getString("sku");
                                String stock_status = jsonObject.getString("stock_status");
                                JSONObject object = jsonObject.getJSONObject("image");
                                String src;
                                // A variation with an empty image object uses the default product
                                // image.
                                if (object.length() == 0) {
                                    src = Config.DEFAULT_PRODUCT;
                                } else {
                                    src = object.getString("src");
                                }
                                List<VariationAttributes> variationAttributes = new ArrayList<>();
                                JSONArray jsonArrayAttributes = jsonObject.getJSONArray("attributes");
                                for (int j = 0; j < jsonArrayAttributes.length(); j++) {
                                    JSONObject jsonObjectAttributes = jsonArrayAttributes.optJSONObject(j);
                                    int id_attributes = jsonObjectAttributes.getInt("id");
                                    String name_attributes = jsonObjectAttributes.getString("name");
                                    String option = jsonObjectAttributes.getString("option");
                                    variationAttributes.add(new VariationAttributes(id_attributes, name_attributes, option));
                                }
                                productVariationsModels.add(new ProductVariationsModel(id, sku, price, regular_price, sale_price, src, stock_status, variationAttributes));
                            }
                            // The page appears only after all variations have been parsed, so
                            // setState has the full list to search.
                            shimmerFrameLayout.setVisibility(View.GONE);
                            layCheck.setVisibility(View.GONE);
                            layProduct.setVisibility(View.VISIBLE);
                        } catch (JSONException | NullPointerException e) {
                            // A malformed answer, or an error status with no body, shows the retry.
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // the variation dialog may not have been opened yet
                        if (txtMessageDialog != null) {
                            txtMessageDialog.setTextColor(ContextCompat.getColor(ProductActivity.this, R.color.red));
                            txtMessageDialog.setText(getString(R.string.try_again));
                        }
                        // The page waits for its variations, so it offers the retry view.
                        shimmerFrameLayout.setVisibility(View.GONE);
                        layCheck.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    public void cart(View view) {
        startActivity(new Intent(getApplicationContext(), CartActivity.class));
    }

    //                             <------------------------------- open menu more -------------------------------->

    public void more(View view) {
        // The popup offers three actions: share the permalink as plain text, download all product
        // images, or open the wishlist screen.
        PopupMenu popup = new PopupMenu(getApplicationContext(), view);
        popup.getMenuInflater().inflate(R.menu.popup_menu_product_page, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.share) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, permalink);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_by)));

            } else if (item.getItemId() == R.id.download) {
                // From API 23 storage access is granted at run time, so setPermission checks or
                // requests it before downloading.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setPermission(1);
                } else {
                    downloadFile(imageUrls);
                }
            } else if (item.getItemId() == R.id.wishlist) {
                startActivity(new Intent(getApplicationContext(), WishlistActivity.class));
            }
            return true;
        });
        popup.show();
    }

    //                                    <--------------------------------------- addToWishlist---------------------------------------->


    public void addToWishlist(View view) {
        // getPositionInWishlist returns an index or -1. The same index is passed to remove(int), which
        // removes by position.
        if (listManagement.getPositionInWishlist(wishlistModel, id) != -1 && wishlistModel.size() != 0) {
            // Removing the entry and saving the list back turns the heart to its outline.
            wishlistModel.remove(listManagement.getPositionInWishlist(wishlistModel, id));
            listManagement.saveDataWishlist(wishlistModel);
            imgWishlist.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.heart_outline));
        } else {
            // A new entry gets wishlistModel.size() + 1 as its number and copies the current
            // fields, so for a variable product it holds the last variation chosen in setState.
            wishlistModel.add(new WishlistModel(wishlistModel.size() + 1, id, name, permalink, sku, price, regular_price, rating_count, category, image_1, stock_status, on_sale, type, lumise_customize));
            listManagement.saveDataWishlist(wishlistModel);
            imgWishlist.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.heart));
            Snackbar.make(view, getString(R.string.this_item_has_been_added_to_your_wishlist), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.view_wishlist).toUpperCase(), view1 -> startActivity(new Intent(getApplicationContext(), WishlistActivity.class))).show();


            /*
             * The following customize for facebook sdk
             * */
            paramsWishlist = new Bundle();
            paramsWishlist.putString("fb_content_id", sku);
            paramsWishlist.putString("fb_content_type", category);
            paramsWishlist.putString("fb_description", name);
            paramsWishlist.putString("fb_currency", "MMK");
            // Logs an added-to-wishlist event valued at the current price, with the currency fixed
            // to "MMK".
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, price, paramsWishlist);
            //  The above customize for facebook sdk

        }
    }

    /**
     * Acts only once one option is chosen for each attribute. The summary is built in reverse with
     * ", " after each: "Red" then "L" gives "L, Red, ". A found variation replaces variation_id,
     * price, regular_price and sku, which addToCart then uses.
     */
    public void setState() {
        if (localOption.size() == attributeModel.size()) {
            String options = "";
            for (int i = 0; i < localOption.size(); i++) {
                options = localOption.get(i).getOption() + "," + " " + options;
            }
            ProductVariationsModel productVariationsModel = listManagement.getProductVariationsModel(productVariationsModels, localOption);
            if (productVariationsModel == null) {
                txtMessageDialog.setTextColor(ContextCompat.getColor(this, R.color.red));
                txtMessageDialog.setText(getString(R.string.this_combination_is_not_available));
                btnAddToCartDialog.setVisibility(View.GONE);
            } else {
                variation_id = productVariationsModel.getId();
                price = productVariationsModel.getPrice();
                regular_price = productVariationsModel.getRegular_price();
                sku = productVariationsModel.getSku();
                btnAddToCartDialog.setVisibility(View.VISIBLE);
                // The dialog's spinner is hidden only when the image loads; on failure it stays,
                // because onLoadFailed does nothing and returns false.
                Glide.with(getApplicationContext()).load(productVariationsModel.getImage_src()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBarDialog.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imgProductDialog);
                // Only "instock" shows the option summary with the variation price. Any other
                // status shows the unavailable message and hides the add button.
                if (productVariationsModel.getStock_status().equalsIgnoreCase("instock")) {
                    txtMessageDialog.setTextColor(ContextCompat.getColor(this, R.color.black));
                    txtMessageDialog.setText(getString(R.string.options) + "\f" + ":" + "\f" + options + "\f" + "(" + new ConfigApplication().format(productVariationsModel.getPrice()) + "\f" + getString(R.string.currency) + ")");
                } else {
                    txtMessageDialog.setTextColor(ContextCompat.getColor(this, R.color.red));
                    txtMessageDialog.setText(getString(R.string.product_unavailable_message));
                    btnAddToCartDialog.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setPermission(int requestCode) {
        // Downloads only when both read and write storage are granted; otherwise it asks for both
        // under request code 1.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            if (requestCode == 1) {
                downloadFile(imageUrls);
            }
        } else {
            if (requestCode == 1) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Downloads only when both results come back granted, in the order they were requested.
        if (requestCode == 1) {
            if ((grantResults.length == 2) && (grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED) && (grantResults[1] ==
                    PackageManager.PERMISSION_GRANTED)) {
                downloadFile(imageUrls);
            }
        }
    }

    void downloadFile(List<ImageModel> imageModels) {
        Toast.makeText(getApplicationContext(), getString(R.string.downloading), Toast.LENGTH_LONG).show();
        for (int i = 0; i < imageModels.size(); i++) {
            // Each image goes to the public Downloads folder under <app_name>/<app_name>/Image/,
            // named after the last path segment of its URL, so a URL ending in /shirt.jpg saves as
            // shirt.jpg.
            String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + getString(R.string.app_name)).getAbsolutePath() + "/" + getString(R.string.app_name) + "/Image/" + imageModels.get(i).getSrc().substring(imageModels.get(i).getSrc().lastIndexOf("/") + 1);
            File file = new File(destination);
            file.mkdir();
            // set download manager
            DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(imageModels.get(i).getSrc());
            DownloadManager.Request request = new DownloadManager.Request(
                    downloadUri);
            request.setTitle(imageModels.get(i).getName());
            request.setDescription(getString(R.string.download));
            // The system notification shows during the download and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.fromFile(file));
            mgr.enqueue(request);
        }
    }

    /**
     * Opens the product's first category by the id and name that getData stored, or 0 and "" when
     * there is none.
     */
    public void viewCategory(View view) {
        Intent intent = new Intent(getApplicationContext(), CategoryActivity.class);
        intent.putExtra("CATEGORY_ID", category_id);
        intent.putExtra("CATEGORY", category);
        startActivity(intent);
    }

    public void ReviewPage(View view) {
        Intent intent = new Intent(getApplicationContext(), ReviewActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    //                             <------------------------------- Animator set Cart Count -------------------------------->
    public void setCartCount() {
        // Reads the stored cart again so the count counts lines saved by other screens too, then
        // animates from 0 up to that count over one second.
        cartModel = listManagement.loadDataCart();
        animator.setObjectValues(0, cartModel.size());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                txtCartCount.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The cart and wishlist screens started from here can change the stored lists, so both are
        // reloaded when the page comes back into view.
        cartModel = listManagement.loadDataCart();
        wishlistModel = listManagement.loadDataWishlist();
        setCartCount();
    }

    /**
     * Lets a view in the layout run the same back action as the system back button.
     */
    public void onBack(View view) {
        onBackPressed();
    }
}
