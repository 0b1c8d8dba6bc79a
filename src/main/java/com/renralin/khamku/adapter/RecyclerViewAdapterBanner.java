/*
 * Shows banner images in a RecyclerView, one row per LaoneBannerModel, and turns each banner into
 * a link to a category screen. onCreateViewHolder inflates row_banner, and MenuItemViewHolder
 * finds its image view once. onBindViewHolder then loads the banner's getGuid value as an image
 * with Glide and attaches a click handler. Tapping a banner starts CategoryActivity with that
 * banner's category id and name as extras.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renralin.khamku.R;
import com.renralin.khamku.pojo.LaoneBannerModel;
import com.renralin.khamku.ui.shop.CategoryActivity;

import java.util.List;

public class RecyclerViewAdapterBanner  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    /**
     * Stored by reference, not copied, so changes the caller makes to this list reach the adapter,
     * though RecyclerView only redraws after a notify call.
     */
    private final List<LaoneBannerModel> sliderModel;
    int previousPosition = 0;

    public RecyclerViewAdapterBanner(List<LaoneBannerModel> sliderModel, Context context) {
        this.sliderModel = sliderModel;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner,parent,false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewAdapterBanner.MenuItemViewHolder menuItemHolder = (RecyclerViewAdapterBanner.MenuItemViewHolder)holder;

        // Keeps the original downloaded data in the disk cache and leaves the memory cache on, so
        // scrolling back to a banner reuses the image instead of downloading it again.
        Glide.with(context)
                .load(sliderModel.get(position).getGuid())
                .listener(new RequestListener<Drawable>() {
                    // Returning false from both callbacks lets Glide go on with its default
                    // handling of the target.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(menuItemHolder.row_slider);

        menuItemHolder.row_slider.setOnClickListener(view -> {
            // Sends the category id and name under CATEGORY_ID and CATEGORY, the same keys the two
            // category adapters use.
            Intent intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("CATEGORY_ID", sliderModel.get(position).getCategory_id());
            intent.putExtra("CATEGORY", sliderModel.get(position).getCategory());
            context.startActivity(intent);

        });

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView shows no rows instead of failing.
        if(sliderModel == null) {
            return 0;
        }
        return sliderModel.size();
    }

    /**
     * Finds the row_slider image view once per inflated row, so binding does not repeat the
     * lookup.
     */
    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView row_slider;

        public MenuItemViewHolder(View view) {
            super(view);
            row_slider = view.findViewById(R.id.row_slider);
        }
    }

}
