/*
 * Lists categories vertically, each row showing a round image, the category name and its product
 * count, and opens the tapped category. Rows are inflated from row_category_vertical, their views
 * found once in MenuItemViewHolder, and onBindViewHolder fills them from the CategoryModel at that
 * position. A tap on the row layout starts CategoryActivity with the category's id and name, the
 * same pair the horizontal adapter sends.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renralin.khamku.R;
import com.renralin.khamku.pojo.CategoryModel;
import com.renralin.khamku.ui.shop.CategoryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecyclerViewAdapterCategoryVertical extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    /**
     * Stored by reference; changes the caller makes later show only after a notify call.
     */
    private final List<CategoryModel> categoryModelVertical;
    int previousPosition = 0;

    public RecyclerViewAdapterCategoryVertical(List<CategoryModel> categoryModelVertical, Context context) {
        this.categoryModelVertical = categoryModelVertical;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_vertical,parent,false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewAdapterCategoryVertical.MenuItemViewHolder menuItemHolder = (RecyclerViewAdapterCategoryVertical.MenuItemViewHolder)holder;

        // Loads the category image into the circular view, keeping the original data in the disk
        // cache and leaving the memory cache on.
        Glide.with(context)
                .load(categoryModelVertical.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(menuItemHolder.imgRowCategory);


        menuItemHolder.txtCategory.setText(categoryModelVertical.get(position).getName());

        // The count, a form feed, then the localized products string; a count of 12 gives 12
        // followed by a form feed and that word.
        menuItemHolder.txtNbrItem.setText(categoryModelVertical.get(position).getCount() + "\f" + context.getString(R.string.products));

        // The whole row layout is the tap target, sending CATEGORY_ID and CATEGORY just as the
        // horizontal adapter and banner adapter do.
        menuItemHolder.layRowCategory.setOnClickListener(view -> {
            Intent intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("CATEGORY_ID", categoryModelVertical.get(position).getId());
            intent.putExtra("CATEGORY", categoryModelVertical.get(position).getName());
            context.startActivity(intent);
        });

        // Both labels are made transparent on each bind so the row layout's background shows
        // behind them.
        menuItemHolder.txtCategory.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.txtNbrItem.setBackgroundColor(Color.TRANSPARENT);

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if(categoryModelVertical == null) {
            return 0;
        }
        return categoryModelVertical.size();
    }

    /**
     * Static, because it needs nothing from the adapter instance, only the views it finds.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layRowCategory;
        TextView txtCategory;
        TextView txtNbrItem;
        CircleImageView imgRowCategory;


        public MenuItemViewHolder(View view) {
            super(view);
            layRowCategory = view.findViewById(R.id.layRowCategory);
            txtCategory = view.findViewById(R.id.txtCategory);
            txtNbrItem = view.findViewById(R.id.txtNbrItem);
            imgRowCategory = view.findViewById(R.id.imgRowCategory);
        }
    }

}
