/*
 * Builds each gallery page as a bare ImageView made in code, loaded by Glide with the launcher
 * icon as error image, and adds it to the pager's container; destroyItem removes that same view.
 * The object the pager tracks for a page is the view itself. Each tap builds a fresh dialog from
 * DialogImageBinding and loads the tapped image again.
 */
package com.renralin.khamku.classes;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.renralin.khamku.R;
import com.renralin.khamku.databinding.DialogImageBinding;
import com.renralin.khamku.pojo.ImageModel;

import java.util.List;

/**
 * The product's image gallery: one page per image of the list, read as the product screen fills it.
 * Tapping an image shows it in the zoom dialog, which its back button closes.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<ImageModel> imageModels;

    public ViewPagerAdapter(Context context, List<ImageModel> imageModels) {
        this.context = context;
        this.imageModels = imageModels;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly on every call.
        return imageModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself, so identity is enough to match a page to
        // its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(imageModels.get(position).getSrc()).error(R.mipmap.ic_launcher_round).into(imageView);
        // The image is looked up again by position when tapped.
        imageView.setOnClickListener(v -> showImage(imageModels.get(position)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void showImage(ImageModel imageModel) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        DialogImageBinding binding = DialogImageBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        Glide.with(context).load(imageModel.getSrc()).error(R.mipmap.ic_launcher_round).into(binding.imgView);
        binding.imgBack.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
