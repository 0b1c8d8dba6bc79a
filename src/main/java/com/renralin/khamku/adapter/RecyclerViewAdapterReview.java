/*
 * Shows product reviews, one row_review row per ReviewModel. Glide loads the reviewer's avatar
 * into a round image, and the rating goes into a RatingBar. The reviewer name, the HTML-rendered
 * review text and the creation date fill the text views. Rows have no click handling; the adapter
 * only displays what the list holds.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renralin.khamku.R;
import com.renralin.khamku.pojo.ReviewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecyclerViewAdapterReview extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    int previousPosition = 0;
    private final List<ReviewModel> reviewModel;

    public RecyclerViewAdapterReview(List<ReviewModel> reviewModel, Context context) {
        this.reviewModel = reviewModel;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_review, parent, false);

        return new MenuItemViewHolder(view);
    }

    @Override

    @SuppressWarnings("deprecation")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // DATA strategy caches the downloaded source bytes on disk, and the memory cache stays
        // enabled, so scrolling back to a row can reuse the avatar without another download.
        Glide.with(context)
                .load(reviewModel.get(position).getReviewer_avatar_url())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(menuItemHolder.circleImageReviewer);

        // The rating is turned into text and parsed back as a float, so a rating of 4 becomes "4"
        // and then 4.0f for the bar.
        menuItemHolder.ratingBar.setRating(Float.parseFloat(String.valueOf(reviewModel.get(position).getRating())));

        menuItemHolder.txtReviewer.setText(reviewModel.get(position).getReviewer());
        // Uses the single-argument fromHtml, which newer Android versions deprecate; the
        // suppression on this method covers that warning.
        menuItemHolder.txtReview.setText(Html.fromHtml(reviewModel.get(position).getReview()));
        menuItemHolder.txtReviewDate.setText(reviewModel.get(position).getDate_created());

        previousPosition = position;


    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so binding is never attempted on it.
        return reviewModel != null ? reviewModel.size() : 0;

    }

    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageReviewer;
        TextView txtReviewer, txtReview, txtReviewDate;
        RatingBar ratingBar;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            circleImageReviewer = itemView.findViewById(R.id.circleImageReviewer);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            txtReviewer = itemView.findViewById(R.id.txtReviewer);
            txtReview = itemView.findViewById(R.id.txtReview);
            txtReviewDate = itemView.findViewById(R.id.txtReviewDate);

        }
    }

}
