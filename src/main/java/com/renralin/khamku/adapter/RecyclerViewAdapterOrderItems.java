/*
 * Lists the products of one order with image, name, SKU and quantity, and line total, and lets the
 * customer post a review for each product. The constructor opens the app's private preferences,
 * from which the reviewer's username and email are later read, and prepares one non-cancelable
 * progress dialog shared by every row. Binding loads the product image with Glide, makes a tap on
 * the image open ProductActivity, and sets a button that opens a bottom sheet for the review.
 * Sending from the sheet posts a Review through ApiWoocommerce and reports the outcome with a
 * toast.
 */
package com.renralin.khamku.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.OrderItemModel;
import com.renralin.khamku.pojo.Review;
import com.renralin.khamku.ui.shop.ProductActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RecyclerViewAdapterOrderItems extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<OrderItemModel> orderItemModel;
    Context context;
    int previousPosition = 0;
    /**
     * Holds "username" and "user_email", which are stamped on each review, and an absent key gives
     * an empty string.
     */
    SharedPreferences sharedPreferences;
    /**
     * One dialog serves all rows: it is shown when a review is sent and dismissed in either
     * callback, and setCancelable(false) stops the back key from closing it while the request
     * runs.
     */
    ProgressDialog progressDialog;

    public RecyclerViewAdapterOrderItems(List<OrderItemModel> orderItemModel, Context context) {
        this.orderItemModel = orderItemModel;
        this.context = context;

        sharedPreferences = context.getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);

        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.response));
        progressDialog.setMessage(context.getString(R.string.in_progress));
        progressDialog.setCancelable(false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_cart, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // DATA caches the downloaded source on disk. Returning false from both callbacks lets
        // Glide set the image or error drawable itself. The spinner is hidden in both.
        Glide.with(context).load(orderItemModel.get(position).getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).into(menuItemHolder.imgProduct);

        // Opening the product passes its id under the "id" extra, as the other adapters do.
        menuItemHolder.imgProduct.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("id", orderItemModel.get(position).getProduct_id());
            context.startActivity(intent);
        });

        menuItemHolder.txtProductName.setText(orderItemModel.get(position).getProduct_name());
        // Gives text such as the SKU, then 2, then the pieces label, all joined by \f characters.
        menuItemHolder.txtProductSku.setText(orderItemModel.get(position).getSku() + "\f/\f" + orderItemModel.get(position).getQuantity() + "\f" + context.getString(R.string.pcs));
        // Shows the item's stored line total formatted by ConfigApplication, with the currency
        // after a \f character.
        menuItemHolder.txtProductPrice.setText(new ConfigApplication().format(orderItemModel.get(position).getTotal()) + "\f" + context.getString(R.string.currency));

        // A new bottom sheet is built on each tap, so nothing typed in an earlier sheet carries
        // over.
        menuItemHolder.btnAddReview.setOnClickListener(v -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
            bottomSheetDialog.setContentView(R.layout.dialog_add_review);
            // Clears the window's default background so only the sheet layout is drawn.
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On API 28 and above the window resizes for the keyboard, while on older versions the
            // keyboard starts hidden instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }

            // design_bottom_sheet is the Material library's container inside BottomSheetDialog,
            // and STATE_EXPANDED opens the sheet fully instead of at its peek height.
            BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);

            EditText editReview = bottomSheetDialog.findViewById(R.id.editReview);
            Button btnSend = bottomSheetDialog.findViewById(R.id.btnSend);
            RatingBar ratingBarReview = bottomSheetDialog.findViewById(R.id.ratingBarReview);

            btnSend.setOnClickListener(view -> {

                // Only the review text is checked, so whatever rating the bar holds is sent with
                // it.
                if (editReview.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.fill_blank), Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();

                    Review review = new Review();

                    review.setReview(editReview.getText().toString().trim());
                    review.setReviewer(sharedPreferences.getString("username", ""));
                    review.setReviewer_email(sharedPreferences.getString("user_email", ""));
                    review.setProduct_id(orderItemModel.get(position).getProduct_id());
                    // The float rating becomes a string, so a rating of 4.0f is sent as "4.0".
                    review.setRating("" + ratingBarReview.getRating());

                    ApiWoocommerce.getInstance().postReview(review).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // An HTTP error status is wrapped in HttpException and routed into
                            // onFailure, so both kinds of failure share one path that hides the
                            // dialog and asks the user to try again.
                            if (!response.isSuccessful()) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // On success both the progress dialog and the sheet close, while on
                            // failure only the progress dialog closes, leaving the sheet and its
                            // text open for another try.
                            progressDialog.dismiss();

                            bottomSheetDialog.dismiss();
                            Toast.makeText(context, context.getString(R.string.thank_you_for_your_interest), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(context, context.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });

            // Listeners are wired before show, so the send button works as soon as the sheet
            // appears.
            bottomSheetDialog.show();
        });

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return orderItemModel != null ? orderItemModel.size() : 0;
    }

    /**
     * Finds the row's views once when it is inflated, so each bind only loads the image and sets
     * text and listeners.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layCart;
        ImageView imgProduct;
        TextView txtProductName, txtProductSku, txtProductPrice;
        ProgressBar progressBar;
        Button btnAddReview;

        public MenuItemViewHolder(View view) {
            super(view);

            imgProduct = view.findViewById(R.id.imgProduct);
            txtProductName = view.findViewById(R.id.txtProductName);
            txtProductSku = view.findViewById(R.id.txtProductSku);
            txtProductPrice = view.findViewById(R.id.txtProductPrice);
            layCart = view.findViewById(R.id.layCart);
            progressBar = view.findViewById(R.id.progressBar);
            btnAddReview = view.findViewById(R.id.btnAddReview);
        }
    }
}
