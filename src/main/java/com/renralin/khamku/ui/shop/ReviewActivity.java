/*
 * Shows the reviews of one product, whose id comes from the "id" intent extra, and lets the user
 * post a new one. getReview fetches one page through ApiWoocommerce, parses the JSON array into
 * ReviewModel rows in the shared reviewModel list, and switches between the progress, retry,
 * no-data and list layouts. Page 1 is requested from onCreate, pull-to-refresh, the retry text and
 * an accepted post. Later pages come from the scroll listener, which reads the page field that
 * getReview sets. addReview opens a bottom-sheet form, and a post the server accepts closes it and
 * reloads page 1.
 */
package com.renralin.khamku.ui.shop;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterReview;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.Review;
import com.renralin.khamku.pojo.ReviewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ReviewActivity extends AppCompatActivity {
    CheckInternetConnection checkInternetConnection;
    SharedPreferences sharedPreferences;
    /**
     * Holds the latest connectivity check. It is checked again before each request and on each
     * retry tap, so it only reflects the most recent check.
     */
    boolean connecting;
    /**
     * Page number of the most recent request, set at the start of getReview before any response
     * arrives. The scroll listener compares page*16 with the list size to decide whether to ask
     * for another page.
     */
    int page;
    /**
     * Product whose reviews are listed. It is read once in onCreate and used both in the fetch
     * request and as the product of a posted review.
     */
    int id;

    SwipeRefreshLayout swipeRefreshLayout;
    TextView txtCheck,txtCheckOutPrice;
    RelativeLayout layPro;
    LinearLayout layCheck,layNoData;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManagerReview;
    /**
     * One list instance is shared with every adapter built in getReview. Page 1 clears it and
     * later pages append to it, so it is never reassigned.
     */
    List<ReviewModel> reviewModel = new ArrayList<>();
    RecyclerViewAdapterReview recyclerViewAdapterReview;
    ProgressDialog progressDialog;
    /**
     * The pattern has no separator between day and hour, so timestamps must have their 'T' removed
     * before they are parsed.
     */
    SimpleDateFormat simpleDateFormat;

    ExtendedFloatingActionButton extendedFloatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        // These preferences supply the saved username and email that addReview uses to prefill the
        // form and to name the reviewer.
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        connecting = checkInternetConnection.isConnectingToInternet();
        // The product id must be read before getReview(1) below, which sends it with the request.
        id = getIntent().getExtras().getInt("id");

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtCheck = findViewById(R.id.txtCheck);
        txtCheckOutPrice = findViewById(R.id.txtCheckOutPrice);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layNoData = findViewById(R.id.layNoData);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        gridLayoutManagerReview = new GridLayoutManager(getApplicationContext(),1);
        recyclerView.setLayoutManager(gridLayoutManagerReview);
        progressDialog = new ProgressDialog(ReviewActivity.this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(true);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");

        // Pull-to-refresh starts again at page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> getReview(1));

        extendedFloatingActionButton = findViewById(R.id.extFloatingActionButton);

        // When offline at start, no request is made and only the retry layout is shown. Tapping
        // txtCheck later starts page 1.
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
        } else {
            getReview(1);
        }

        txtCheck.setOnClickListener(view -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                // The progress layout is made visible here because getReview does not show it
                // itself for page 1.
                layPro.setVisibility(View.VISIBLE);
                layNoData.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                layCheck.setVisibility(View.GONE);
                getReview(1);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load the next page once the current one is full and scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page*16 == reviewModel.size()) {
                    // For example, with page 2 and 32 rows, page 3 is requested; with 27 rows no
                    // request is made, because the last page was not full.
                    getReview(page+1);
                }
            }
        });

        extendedFloatingActionButton.setOnClickListener(view -> addReview());

        // Shrinks the button when the vertical offset grows by more than 12 between callbacks, and
        // extends it when the offset falls by more than 12 or is back at 0. Smaller moves change
        // nothing.
        recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY + 12 && extendedFloatingActionButton.isExtended()) {
                extendedFloatingActionButton.shrink();
            }

            if (scrollY < oldScrollY - 12 && !extendedFloatingActionButton.isExtended()) {
                extendedFloatingActionButton.extend();
            }

            if (scrollY == 0) {
                extendedFloatingActionButton.extend();
            }
        });

    }

    /**
     * The page is stored before the request, so the scroll listener asks for the page after the
     * most recently requested one.
     */
    private void getReview(final int page) {
        this.page = page;
        if (page == 1) {
            // Page 1 builds a fresh adapter over the same list, so rows appended later reach it
            // through notifyDataSetChanged.
            recyclerViewAdapterReview = new RecyclerViewAdapterReview(reviewModel,this);
            recyclerView.setAdapter(recyclerViewAdapterReview);
        }

        connecting = checkInternetConnection.isConnectingToInternet();
        // The page field has already been set to the new page, so going offline here leaves only
        // the retry layout visible.
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);

        } else {
            // Retrofit delivers this callback on the main thread, so it can change views directly.
            ApiWoocommerce.getInstance().getReview(id,page).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // Stops the pull-to-refresh spinner whatever the outcome of the parsing below.
                    swipeRefreshLayout.setRefreshing(false);

                    try {
                        String responseString = response.body();

                        // An empty array on a later page leaves the view unchanged. Because page
                        // was already advanced, the size no longer equals page*16 and paging
                        // stops; for example, page 3 returning [] leaves 32 rows against 48.
                        if (responseString.trim().equalsIgnoreCase("[]")) {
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
                                // The list is cleared only once the first page has arrived, so old
                                // rows stay on screen during a refresh.
                                reviewModel.clear();
                            }

                            try {
                                JSONArray jsonArray = new JSONArray(response.body());

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectReview = jsonArray.getJSONObject(i);

                                    String status = jsonObjectReview.getString("status");
                                    String reviewer = jsonObjectReview.getString("reviewer");
                                    String reviewerEmail = jsonObjectReview.getString("reviewer_email");
                                    int rating = jsonObjectReview.getInt("rating");
                                    String review = jsonObjectReview.getString("review");
                                    boolean verified = jsonObjectReview.getBoolean("verified");
                                    // Removing 'T' joins the date and time into one string that
                                    // matches the yyyy-MM-ddHH:mm:ss pattern.
                                    String dateCreated = jsonObjectReview.getString("date_created").replace("T","");
                                    JSONObject jsonObjectAvatar = jsonObjectReview.getJSONObject("reviewer_avatar_urls");
                                    String avatar = jsonObjectAvatar.getString("48");

                                    Date date = new Date();
                                    Date dateDateCreated = simpleDateFormat.parse(dateCreated);
                                    // The current time is formatted and parsed through the same
                                    // pattern, so both times lose their milliseconds and are read
                                    // alike before the subtraction.
                                    Date currentDate = simpleDateFormat.parse(simpleDateFormat.format(date));
                                    // The elapsed milliseconds go to friendlyTimeDiff, and its
                                    // text is stored in the model in place of the raw date.
                                    reviewModel.add(new ReviewModel(status,reviewer,avatar,reviewerEmail,rating,review,verified,new ConfigApplication(getApplicationContext()).friendlyTimeDiff(currentDate.getTime() - dateDateCreated.getTime())));
                                }

                                recyclerViewAdapterReview.notifyDataSetChanged();
                            } catch (JSONException | ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Retrofit gives a null body for unsuccessful responses. The trim above
                        // then throws, it is caught here, and the retry view is shown.
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures and the null-body case above both end here, with only the
                    // retry layout visible.
                    layPro.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    layNoData.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Opens a bottom-sheet form for a new review of this product. The sheet stays open until a
     * post is accepted.
     */
    private void addReview() {
        final  BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ReviewActivity.this);
        bottomSheetDialog.setContentView(R.layout.dialog_add_review_any_user);
        // The window background is made transparent, so only the sheet layout's own background is
        // drawn.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // From API 28 the window resizes when the keyboard shows; below that the keyboard starts
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // The sheet opens fully expanded so the whole form is visible, not just the sheet's peek
        // height.
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        EditText editReview = bottomSheetDialog.findViewById(R.id.editReview);
        EditText editEmail = bottomSheetDialog.findViewById(R.id.editEmail);
        EditText editUserName = bottomSheetDialog.findViewById(R.id.editUserName);
        Button btnSend = bottomSheetDialog.findViewById(R.id.btnSend);
        RatingBar ratingBar = bottomSheetDialog.findViewById(R.id.ratingBarReview);

        // The fields are prefilled from the saved login values, or left empty when none are saved.
        editEmail.setText(sharedPreferences.getString("user_email",""));
        editUserName.setText(sharedPreferences.getString("username",""));

        btnSend.setOnClickListener(view -> {

            // The warning appears when any of the three fields is blank. The store needs all
            // three.
            if (editReview.getText().toString().trim().isEmpty() || editEmail.getText().toString().trim().isEmpty() || editUserName.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.fill_blank), Toast.LENGTH_SHORT).show();
            } else {
                // The progress dialog is dismissed in both callbacks below.
                progressDialog.show();
                Review review = new Review();
                review.setReview(editReview.getText().toString().trim());
                // The saved username takes priority over the typed one; the typed text is used
                // only when no "username" key is saved. The email line below works the same way
                // with "user_email".
                review.setReviewer(sharedPreferences.getString("username",editUserName.getText().toString().trim()));
                review.setReviewer_email(sharedPreferences.getString("user_email",editEmail.getText().toString().trim()));
                review.setProduct_id(id);
                // The rating is sent as the float's text: for example, 4 stars gives "4.0" and 3.5
                // gives "3.5".
                review.setRating("" + ratingBar.getRating());

                ApiWoocommerce.getInstance().postReview(review).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A rejected review keeps the sheet open, as a failure does.
                        if (!response.isSuccessful()) { onFailure(call, new HttpException(response)); return; }
                        progressDialog.dismiss();
                        bottomSheetDialog.dismiss();
                        // An accepted review closes the sheet and reloads the first page, where
                        // the newest review is.
                        getReview(1);
                        Toast.makeText(getApplicationContext(), getString(R.string.thank_you_for_your_interest), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });

        bottomSheetDialog.show();


    }

    /**
     * Back action for a view, handed to the normal back behaviour.
     */
    public void layBack(View view) {
        onBackPressed();
    }
}
