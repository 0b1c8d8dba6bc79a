/*
 * Shows comments in a RecyclerView, one row per CommentModel, with the commenter's avatar, name,
 * comment text and creation date. Rows are inflated from row_comment with their views found once
 * in MenuItemViewHolder, and onBindViewHolder fills them from the model at that position; no click
 * handlers are set, so rows only display data.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renralin.khamku.R;
import com.renralin.khamku.pojo.CommentModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecyclerViewAdapterComment extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    private final List<CommentModel> commentModel;
    int previousPosition = 0;

    public RecyclerViewAdapterComment(List<CommentModel> commentModel, Context context) {
        this.commentModel = commentModel;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment,parent,false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewAdapterComment.MenuItemViewHolder menuItemHolder = (RecyclerViewAdapterComment.MenuItemViewHolder)holder;

        // Loads the commenter's avatar into the circular view, keeping the original data in the
        // disk cache and leaving the memory cache on.
        Glide.with(context)
                .load(commentModel.get(position).getCommenter_avatar_url())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(menuItemHolder.circleImageCommenter);


        menuItemHolder.txtCommenter.setText(commentModel.get(position).getAuthor_name());
        // The content arrives as rendered HTML, so Html.fromHtml turns its tags and entities into
        // styled text instead of showing raw markup.
        menuItemHolder.txtComment.setText(Html.fromHtml(commentModel.get(position).getContent().getRendered()));
        // The date string is shown exactly as the model holds it, with no parsing or reformatting.
        menuItemHolder.txtCommentDate.setText(commentModel.get(position).getDate_created());

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        if(commentModel == null) {
            return 0;
        }
        return commentModel.size();
    }

    /**
     * Static, because it needs nothing from the adapter instance, only the views it finds.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageCommenter;
        TextView txtCommenter;
        TextView txtComment;
        TextView txtCommentDate;
        public MenuItemViewHolder(View view) {
            super(view);
            circleImageCommenter = view.findViewById(R.id.circleImageCommenter);
            txtCommenter = view.findViewById(R.id.txtCommenter);
            txtComment = view.findViewById(R.id.txtComment);
            txtCommentDate = view.findViewById(R.id.txtCommentDate);
        }
    }

}
