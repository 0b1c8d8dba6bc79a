/*
 * Drives the shop's home screen, where a bottom bar switches between three panels (home, category,
 * menu) by toggling their visibility. selectedTab records which panel is showing, so network
 * callbacks only reveal the retry or no-data panels on the tab that owns the data. onCreate binds
 * views, sets up list layouts, scroll listeners and contact handlers, then calls callDataHome to
 * start asynchronous requests for the banner, the horizontal categories and two product lists.
 * Each callback parses a JSON array into a model list that an adapter wraps, and page counters
 * with a rule of 16 items per page decide when scrolling fetches more. A Timer drives the banner
 * carousel, while the public View-taking methods open other screens, gate account screens on the
 * SESSION preference, and change theme, language and sign-in state.
 */
package com.renralin.khamku.ui.main;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.renralin.khamku.R;
import com.renralin.khamku.WebSiteActivity;
import com.renralin.khamku.adapter.RecyclerViewAdapterBanner;
import com.renralin.khamku.adapter.RecyclerViewAdapterCategoryHorizontal;
import com.renralin.khamku.adapter.RecyclerViewAdapterCategoryVertical;
import com.renralin.khamku.adapter.RecyclerViewAdapterProduct;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.Config;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.data.ApiWordpress;
import com.renralin.khamku.offline.OfflineActivity;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.pojo.CategoryModel;
import com.renralin.khamku.pojo.LaoneBannerModel;
import com.renralin.khamku.pojo.ProductModel;
import com.renralin.khamku.ui.AboutUsActivity;
import com.renralin.khamku.ui.BankInformationActivity;
import com.renralin.khamku.ui.ContactUsActivity;
import com.renralin.khamku.ui.account.BillingAddressActivity;
import com.renralin.khamku.ui.account.LoginActivity;
import com.renralin.khamku.ui.account.RegisterActivity;
import com.renralin.khamku.ui.account.ShippingAddressActivity;
import com.renralin.khamku.ui.cart.in_app.CartActivity;
import com.renralin.khamku.ui.order.DownloadsActivity;
import com.renralin.khamku.ui.order.OrderActivity;
import com.renralin.khamku.ui.post.PostsActivity;
import com.renralin.khamku.ui.shop.CategoryActivity;
import com.renralin.khamku.ui.shop.SearchActivity;
import com.renralin.khamku.ui.shop.WishlistActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code handed to the immediate update flow in onCreate; results come back to
     * onActivityResult, which only passes them to the superclass.
     */
    final private static int IN_APP_UPDATE = 2020;

    //ImageView
    ImageView imgCategory;
    ImageView imgSearch;
    ImageView imgMenu;
    ImageView imgHome;

    //TextView
    TextView txtCheck;
    /**
     * Shows the cart size, counted up from zero by setCartCount's animator.
     */
    TextView txtCartCount;

    //LinearLayout
    LinearLayout layCheck;
    /**
     * The three page containers; each tab handler shows one of them and hides the other two.
     */
    NestedScrollView layMenuPage;
    CoordinatorLayout layHomePage;
    LinearLayout layCategoryPage;
    /**
     * Overlay panels: layNoData is shown when the first page of categories comes back empty,
     * layCheck is the retry panel shown after a network failure.
     */
    LinearLayout layNoData;
    /**
     * Menu rows; their visibility is fixed near the end of onCreate, partly by the SESSION
     * preference.
     */
    LinearLayout laySynchronization;
    LinearLayout layMyWebsite;
    LinearLayout layAboutUs;
    LinearLayout layContactUs;
    LinearLayout layRegister;
    LinearLayout layLogin;
    LinearLayout layBlogPosts;
    LinearLayout layOrder;
    LinearLayout layDownloads;
    LinearLayout layBillingAddress;
    LinearLayout layShippingAddress;
    LinearLayout layInvite;
    LinearLayout layLanguage;
    LinearLayout layTheme;
    LinearLayout layPlayStore;
    LinearLayout layExit;
    LinearLayout layLogout;

    //RelativeLayout
    RelativeLayout layHome;
    RelativeLayout layCategory;
    RelativeLayout laySearch;
    RelativeLayout layMenu;
    /**
     * Contact shortcuts, each wired in onCreate to an intent, with a toast when no app can handle
     * it.
     */
    RelativeLayout layViber;
    RelativeLayout layPhone;
    RelativeLayout layWhatsapp;
    RelativeLayout layEmail;
    RelativeLayout layFacebook;
    RelativeLayout layMessenger;
    RelativeLayout layInstagram;
    RelativeLayout layTwitter;
    RelativeLayout layLinkedin;

    //GridLayoutManager
    GridLayoutManager gridLayoutManagerCategoryVertical;

    //StaggeredGridLayoutManager
    StaggeredGridLayoutManager gridLayoutManagerProduct;

    //LinearLayoutManager
    LinearLayoutManager linearLayoutManagerProductFirst;
    LinearLayoutManager linearLayoutManagerBanner;
    LinearLayoutManager linearLayoutManagerCategoryHorizontal;

    //SnapHelper
    SnapHelper snapHelper;

    //ValueAnimator
    ValueAnimator animator;

    //RecyclerViewAdapter
    RecyclerViewAdapterBanner recyclerViewAdapterBanner;
    RecyclerViewAdapterProduct recyclerViewAdapterProductFirst;
    RecyclerViewAdapterProduct recyclerViewAdapterProduct;
    RecyclerViewAdapterCategoryHorizontal recyclerViewAdapterCategoryHorizontal;
    RecyclerViewAdapterCategoryVertical recyclerViewAdapterCategoryVertical;

    //RecyclerView
    RecyclerView recyclerViewProductFirst;
    RecyclerView recyclerViewProduct;
    RecyclerView recyclerViewBanner;
    RecyclerView recyclerViewCategoryHorizontal;
    RecyclerView recyclerViewCategoryVertical;

    //ArrayList
    List<CategoryModel> categoryModelHorizontal = new ArrayList<>();
    List<CategoryModel> categoryModelVertical = new ArrayList<>();
    List<ProductModel> productModel = new ArrayList<>();
    List<ProductModel> productModelFirst = new ArrayList<>();
    List<LaoneBannerModel> bannerModel = new ArrayList<>();
    /**
     * Replaced by a fresh load from storage on each setCartCount call.
     */
    List<CartModel> cartModel = new ArrayList<>();

    //SimpleDateFormat
    SimpleDateFormat simpleDateFormat;

    //Timer and TimerTask
    Timer timer;
    TimerTask timerTask;

    //CheckInternetConnection
    CheckInternetConnection checkInternetConnection;

    //AppEventsLogger
    AppEventsLogger logger;

    //Bundle
    Bundle paramsSearch;

    //ListManagement
    ListManagement listManagement;

    //ProgressDialog
    ProgressDialog progressDialog;

    //BottomSheetDialog
    BottomSheetDialog bottomSheetDialog;

    //SharedPreferences
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    //EditText
    EditText editSearch;

    //ProgressBar
    ProgressBar progressBar;

    //ShimmerFrameLayout
    ShimmerFrameLayout shimmerFrameLayoutBanner;
    ShimmerFrameLayout shimmerFrameLayoutSearch;
    ShimmerFrameLayout shimmerFrameLayoutCategoryHorizontal;
    ShimmerFrameLayout shimmerFrameLayoutCategoryVertical;
    ShimmerFrameLayout shimmerFrameLayoutProduct;
    ShimmerFrameLayout shimmerFrameLayoutProductFirst;

    //ReviewInfo
    ReviewInfo reviewInfo;

    //TelephonyManager
    TelephonyManager telephonyManager;

    //ReviewManager
    ReviewManager reviewManager;

    //UpdateManager
    AppUpdateManager appUpdateManager;

    //InstallStateUpdatedListener
    InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * Index of the banner the timer last scrolled to, or the first fully visible one after
     * scrolling settles. When none is fully visible this is RecyclerView.NO_POSITION (-1), and the
     * next tick's increment turns it into 0.
     */
    int positionBanner;
    /**
     * 0 for home, 1 for category, 2 for menu, as set by the tab handlers; callbacks compare it
     * before touching the shared overlay panels.
     */
    int selectedTab = 0;
    /**
     * Last page requested through getProduct, which writes it for both states; the grid's scroll
     * rule compares page * 16 with productModel.size().
     */
    int page;
    /**
     * Last page requested for each category list, so a scroll can ask for the next one.
     */
    int pageCategoryHorizontal;
    int pageCategoryVertical;
    /**
     * Connectivity as last checked, refreshed by the retry button before it reloads.
     */
    boolean connecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        shimmerFrameLayoutBanner = findViewById(R.id.shimmerFrameLayoutBanner);
        shimmerFrameLayoutSearch = findViewById(R.id.shimmerFrameLayoutSearch);
        shimmerFrameLayoutCategoryHorizontal = findViewById(R.id.shimmerFrameLayoutCategoryHorizontal);
        shimmerFrameLayoutCategoryVertical = findViewById(R.id.shimmerFrameLayoutCategoryVertical);
        shimmerFrameLayoutProduct = findViewById(R.id.shimmerFrameLayoutProduct);
        shimmerFrameLayoutProductFirst = findViewById(R.id.shimmerFrameLayoutProductFirst);

        logger = AppEventsLogger.newLogger(this);
        listManagement = new ListManagement(getApplicationContext());
        // Read here for SESSION and by the account handlers below, and written by logout, theme
        // and setLocale.
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        animator = new ValueAnimator();
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        connecting = checkInternetConnection.isConnectingToInternet();
        // Made non-cancellable so a back press cannot dismiss it while it is shown.
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setTitle(getString(R.string.response));
        progressDialog.setMessage(getString(R.string.in_progress));
        progressDialog.setCancelable(false);

        layHomePage = findViewById(R.id.layHomePage);
        layMenuPage = findViewById(R.id.layMenuPage);
        layCategoryPage = findViewById(R.id.layCategoryPage);
        layCheck = findViewById(R.id.layCheck);
        layNoData = findViewById(R.id.layNoData);
        laySynchronization = findViewById(R.id.laySynchronization);
        layMyWebsite = findViewById(R.id.layMyWebsite);
        layAboutUs = findViewById(R.id.layAboutUs);
        layContactUs = findViewById(R.id.layContactUs);
        layRegister = findViewById(R.id.layRegister);
        layLogin = findViewById(R.id.layLogin);
        layBlogPosts = findViewById(R.id.layBlogPosts);
        layOrder = findViewById(R.id.layOrder);
        layDownloads = findViewById(R.id.layDownloads);
        layBillingAddress = findViewById(R.id.layBillingAddress);
        layShippingAddress = findViewById(R.id.layShippingAddress);
        layInvite = findViewById(R.id.layInvite);
        layLanguage = findViewById(R.id.layLanguage);
        layTheme = findViewById(R.id.layTheme);
        layPlayStore = findViewById(R.id.layPlayStore);
        layExit = findViewById(R.id.layExit);
        layLogout = findViewById(R.id.layLogout);
        layHome = findViewById(R.id.layHome);
        layCategory = findViewById(R.id.layCategory);
        laySearch = findViewById(R.id.laySearch);
        layMenu = findViewById(R.id.layMenu);
        layViber = findViewById(R.id.layViber);
        layPhone = findViewById(R.id.layPhone);
        layWhatsapp = findViewById(R.id.layWhatsapp);
        layEmail = findViewById(R.id.layEmail);
        layFacebook = findViewById(R.id.layFacebook);
        layMessenger = findViewById(R.id.layMessenger);
        layInstagram = findViewById(R.id.layInstagram);
        layTwitter = findViewById(R.id.layTwitter);
        layLinkedin = findViewById(R.id.layLinkedin);

        txtCheck = findViewById(R.id.txtCheck);
        txtCartCount = findViewById(R.id.txtCartCount);

        imgHome = findViewById(R.id.imgHome);
        imgCategory = findViewById(R.id.imgCategory);
        imgSearch = findViewById(R.id.imgSearch);
        imgMenu = findViewById(R.id.imgMenu);

        editSearch = findViewById(R.id.editSearch);
        progressBar = findViewById(R.id.progressBar);
        // Used only to choose the product grid's span count further down.
        telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);

        //In-App Review
        reviewManager = ReviewManagerFactory.create(getApplicationContext());
        //snapHelper
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(findViewById(R.id.recyclerViewSlider));
        // Requesting review info up front lets a later tap on the rate row launch the flow at
        // once; on failure reviewInfo stays null.
        Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
        reviewInfoTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });

        recyclerViewCategoryHorizontal = findViewById(R.id.recyclerViewCategory);
        // Not fixed size, since the strip's content grows as more category pages are appended.
        recyclerViewCategoryHorizontal.setHasFixedSize(false);
        linearLayoutManagerCategoryHorizontal = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCategoryHorizontal.setLayoutManager(linearLayoutManagerCategoryHorizontal);

        recyclerViewCategoryVertical = findViewById(R.id.recyclerViewCategoryVertical);
        // A single-span grid, which lays categories out as one column.
        gridLayoutManagerCategoryVertical = new GridLayoutManager(getApplicationContext(), 1);
        recyclerViewCategoryVertical.setLayoutManager(gridLayoutManagerCategoryVertical);

        recyclerViewProductFirst = findViewById(R.id.recyclerViewProductFirst);
        linearLayoutManagerProductFirst = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewProductFirst.setLayoutManager(linearLayoutManagerProductFirst);
        recyclerViewProductFirst.setHasFixedSize(false);

        recyclerViewProduct = findViewById(R.id.recyclerViewProduct);

        recyclerViewBanner = findViewById(R.id.recyclerViewSlider);
        // Fixed size, because banner changes only replace or append items and do not resize the
        // list itself.
        recyclerViewBanner.setHasFixedSize(true);
        linearLayoutManagerBanner = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBanner.setLayoutManager(linearLayoutManagerBanner);

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // The listener unregisters itself once an install reports INSTALLED, so it stops receiving
        // later install states.
        installStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            }
        };
        appUpdateManager.registerListener(installStateUpdatedListener);
        // Only an available update that allows the immediate type starts the full-screen update
        // flow; an intent that cannot be sent is printed and the app carries on.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, IN_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
        //StaggeredGridLayoutManager
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            gridLayoutManagerProduct = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        } else {
            gridLayoutManagerProduct = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        // The layout manager is attached only after the span count has been chosen.
        recyclerViewProduct.setLayoutManager(gridLayoutManagerProduct);
        recyclerViewProduct.setHasFixedSize(false);
        recyclerViewProduct.setItemAnimator(new DefaultItemAnimator());

        // The home tab only switches panels; its data stays in the lists from earlier requests.
        layHome.setOnClickListener(v -> initializeHome());
        // Category tab: shows its panel and fetches the first page of vertical categories only
        // while that list is still empty, so later visits reuse what was loaded.
        layCategory.setOnClickListener(v -> {
            layCheck.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            layHomePage.setVisibility(View.GONE);
            layCategoryPage.setVisibility(View.VISIBLE);
            if (categoryModelVertical.size() == 0) {
                getCategoryVertical(1);
            }
            layMenuPage.setVisibility(View.GONE);
            layHome.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            layCategory.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white_smoke));
            laySearch.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            layMenu.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            imgHome.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.home_variant_outline));
            imgCategory.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.palette_swatch));
            imgSearch.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.post_outline));
            imgMenu.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.cog_outline));
            // Recorded so that category callbacks may show their overlays on this tab.
            selectedTab = 1;
        });
        // Menu tab: switches panels and icons only, with no network request.
        layMenu.setOnClickListener(v -> {
            layCheck.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            layHomePage.setVisibility(View.GONE);
            layCategoryPage.setVisibility(View.GONE);
            layMenuPage.setVisibility(View.VISIBLE);
            layHome.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            layCategory.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            laySearch.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            layMenu.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white_smoke));
            imgHome.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.home_variant_outline));
            imgCategory.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.palette_swatch_outline));
            imgSearch.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.post_outline));
            imgMenu.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.cog_active));
            // No callback checks for 2, so while the menu shows, failures leave the overlays
            // alone.
            selectedTab = 2;
        });
        // This tab opens the posts screen as a separate activity instead of switching panels, so
        // selectedTab keeps its previous value.
        laySearch.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), PostsActivity.class)));
        // Handles only the keyboard's search action: blank input after trimming gets a toast,
        // otherwise the untrimmed text goes to the search screen in the SEARCH extra and is logged
        // as a search app event.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (editSearch.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.fill_blank), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                    intent.putExtra("SEARCH", editSearch.getText().toString());
                    startActivity(intent);
                    paramsSearch = new Bundle();
                    paramsSearch.putString("fb_search_string", editSearch.getText().toString());
                    logger.logEvent("fb_mobile_search", paramsSearch);
                }
                // Returning true consumes the search action; any other action returns false and
                // gets the keyboard's default handling.
                return true;
            }
            return false;
        });
        // Retry button: checks connectivity again and, when connected, shows the home panel and
        // repeats every home request except the cart count; offline it only toasts.
        txtCheck.setOnClickListener(v -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                layHomePage.setVisibility(View.VISIBLE);
                layNoData.setVisibility(View.GONE);
                layCheck.setVisibility(View.GONE);
                getBanner();
                getCategoryHorizontal(1);
                getProduct("BEST_SALE", 1);
                getProduct("ALL_PRODUCT", 1);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
        // Product paging: whenever scrolling stops, another page is requested if the list holds
        // exactly page * 16 items.
        recyclerViewProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With page 2 and 32 products this asks for page 3; while that is in flight
                    // page is already 3 and 32 differs from 48, so no duplicate request goes out.
                    // A short page such as 26 items also stops further requests.
                    if (page * 16 == productModel.size()) {
                        progressBar.setVisibility(View.VISIBLE);
                        getProduct("ALL_PRODUCT", page + 1);
                    }
                }
            }
        });
        recyclerViewCategoryHorizontal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires while the last item is fully visible, with the same full-page rule as the
                // vertical list, so a page in flight, a short last page or an empty list (size - 1
                // = -1, which also equals RecyclerView.NO_POSITION) asks for nothing more.
                if (linearLayoutManagerCategoryHorizontal.findLastCompletelyVisibleItemPosition() == (categoryModelHorizontal.size() - 1)
                        && pageCategoryHorizontal * 16 == categoryModelHorizontal.size()) {
                    getCategoryHorizontal(pageCategoryHorizontal + 1);
                }
            }
        });
        // Vertical categories follow the same rule as products: when scrolling stops and the list
        // holds exactly pageCategoryVertical * 16 items, the next page is requested.
        recyclerViewCategoryVertical.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (pageCategoryVertical * 16 == categoryModelVertical.size()) {
                        progressBar.setVisibility(View.VISIBLE);
                        getCategoryVertical(pageCategoryVertical + 1);
                    }
                }
            }
        });
        // A small programmatic scroll on the carousel. Otherwise the timer starts only through the
        // idle branch of the listener below or through onRestart.
        recyclerViewBanner.smoothScrollBy(2, 0);
        // A user drag stops the auto-scroll timer. When scrolling settles, the current position is
        // recorded and the timer is started again, which does nothing if it is already running.
        recyclerViewBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stopAutoScrollBanner();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    positionBanner = linearLayoutManagerBanner.findFirstCompletelyVisibleItemPosition();
                    runAutoScrollBanner();
                }
            }
        });
        // A signed-in session hides register and login; otherwise the account rows and logout are
        // hidden and register and login are shown.
        if (sharedPreferences.getBoolean("SESSION", false)) {
            layRegister.setVisibility(View.GONE);
            layLogin.setVisibility(View.GONE);
        } else {
            layOrder.setVisibility(View.GONE);
            layDownloads.setVisibility(View.GONE);
            layBillingAddress.setVisibility(View.GONE);
            layShippingAddress.setVisibility(View.GONE);
            layLogout.setVisibility(View.GONE);
            layRegister.setVisibility(View.VISIBLE);
            layLogin.setVisibility(View.VISIBLE);
        }
        // These rows have fixed visibility no matter whether a session exists.
        laySynchronization.setVisibility(View.VISIBLE);
        layMyWebsite.setVisibility(View.GONE);
        layAboutUs.setVisibility(View.VISIBLE);
        layContactUs.setVisibility(View.VISIBLE);
        layBlogPosts.setVisibility(View.GONE);
        layInvite.setVisibility(View.VISIBLE);
        layLanguage.setVisibility(View.VISIBLE);
        layTheme.setVisibility(View.VISIBLE);
        layPlayStore.setVisibility(View.VISIBLE);
        layExit.setVisibility(View.VISIBLE);
        layInstagram.setVisibility(View.GONE);
        layTwitter.setVisibility(View.GONE);
        layLinkedin.setVisibility(View.GONE);

        // ACTION_DIAL only fills in the dialer without placing the call; any exception, such as no
        // dialer being present, becomes a toast.
        layPhone.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "09000000000"));
                startActivity(intent);
            } catch (Exception e) {
                //if user don't have this application on device
                Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
            }
        });
        // Formats the number, URI-encodes it into a tel: URI and targets an explicit activity in
        // the named package; if that package is missing, startActivity throws and the catch shows
        // a toast.
        layViber.setOnClickListener(v -> {
            final String viberNumber = "09000000000";
            final String formattedNumber = PhoneNumberUtils.formatNumber(viberNumber);
            try {
                Uri uri = Uri.parse("tel:" + Uri.encode(formattedNumber));
                Intent viberIntent = new Intent(Intent.ACTION_VIEW);
                viberIntent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
                viberIntent.setData(uri);
                startActivity(viberIntent);
            } catch (Exception e) {
                //if user don't have this application on device
                Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
            }
        });
        // Tries the first named package and, on any exception, retries the same send intent with
        // the second package; only when both fail does the toast appear.
        layWhatsapp.setOnClickListener(v -> {
            final String whatsAppNumber = "09000000000";
            final String formattedNumber = PhoneNumberUtils.formatNumber(whatsAppNumber);
            Intent whatsAppIntent = new Intent(Intent.ACTION_MAIN);
            try {
                whatsAppIntent.setComponent(new ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation"));
                whatsAppIntent.setAction(Intent.ACTION_SEND);
                whatsAppIntent.setType("text/plain");
                // An empty text body is sent, and the jid extra carries the formatted number with
                // a domain suffix to pick the chat.
                String text = "";
                //Check if package exists or not. If not then code in catch block will be called
                whatsAppIntent.putExtra(Intent.EXTRA_TEXT, text);
                whatsAppIntent.putExtra("jid", formattedNumber + "@s.whatsapp.net");
                whatsAppIntent.setPackage("com.whatsapp.w4b");
                startActivity(whatsAppIntent);

            } catch (Exception e) {
                try {
                    whatsAppIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    whatsAppIntent.setPackage("com.whatsapp");
                    startActivity(whatsAppIntent);
                } catch (Exception e1) {
                    //if user don't have this application on device
                    Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // ACTION_SENDTO with a mailto URI matches only e-mail apps; the chooser wraps it, and
        // ActivityNotFoundException becomes a toast.
        layEmail.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", "contact@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, ""));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
        // Opens the page URL with whatever app handles it, or shows a toast when none does.
        layFacebook.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.facebook.com/examplepage"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
        // These three rows are hidden above, so their handlers run only if the rows are shown
        // again.
        layLinkedin.setOnClickListener(v -> {
            try {
                String url = "http://" + "";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
        layInstagram.setOnClickListener(v -> {
            try {
                String url = "http://" + "";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
        layTwitter.setOnClickListener(v -> {
            try {
                String url = "http://" + "";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
        layMessenger.setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse("fb://messaging/" + "000000000000000");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });

        // Runs last so that every view, layout manager and scroll listener exists before the first
        // callbacks arrive.
        callDataHome();
    }

    /**
     * Shows the home panel and marks the home tab, mirroring the other two tab handlers; it
     * reloads nothing.
     */
    private void initializeHome() {
        layCheck.setVisibility(View.GONE);
        layNoData.setVisibility(View.GONE);
        layHomePage.setVisibility(View.VISIBLE);
        layCategoryPage.setVisibility(View.GONE);
        layMenuPage.setVisibility(View.GONE);
        layHome.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white_smoke));
        layCategory.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
        laySearch.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
        layMenu.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
        imgHome.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.home_variant_outline_active));
        imgCategory.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.palette_swatch_outline));
        imgSearch.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.post_outline));
        imgMenu.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.cog_outline));
        selectedTab = 0;
    }

    /**
     * Loads everything the home panel shows: the cart count from local storage, then four network
     * requests whose callbacks can finish in any order.
     */
    private void callDataHome() {
        setCartCount();
        getBanner();
        getCategoryHorizontal(1);
        getProduct("BEST_SALE", 1);
        getProduct("ALL_PRODUCT", 1);
    }

    /**
     * Cancels both the task and the timer and drops them, so runAutoScrollBanner can build a new
     * pair; a cancelled java.util.Timer cannot be scheduled again. The current first fully visible
     * banner is kept so a restart continues from there.
     */
    private void stopAutoScrollBanner() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
            positionBanner = linearLayoutManagerBanner.findFirstCompletelyVisibleItemPosition();
        }
    }

    /**
     * Creates a timer only when none is running. Each tick advances the carousel by one item and
     * wraps to the start after the last one.
     */
    private void runAutoScrollBanner() {
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        // With 3 banners the ticks go 0 to 1 to 2 and then back to 0; the idle
                        // scroll listener then records the position reached.
                        if (positionBanner == bannerModel.size() - 1) {
                            recyclerViewBanner.smoothScrollToPosition(0);
                        } else {
                            positionBanner++;
                            recyclerViewBanner.smoothScrollToPosition(positionBanner);
                        }
                    });
                }
            };
            // First tick after 2000 ms, then every 3500 ms. java.util.Timer runs the task on its
            // own background thread, so each tick hands the scroll to the main thread.
            timer.schedule(timerTask, 2000, 3500);
        }
    }

    /**
     * Starts one product request. BEST_SALE always reloads the popular list from scratch, and
     * ALL_PRODUCT fetches the given page of newest products; displayData fills the lists when the
     * responses arrive.
     */
    private void getProduct(String state, final int page) {
        // Written for both states, and also before any response arrives, so the grid's paging rule
        // sees the page in flight.
        this.page = page;
        // Best sellers are never paged: each call empties their list and installs a new adapter
        // before the request.
        if (state.equalsIgnoreCase("BEST_SALE")) {
            productModelFirst.clear();
            recyclerViewAdapterProductFirst = new RecyclerViewAdapterProduct(productModelFirst, MainActivity.this, R.layout.row_product_horizontal);
            recyclerViewProductFirst.setAdapter(recyclerViewAdapterProductFirst);
        } else if (state.equalsIgnoreCase("ALL_PRODUCT") && page == 1) {

            // The adapter wraps the same productModel list, so later pages appear by adding to
            // that list and notifying. Only page 1 empties it and creates a new adapter.
            productModel.clear();
            recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(productModel, MainActivity.this, R.layout.row_product);
            recyclerViewProduct.setAdapter(recyclerViewAdapterProduct);
        }
        if (state.equalsIgnoreCase("BEST_SALE")) {
            // The body is handled as a raw string and parsed by displayData; the page number
            // passed there is always 1 for this state.
            ApiWoocommerce.getInstance().getProductsByPopularity().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A NullPointerException while handling the body becomes a generic error toast
                    // instead of a crash.
                    try {
                        //Now we are passing the response to DisplayData function
                        displayData(state, 1, response.body());
                    } catch (NullPointerException ex) {
                        Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A failure shows the retry panel only while the home tab is selected.
                    if (selectedTab == 0) {
                        layCheck.setVisibility(View.VISIBLE);
                        layNoData.setVisibility(View.GONE);
                    }
                }
            });
        } else if (state.equalsIgnoreCase("ALL_PRODUCT")) {
            // Fetches one page of products in date order; the page is captured so displayData
            // knows whether to refresh the whole list or insert a range.
            ApiWoocommerce.getInstance().getProductsByDate(page).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        //Now we are passing the response to DisplayData function
                        displayData(state, page, response.body());

                    } catch (NullPointerException ex) {
                        Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Same failure handling as for best sellers: the retry panel appears only on
                    // the home tab.
                    if (selectedTab == 0) {
                        layCheck.setVisibility(View.VISIBLE);
                        layNoData.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Parses a product JSON array, appends each product to the list chosen by state, then notifies
     * the matching adapter: a full refresh for best sellers and for page 1, a range insert for
     * later pages.
     */
    private void displayData(String state, int page, String response) {
        // The overlays are cleared on a first page only when home is the visible tab.
        if (page == 1 && selectedTab == 0) {
            layCheck.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
        }
        try {
            //Now importing json array from jsonData and specifying a jsonobject to a particular json value
            JSONArray jsonArray = new JSONArray(response);
            // Each element must provide every field read below; a missing one throws
            // JSONException, which ends the loop, so nothing after that point is notified.
            JSONObject objectProduct;
            for (int i = 0; i < jsonArray.length(); i++) {
                objectProduct = jsonArray.getJSONObject(i);
                int id = objectProduct.getInt("id");
                String name = objectProduct.getString("name");
                String slug = objectProduct.getString("slug");
                String permalink = objectProduct.getString("permalink");
                String sku = objectProduct.getString("sku");
                String type = objectProduct.getString("type");
                double regularPrice;
                double price;
                // An empty price string becomes 0.0; otherwise getDouble parses the value, so
                // "19.5" yields 19.5. regular_price follows the same rule.
                if (objectProduct.getString("price").isEmpty()) {
                    price = 0.0;
                } else {
                    price = objectProduct.getDouble("price");
                }
                if (objectProduct.getString("regular_price").isEmpty()) {
                    regularPrice = 0.0;
                } else {
                    regularPrice = objectProduct.getDouble("regular_price");
                }
                int ratingCount = objectProduct.getInt("rating_count");
                int parentId = objectProduct.getInt("parent_id");
                String categoryName;
                int categoryId;
                // Only the first category is kept; a product with no categories gets id 0 and an
                // empty name.
                JSONArray arrayCategory = objectProduct.getJSONArray("categories");
                if (arrayCategory.length() == 0) {
                    categoryId = 0;
                    categoryName = "";
                } else {
                    JSONObject obj = arrayCategory.getJSONObject(0);
                    categoryId = obj.getInt("id");
                    categoryName = obj.getString("name");
                }
                JSONArray arrayMedia = objectProduct.getJSONArray("images");
                String thumbMedia;
                // An empty image array, whose text form is [], falls back to the default product
                // image; otherwise the first image's src is used.
                if (arrayMedia.toString().equalsIgnoreCase("[]")) {
                    thumbMedia = Config.DEFAULT_PRODUCT;
                } else {
                    JSONObject objMedia = arrayMedia.getJSONObject(0);
                    thumbMedia = objMedia.getString("src");
                }
                String stockStatus = objectProduct.getString("stock_status");
                boolean onSale = objectProduct.getBoolean("on_sale");
                // Any state other than the two known ones parses the items but adds them nowhere.
                if (state.equalsIgnoreCase("BEST_SALE")) {
                    productModelFirst.add(new ProductModel(id, name, slug, permalink, sku, price, regularPrice, ratingCount, parentId, categoryId, categoryName, thumbMedia, stockStatus, onSale, type, "no"));
                } else if (state.equalsIgnoreCase("ALL_PRODUCT")) {
                    productModel.add(new ProductModel(id, name, slug, permalink, sku, price, regularPrice, ratingCount, parentId, categoryId, categoryName, thumbMedia, stockStatus, onSale, type, "no"));
                }
            }
            // Page 1 and best sellers swap in whole lists and need a full refresh; later pages
            // only append at the end.
            if (state.equalsIgnoreCase("BEST_SALE")) {
                shimmerFrameLayoutSearch.hideShimmer();
                shimmerFrameLayoutProductFirst.setVisibility(View.GONE);
                recyclerViewAdapterProductFirst.notifyDataSetChanged();
            } else if (state.equalsIgnoreCase("ALL_PRODUCT")) {
                if (page == 1) {
                    shimmerFrameLayoutSearch.hideShimmer();
                    shimmerFrameLayoutProduct.setVisibility(View.GONE);
                    recyclerViewAdapterProduct.notifyDataSetChanged();
                } else {
                    progressBar.setVisibility(View.GONE);
                    // Announces the page's items as inserted at the end. After a page 2 of 16 items,
                    // the start is 16 and the count 16.
                    recyclerViewAdapterProduct.notifyItemRangeInserted(productModel.size() - jsonArray.length(), jsonArray.length());
                }
            }
            // Once data is shown, the home panel is made visible again if a failure or retry had
            // hidden it, but only while home is selected.
            if (selectedTab == 0) {
                layCheck.setVisibility(View.GONE);
                layNoData.setVisibility(View.GONE);
                layHomePage.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A malformed body is printed and the products added so far stay in the list without a
            // notify.
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of categories for the horizontal strip; page 1 installs a fresh adapter over
     * the shared list before the request.
     */
    private void getCategoryHorizontal(int page) {
        pageCategoryHorizontal = page;
        if (page == 1) {
            recyclerViewAdapterCategoryHorizontal = new RecyclerViewAdapterCategoryHorizontal(categoryModelHorizontal, MainActivity.this);
            recyclerViewCategoryHorizontal.setAdapter(recyclerViewAdapterCategoryHorizontal);
        }
        ApiWoocommerce.getInstance().getCategory(page).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A body that is exactly [] means no categories; on the first page with home
                    // selected this shows the no-data panel. A null body throws here and becomes
                    // the error toast.
                    if (response.body().equalsIgnoreCase("[]")) {
                        if (page == 1 && selectedTab == 0) {
                            layCheck.setVisibility(View.GONE);
                            layNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // The list is emptied only for a first page while home is selected; in any
                        // other case the new categories are appended to what is already there.
                        if (page == 1 && selectedTab == 0) {
                            layCheck.setVisibility(View.GONE);
                            layNoData.setVisibility(View.GONE);
                            categoryModelHorizontal.clear();
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(response.body());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objectData = jsonArray.getJSONObject(i);
                                int id = objectData.getInt("id");
                                String name = objectData.getString("name");
                                String display = objectData.getString("display");
                                String image;
                                // A JSON null image reads back as the string null through
                                // getString, and it is swapped for the default image; otherwise
                                // the image object's src is used.
                                if (objectData.getString("image").equalsIgnoreCase("NULL")) {
                                    image = Config.DEFAULT_PRODUCT;
                                } else {
                                    JSONObject objMedia = objectData.getJSONObject("image");
                                    image = objMedia.getString("src");
                                }
                                int menuOrder = objectData.getInt("menu_order");
                                int count = objectData.getInt("count");
                                // The horizontal strip keeps a parent id of 0 for every category,
                                // while the vertical list stores the real parent.
                                categoryModelHorizontal.add(new CategoryModel(id, name, 0, display, image, menuOrder, count));
                            }
                            // Every page, not only the first, ends with a full refresh of the
                            // strip.
                            shimmerFrameLayoutSearch.hideShimmer();
                            shimmerFrameLayoutCategoryHorizontal.setVisibility(View.GONE);
                            recyclerViewAdapterCategoryHorizontal.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException ex) {
                    Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure with home selected, the category panel is hidden and the retry panel
                // shown.
                if (selectedTab == 0) {
                    layCategoryPage.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    layNoData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads one page of categories for the category tab; page 1 installs a fresh adapter over the
     * shared list before the request.
     */
    private void getCategoryVertical(int page) {
        pageCategoryVertical = page;
        if (page == 1) {
            recyclerViewAdapterCategoryVertical = new RecyclerViewAdapterCategoryVertical(categoryModelVertical, MainActivity.this);
            recyclerViewCategoryVertical.setAdapter(recyclerViewAdapterCategoryVertical);
        }
        ApiWoocommerce.getInstance().getCategory(page).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is trimmed before the [] check, so surrounding whitespace still
                    // counts as empty; the no-data panel appears only for a first page while the
                    // category tab is selected.
                    if (response.body().trim().equalsIgnoreCase("[]")) {
                        if (page == 1 && selectedTab == 1) {
                            layCheck.setVisibility(View.GONE);
                            layNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // As with the strip, the list is emptied only for a first page viewed on
                        // its own tab.
                        if (page == 1 && selectedTab == 1) {
                            layCheck.setVisibility(View.GONE);
                            layNoData.setVisibility(View.GONE);
                            categoryModelVertical.clear();
                        }
                        try {
                            //Now importing json array from jsonData and specifying a jsonobject to a particular json value
                            JSONArray jsonArray = new JSONArray(response.body());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objectData = jsonArray.getJSONObject(i);
                                int id = objectData.getInt("id");
                                String name = objectData.getString("name");
                                // The parent id is kept here, unlike in the horizontal strip.
                                int parent = objectData.getInt("parent");
                                String display = objectData.getString("display");
                                String image;
                                if (objectData.getString("image").equalsIgnoreCase("NULL")) {
                                    image = Config.DEFAULT_PRODUCT;
                                } else {
                                    JSONObject objMedia = objectData.getJSONObject("image");
                                    image = objMedia.getString("src");
                                }
                                int menuOrder = objectData.getInt("menu_order");
                                int count = objectData.getInt("count");
                                categoryModelVertical.add(new CategoryModel(id, name, parent, display, image, menuOrder, count));
                            }
                            // The first page gets a full refresh and hides the placeholder; later
                            // pages hide the paging spinner and insert only the new rows.
                            if (page == 1) {
                                shimmerFrameLayoutCategoryVertical.setVisibility(View.GONE);
                                recyclerViewAdapterCategoryVertical.notifyDataSetChanged();
                            } else {
                                progressBar.setVisibility(View.GONE);
                                // Announces the page's rows as inserted at the end. After a page 2 of
                                // 2 categories, that is start 16 and count 2.
                                recyclerViewAdapterCategoryVertical.notifyItemRangeInserted(categoryModelVertical.size() - jsonArray.length(), jsonArray.length());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException ex) {
                    Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure with the category tab selected, the category panel is hidden and the
                // retry panel shown.
                if (selectedTab == 1) {
                    layCategoryPage.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    layNoData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the carousel: a new adapter over bannerModel is installed first, and the response then
     * fills the list and reveals the carousel.
     */
    private void getBanner() {
        recyclerViewAdapterBanner = new RecyclerViewAdapterBanner(bannerModel,
                MainActivity.this);
        recyclerViewBanner.setAdapter(recyclerViewAdapterBanner);
        ApiWordpress.getInstance().getBanner().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Cleared only once a response arrives, so the previous banners stay until it
                // does.
                bannerModel.clear();
                try {
                    try {
                        //Now importing json array from jsonData and specifying a jsonobject to a particular json value
                        JSONArray jsonArray = new JSONArray(response.body());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objectBanner = jsonArray.getJSONObject(i);
                            // Each banner needs banner_image.guid and a product array whose first
                            // entry supplies the id and name; an empty product array throws
                            // JSONException, which ends the loop.
                            String image = objectBanner.getJSONObject("banner_image").getString("guid");
                            JSONArray productArray = objectBanner.getJSONArray("product");
                            int idProduct = productArray.getJSONObject(0).getInt("id");
                            String nameProduct = productArray.getJSONObject(0).getString("name");
                            bannerModel.add(new LaoneBannerModel(idProduct, nameProduct, image));
                        }
                        // The carousel is made visible only after a successful parse, reversing
                        // any earlier hide.
                        shimmerFrameLayoutSearch.hideShimmer();
                        shimmerFrameLayoutBanner.setVisibility(View.GONE);
                        recyclerViewAdapterBanner.notifyDataSetChanged();
                        recyclerViewBanner.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (NullPointerException ex) {
                    // A NullPointerException while handling the response hides the carousel, as
                    // does a network failure below.
                    recyclerViewBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(final Call<String> call, final Throwable t) {
                recyclerViewBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the stored cart and animates the badge from 0 up to its size; public and also called
     * from onRestart, so returning from another screen shows the current count.
     */
    public void setCartCount() {
        cartModel = listManagement.loadDataCart();
        // Integer end values make the animator interpolate integers, so a cart of 5 shows 0, 1, 2
        // and so on up to 5 over one second.
        animator.setObjectValues(0, cartModel.size());
        // The listener is swapped before each start, so repeated calls never stack several
        // listeners on the shared animator.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(animation -> {
            txtCartCount.setText(String.valueOf(animation.getAnimatedValue()));
        });
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Shares plain text made of the invite message, the app name and a store link built from this
     * app's package name, through whatever app the user picks.
     */
    public void invite(View view) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.invite_message) + "\f" + getString(R.string.app_name) + "\f" + getString(R.string.app) + "\n" +
                "https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(sharingIntent);
    }

    /**
     * Launches the in-app review when review info is ready, and otherwise shows a dialog that
     * links to the store listing.
     */
    public void playStore(View view) {
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
            flow.addOnCompleteListener((task) -> {
                // A flow that failed falls back to the dialog; a finished one is thanked.
                if (!task.isSuccessful()) {
                    showRateAppFallbackDialog();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.thank_you_for_your_interest), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            showRateAppFallbackDialog();
        }
    }

    /**
     * Positive button opens the store listing for this package; neutral just dismisses the dialog.
     */
    private void showRateAppFallbackDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialogInterface, i) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                })
                .setNeutralButton(R.string.rate_btn_nut, (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    /**
     * Opens the offline screen.
     */
    public void Synchronization(View view) {
        startActivity(new Intent(getApplicationContext(), OfflineActivity.class));
    }

    public void myWebsite(View view) {
        startActivity(new Intent(getApplicationContext(), WebSiteActivity.class));
    }

    /**
     * This and the other account screens below open only with a stored session; without one they
     * send the user to login instead.
     */
    public void order(View view) {
        if (sharedPreferences.getBoolean("SESSION", false)) {
            startActivity(new Intent(getApplicationContext(), OrderActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }

    }

    public void logout(View view) {
        if (sharedPreferences.getBoolean("SESSION", false)) {
            // Logout resets the stored user id to 0, clears SESSION, sets IS_FIRST_TIME_LAUNCH
            // back to true and removes the saved name, e-mail and billing fields.
            editor.putInt("id", 0);
            editor.putBoolean("SESSION", false);
            editor.putBoolean("IS_FIRST_TIME_LAUNCH", true);
            editor.remove("username");
            editor.remove("user_email");
            editor.remove("billing_email");
            editor.remove("billing_first_name");
            editor.remove("billing_last_name");
            editor.remove("billing_country");
            editor.remove("billing_city");
            editor.remove("billing_postcode");
            editor.remove("billing_phone");
            editor.remove("billing_address_1");
            editor.remove("billing_address_2");
            editor.apply();
            // After the local data is cleared, the user is signed out of Firebase, Facebook login
            // and the Google sign-in client.
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut(); //Facebook Sign Out
            GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
            // Starts a new main screen so onCreate rebuilds the menu rows from the now-false
            // SESSION flag.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }

    }

    /**
     * finishAffinity finishes this activity and every activity below it in the task with the same
     * affinity.
     */
    public void exit(View view) {
        finishAffinity();
    }

    public void cart(View view) {
        startActivity(new Intent(getApplicationContext(), CartActivity.class));
    }

    public void downloads(View view) {
        if (sharedPreferences.getBoolean("SESSION", false)) {
            startActivity(new Intent(getApplicationContext(), DownloadsActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }
    }

    public void shippingAddress(View view) {
        if (sharedPreferences.getBoolean("SESSION", false)) {
            startActivity(new Intent(getApplicationContext(), ShippingAddressActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }
    }

    public void billingAddress(View view) {
        if (sharedPreferences.getBoolean("SESSION", false)) {
            startActivity(new Intent(getApplicationContext(), BillingAddressActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }
    }

    /**
     * Opens the category screen with the localized trending title as the CATEGORY extra.
     */
    public void popularityPage(View view) {
        Intent intent = new Intent(getApplicationContext(), CategoryActivity.class);
        intent.putExtra("CATEGORY", getString(R.string.trending_products));
        startActivity(intent);
    }

    public void blogPosts(View view) {
        startActivity(new Intent(getApplicationContext(), PostsActivity.class));
    }

    /**
     * Popup anchored to the tapped view; only the wishlist item does anything, and every click is
     * reported as handled.
     */
    public void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getApplicationContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.wishlist) {
                startActivity(new Intent(getApplicationContext(), WishlistActivity.class));
            }
            return true;
        });
        popupMenu.show();
    }

    /**
     * Toggles the app-wide night mode: from MODE_NIGHT_NO it goes dark, and from any other mode,
     * including follow-system, it goes light; the choice is saved as DARK or LIGHT under
     * MODE_NIGHT.
     */
    public void theme(View view) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            editor.putString("MODE_NIGHT", "DARK");

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            editor.putString("MODE_NIGHT", "LIGHT");
        }
        editor.apply();
    }

    /**
     * Shows a bottom sheet of language rows; each row passes its code to setLocale, which also
     * dismisses the sheet.
     */
    public void language(View view) {
        bottomSheetDialog = new BottomSheetDialog(MainActivity.this);
        bottomSheetDialog.setContentView(R.layout.dialog_language);
        bottomSheetDialog.show();
        LinearLayout layEn;
        LinearLayout layMm;
        LinearLayout layRo;
        LinearLayout layHi;
        LinearLayout layAr;
        LinearLayout layFr;
        LinearLayout layBn;
        LinearLayout layTr;
        layEn = bottomSheetDialog.findViewById(R.id.layEn);
        layMm = bottomSheetDialog.findViewById(R.id.layMm);
        layRo = bottomSheetDialog.findViewById(R.id.layRo);
        layHi = bottomSheetDialog.findViewById(R.id.layHi);
        layAr = bottomSheetDialog.findViewById(R.id.layAr);
        layFr = bottomSheetDialog.findViewById(R.id.layFr);
        layBn = bottomSheetDialog.findViewById(R.id.layBn);
        layTr = bottomSheetDialog.findViewById(R.id.layTr);

        layEn.setOnClickListener(v -> setLocale("en"));
        layMm.setOnClickListener(v -> setLocale("mm"));
        layRo.setOnClickListener(v -> setLocale("ro"));
        layHi.setOnClickListener(v -> setLocale("hi"));
        layAr.setOnClickListener(v -> setLocale("ar"));
        layFr.setOnClickListener(v -> setLocale("fr"));
        layBn.setOnClickListener(v -> setLocale("bn"));
        layTr.setOnClickListener(v -> setLocale("tr"));

    }

    /**
     * Saves the code under LANGUAGE, sets it on the current resources configuration, then finishes
     * and restarts this screen so every string is loaded again in the new locale.
     */
    private void setLocale(String languageCode) {
        bottomSheetDialog.dismiss();
        editor.putString("LANGUAGE", languageCode);
        editor.apply();
        Locale locale = new Locale(languageCode);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, displayMetrics);
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Receives the update flow's result code among others, but only passes everything to the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters the install listener and stops the banner timer while the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        // The banner timer rests while the screen is away; onRestart starts it again.
        stopAutoScrollBanner();
    }

    /**
     * Back closes the whole task rather than returning to a previous screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Coming back from another screen refreshes the cart badge and restarts the carousel timer
     * that onStop stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setCartCount();
        runAutoScrollBanner();

    }

    /**
     * Starts a new main screen on top of this one, which runs onCreate and loads every section
     * again.
     */
    public void refresh(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }


    /**
     * Plain navigation to the contact screen.
     */
    public void contactUs(View view) {
        startActivity(new Intent(getApplicationContext(), ContactUsActivity.class));
    }

    public void aboutUs(View view) {
        startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
    }

    /**
     * Register and login open their screens without any session check.
     */
    public void register(View view) {
        startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
    }

    public void login(View view) {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }

    /**
     * Opens the bank information screen.
     */
    public void bankInfo(View view) {
        startActivity(new Intent(getApplicationContext(), BankInformationActivity.class));
    }

}
