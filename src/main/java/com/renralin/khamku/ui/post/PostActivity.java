/*
 * Shows one post, chosen by the int "id" extra of the starting intent, with its comments below it
 * in pages, and lets the reader send a new comment. onCreate wires the views and, when online,
 * calls getPost. getPost requests page 1 of comments through getComment and then the post itself.
 * Both responses arrive on Retrofit callbacks, which fill the views or the shared commentModel
 * list. Three views take turns: layPro while loading, layPost once the post is shown, and
 * layCheck, whose text retries. A scroll listener drives later comment pages through the page
 * field, and the floating button opens addComment's bottom sheet.
 */
package com.renralin.khamku.ui.post;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterComment;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.Config;
import com.renralin.khamku.data.ApiWordpress;
import com.renralin.khamku.pojo.CommentModel;
import com.renralin.khamku.pojo.Content;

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
import retrofit2.Response;

public class PostActivity extends AppCompatActivity {

    RelativeLayout layPro;
    NestedScrollView layPost;
    LinearLayout layCheck;

    TextView txtCheck, txtTitlePage, txtPostTitle, txtPostDate, txtPostContent;
    GridLayoutManager gridLayoutManagerComment;
    RecyclerViewAdapterComment recyclerViewAdapterComment;
    /**
     * Backing list of the comment adapter. getComment appends to it and clears it only when page 1
     * returns comments, so the adapter must be notified after each change.
     */
    List<CommentModel> commentModel = new ArrayList<>();
    RecyclerView recyclerView;
    ImageView imgPost;
    /**
     * Result of the most recent connection check, taken again before each load.
     */
    boolean connecting;
    String link;
    CheckInternetConnection checkInternetConnection;
    /**
     * The pattern has no separator between day and hour because the API dates have their "T"
     * removed before parsing. It parses in the device's default time zone.
     */
    SimpleDateFormat simpleDateFormat;
    ExtendedFloatingActionButton extendedFloatingActionButton;
    ProgressDialog progressDialog;
    /**
     * Read only in addComment, to prefill the email and user name fields.
     */
    SharedPreferences sharedPreferences;
    /**
     * This is the comment page last requested, not the last one received. It is set before the
     * request goes out, and set back when the request fails.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);
        progressDialog = new ProgressDialog(this);
        // Checked once at start-up; it decides between loading right away and showing the retry
        // view.
        connecting = checkInternetConnection.isConnectingToInternet();

        txtCheck = findViewById(R.id.txtCheck);
        extendedFloatingActionButton = findViewById(R.id.extendedFloatingActionButton);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layPost = findViewById(R.id.layPost);

        txtTitlePage = findViewById(R.id.txtTitlePage);
        txtPostTitle = findViewById(R.id.txtPostTitle);
        txtPostDate = findViewById(R.id.txtPostDate);
        txtPostContent = findViewById(R.id.txtPostContent);
        imgPost = findViewById(R.id.imgPost);

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");

        recyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        gridLayoutManagerComment = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManagerComment);
        recyclerViewAdapterComment = new RecyclerViewAdapterComment(commentModel, PostActivity.this);
        recyclerView.setAdapter(recyclerViewAdapterComment);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // when scrolling stops and the last page was full (16 per page), load the next one
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page*16 == commentModel.size()){
                    // Example: page 1 returns 16 comments, so 1*16 == 16 and page 2 is requested.
                    // While that request is in flight, page is already 2, so 32 != 16 and further
                    // idle scrolls don't request it again. If page 2 brings 10 comments, the size
                    // is 26 and paging stops.
                    getComment(page+1);
                }
            }
        });

        if (!connecting){
            layPro.setVisibility(View.GONE);
            layPost.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
        }else {
            getPost();
        }

        // Retry checks the connection again. If online, it shows the progress view and reloads the
        // post and comments; otherwise it only shows a toast.
        txtCheck.setOnClickListener(view -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting){
                layPro.setVisibility(View.VISIBLE);
                layPost.setVisibility(View.GONE);
                layCheck.setVisibility(View.GONE);
                getPost();
            }else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

            }
        });

        extendedFloatingActionButton.setOnClickListener(view -> {
            addComment();
        });

    }

    /**
     * Loads page 1 of comments and then the post. getComment(1) is called before the connection
     * check, so it is sent in either case; only the post request decides which of the three views
     * shows.
     */
    private void getPost() {
        getComment(1);
        connecting = checkInternetConnection.isConnectingToInternet();
        if (!connecting){
            layPro.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
            layPost.setVisibility(View.GONE);
        }else {
            // The starting intent must carry an int "id" extra. getExtras() returns null when
            // there are no extras, and getInt gives 0 when the key is missing.
            Call<String> call = ApiWordpress.getInstance().getPost(getIntent().getExtras().getInt("id"));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        link = jsonObject.getString("link");
                        // Removing "T" turns the API's date-time into the form simpleDateFormat
                        // expects.
                        String date = jsonObject.getString("date").replace("T", "");
                        // The excerpt, not the title, fills txtPostTitle below; the title goes to
                        // the page header.
                        String desc = jsonObject.getJSONObject("excerpt").getString("rendered");
                        String content = jsonObject.getJSONObject("content").getString("rendered");
                        String title = jsonObject.getJSONObject("title").getString("rendered");
                        // "_embedded" must be present, otherwise the JSONException catch below
                        // runs and offers the retry view. Featured media is optional and falls
                        // back to Config.DEFAULT_PRODUCT.
                        JSONObject _embedded = jsonObject.getJSONObject("_embedded");
                        String image;
                        if (_embedded.has("wp:featuredmedia")) {
                            // Only the source_url of the first featured media entry is used.
                            image = _embedded.getJSONArray("wp:featuredmedia").getJSONObject(0).getString("source_url");
                        } else {
                            image = Config.DEFAULT_PRODUCT;
                        }

                        Date c_date = new Date();
                        Date p_date = simpleDateFormat.parse(date);
                        // Formatting now and parsing it back drops milliseconds and reads both
                        // dates in the same pattern and time zone. For example, a post 90 minutes
                        // old gives 5,400,000 ms to friendlyTimeDiff.
                        Date n_date = simpleDateFormat.parse(simpleDateFormat.format(c_date));

                        txtTitlePage.setText(title);
                        txtPostTitle.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
                        txtPostDate.setText(new ConfigApplication(getApplicationContext()).friendlyTimeDiff(n_date.getTime() - p_date.getTime()));
                        txtPostContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));

                        // Glide loads into imgPost with the application context, caches the
                        // fetched source data on disk, and shows the launcher icon if loading
                        // fails. Both listener methods return false, so Glide still applies its
                        // own result or error handling to the target.
                        Glide.with(getApplicationContext())
                                .load(image)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .skipMemoryCache(false)
                                .error(R.mipmap.ic_launcher_round)
                                .into(imgPost);

                        // The post view is shown only after every field above was parsed and set;
                        // an exception before this point leaves the views to the catch block.
                        layPro.setVisibility(View.GONE);
                        layCheck.setVisibility(View.GONE);
                        layPost.setVisibility(View.VISIBLE);

                    } catch (JSONException | ParseException | NullPointerException e) {
                        e.printStackTrace();
                        // An error status (no body) or a malformed post: the retry view is offered.
                        layPro.setVisibility(View.GONE);
                        layCheck.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    layPro.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    layPost.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Requests one page of comments for the post and, on success, appends them to commentModel;
     * page 1 replaces the list instead. The field page is set first so the scroll check sees the
     * request as pending. An empty "[]" body changes nothing, and a missing body throws inside the
     * outer try and is only logged.
     */
    private void getComment(int page) {
        this.page = page;
        Call<String> call = ApiWordpress.getInstance().getPostComment(getIntent().getExtras().getInt("id"), page);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    if (!response.body().trim().equalsIgnoreCase("[]")) {

                        // The list is cleared only once the first page brings data, so a reload
                        // that comes back empty keeps the old comments.
                        if (page == 1) {
                            commentModel.clear();
                        }

                        // start marks where the new items begin, for the range notification on
                        // later pages.
                        int start = commentModel.size();
                        try {
                            JSONArray jsonArray = new JSONArray(response.body());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                int id = jsonObject.getInt("id");
                                String author_name = jsonObject.getString("author_name");
                                String author_url = jsonObject.getString("author_url");
                                String status = jsonObject.getString("status");
                                String type = jsonObject.getString("type");
                                String date = jsonObject.getString("date").replace("T", "");
                                // The avatar URL is taken from the "48" key of author_avatar_urls.
                                String url = jsonObject.getJSONObject("author_avatar_urls").getString("48");
                                String content = jsonObject.getJSONObject("content").getString("rendered");
                                Date c_date = new Date();
                                Date p_date = simpleDateFormat.parse(date);
                                Date n_date = simpleDateFormat.parse(simpleDateFormat.format(c_date));

                                // Each comment gets a new ConfigApplication to format its age,
                                // using the same time difference as for the post.
                                commentModel.add(new CommentModel(id, author_name, author_url, status, type, new Content(content), url, new ConfigApplication(getApplicationContext()).friendlyTimeDiff(n_date.getTime() - p_date.getTime())));

                            }

                            if (page == 1) {
                                // Page 1 may have replaced the whole list, so it needs a full
                                // refresh; later pages only insert at the end.
                                recyclerViewAdapterComment.notifyDataSetChanged();
                            } else {
                                recyclerViewAdapterComment.notifyItemRangeInserted(start, commentModel.size() - start);
                            }

                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                            // Comments parsed before the error stay in the list and are shown.
                            recyclerViewAdapterComment.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The page is asked for again at the next scroll.
                PostActivity.this.page = page - 1;
            }
        });

    }

    /**
     * Opens the system share sheet with invite text. The text is three strings joined by form-feed
     * characters, then a newline and a store listing URL built from this app's package name. The
     * View parameter is not read; it gives the method a click-handler signature.
     */
    public void sharePost(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message) + "\f" + getString(R.string.app_name) + "\f" + getString(R.string.app) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(sendIntent);
    }

    /**
     * Closes the screen through the normal back handling; the View parameter only gives it a
     * click-handler signature.
     */
    public void layBack(View view) {
        onBackPressed();
    }

    /**
     * Shows a bottom-sheet form for a new comment with name and email, prefilled from
     * sharedPreferences ("user_email" and "username", empty if absent). Send needs all three
     * fields to be non-blank after trimming; otherwise it shows a toast and nothing is sent. The
     * progress dialog stays up until the request answers or fails.
     */
    private void addComment() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PostActivity.this);
        bottomSheetDialog.setContentView(R.layout.dialog_add_comment_any_user);
        // A transparent window background lets the layout's own background show.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // From Android 9 the window resizes for the keyboard; before that, the keyboard starts
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // design_bottom_sheet is the Material dialog's sheet container. Expanding it shows the
        // whole form at once instead of a peek height.
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        EditText editComment = bottomSheetDialog.findViewById(R.id.editComment);
        EditText editEmail = bottomSheetDialog.findViewById(R.id.editEmail);
        EditText editUserName = bottomSheetDialog.findViewById(R.id.editUserName);
        Button btnSend = bottomSheetDialog.findViewById(R.id.btnSend);

        editEmail.setText(sharedPreferences.getString("user_email", ""));
        editUserName.setText(sharedPreferences.getString("username", ""));

        btnSend.setOnClickListener(view -> {
            boolean cancel = false;

            if (editComment.getText().toString().trim().isEmpty() || editEmail.getText().toString().trim().isEmpty() || editUserName.getText().toString().trim().isEmpty()) {
                cancel = true;
            }

            if (cancel) {
                Toast.makeText(getApplicationContext(), getString(R.string.fill_blank), Toast.LENGTH_SHORT).show();
            } else {

                progressDialog.show();
                // This local shadows the list field of the same name; a new object is built and
                // sent.
                CommentModel commentModel = new CommentModel();
                commentModel.setAuthor_name(editUserName.getText().toString().trim());
                commentModel.setType("comment");
                commentModel.setPost(getIntent().getExtras().getInt("id"));
                // The comment text is sent untrimmed, while the name and email are trimmed.
                commentModel.setContent(new Content(editComment.getText().toString()));
                commentModel.setAuthor_email(editEmail.getText().toString().trim());

                Call<String> call = ApiWordpress.getInstance().postComments(commentModel);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The comment list is not reloaded here. A refused comment keeps the sheet open.
                        progressDialog.dismiss();
                        if (!response.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        bottomSheetDialog.dismiss();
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
}
