/*
 * Fills a list of post rows from PostModel items, inflating whatever layout resource id the caller
 * passes as rowType, so one adapter can serve different row designs. Each bound row loads the post
 * image through Glide and hides a spinner once loading ends. It shows the date, the HTML-rendered
 * content and a case-normalised title, and opens PostActivity with the post's id when the row is
 * tapped. The holder looks up its views once per inflated row, so any layout passed in must
 * contain every id it reads.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renralin.khamku.R;
import com.renralin.khamku.pojo.PostModel;
import com.renralin.khamku.ui.post.PostActivity;

import java.util.List;

public class RecyclerViewAdapterPost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PostModel> postModel;
    int previousPosition = 0;
    Context context;
    /**
     * Layout resource id inflated for every row; any layout used here must define layPost,
     * imgPost, progressBar and the four text ids the holder looks up.
     */
    int rowType;

    public RecyclerViewAdapterPost(List<PostModel> postModel, Context context, int rowType) {
        this.postModel = postModel;
        this.context = context;
        this.rowType = rowType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(rowType, parent, false);

        return new MenuItemViewHolder(view);
    }

    @Override

    @SuppressWarnings("deprecation")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // The listener reads the list at click time using the position captured at bind time, and
        // sends that post's id under the "id" extra.
        menuItemHolder.layPost.setOnClickListener(v -> {
            Intent intent = new Intent(context, PostActivity.class);
            intent.putExtra("id", postModel.get(position).getId());
            context.startActivity(intent);
        });

        // Both listener callbacks hide the spinner and return false, so Glide still sets the
        // loaded image or the error icon itself; DATA caching keeps the original downloaded bytes
        // on disk while the memory cache stays on.
        Glide.with(context)
                .load(postModel.get(position).getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .error(R.mipmap.ic_launcher_round)
                .into(menuItemHolder.imgPost);

        menuItemHolder.txtPostCategory.setText(postModel.get(position).getDate());
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than
        // blank lines.
        menuItemHolder.txtPostContent.setText(Html.fromHtml(postModel.get(position).getContent_rendered(), Html.FROM_HTML_MODE_COMPACT));
        // Upper-cases the first character and lower-cases the rest, so "hELLO wORLD" becomes
        // "Hello world"; this expects a rendered title of at least one character.
        menuItemHolder.txtPostTitle.setText(
                postModel.get(position).getRendered().substring(0, 1).toUpperCase() + postModel.get(position).getRendered().substring(1).toLowerCase()
        );
        menuItemHolder.txtPostDate.setText(postModel.get(position).getDate());

        previousPosition = position;


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing rather than calling
        // get on a missing list.
        return postModel != null ? postModel.size() : 0;

    }

    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layPost;
        PorterShapeImageView imgPost;
        TextView txtPostCategory, txtPostContent, txtPostTitle, txtPostDate;
        ProgressBar progressBar;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            layPost = itemView.findViewById(R.id.layPost);
            imgPost = itemView.findViewById(R.id.imgPost);
            progressBar = itemView.findViewById(R.id.progressBar);
            txtPostCategory = itemView.findViewById(R.id.txtPostCategory);
            txtPostContent = itemView.findViewById(R.id.txtPostContent);
            txtPostTitle = itemView.findViewById(R.id.txtPostTitle);
            txtPostDate = itemView.findViewById(R.id.txtPostDate);

        }
    }

}
