/*
 * Lists categories in a horizontal RecyclerView, each shown as a round image above its name, and
 * opens the tapped category. onCreateViewHolder inflates row_category_horizontal, and
 * MenuItemViewHolder finds its views once. onBindViewHolder fills them from the CategoryModel at
 * that position and sets a click handler on the whole row layout. A tap starts CategoryActivity
 * with the category's id and name.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renralin.khamku.R;
import com.renralin.khamku.pojo.CategoryModel;
import com.renralin.khamku.ui.shop.CategoryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecyclerViewAdapterCategoryHorizontal extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    /**
     * Stored by reference; changes the caller makes later show only after a notify call.
     */
    private final List<CategoryModel> categoryModelHorizontal;
    int previousPosition = 0;

    public RecyclerViewAdapterCategoryHorizontal(List<CategoryModel> categoryModelHorizontal, Context context) {
        this.categoryModelHorizontal = categoryModelHorizontal;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_horizontal,parent,false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewAdapterCategoryHorizontal.MenuItemViewHolder menuItemHolder = (RecyclerViewAdapterCategoryHorizontal.MenuItemViewHolder)holder;

        // Loads the category image into the circular view, keeping the original data in the disk
        // cache and leaving the memory cache on.
        Glide.with(context)
                .load(categoryModelHorizontal.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(menuItemHolder.circleImageCategory);


        // txtRowCategory
        menuItemHolder.txtRowCategory.setText(categoryModelHorizontal.get(position).getName());
        // The whole row layout is the tap target, so a tap on the image or the name alike opens
        // the category, with its id and name under CATEGORY_ID and CATEGORY as the banner adapter
        // sends them.
        menuItemHolder.layRowCategory.setOnClickListener(view -> {
            Intent intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("CATEGORY_ID", categoryModelHorizontal.get(position).getId());
            intent.putExtra("CATEGORY", categoryModelHorizontal.get(position).getName());
            context.startActivity(intent);
        });

        // The name label's background is set transparent on every bind, so the row layout's own
        // background shows behind the text.
        menuItemHolder.txtRowCategory.setBackgroundColor(Color.TRANSPARENT);

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty row.
        if(categoryModelHorizontal == null) {
            return 0;
        }
        return categoryModelHorizontal.size();
    }

    /**
     * Static, because it needs nothing from the adapter instance, only the views it finds.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layRowCategory;
        TextView txtRowCategory;
        CircleImageView circleImageCategory;

        public MenuItemViewHolder(View view) {
            super(view);
            layRowCategory = view.findViewById(R.id.layRowCategory);
            txtRowCategory = view.findViewById(R.id.txtRowCategory);
            circleImageCategory = view.findViewById(R.id.circleImageCategory);
        }
    }

}
