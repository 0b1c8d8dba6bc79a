/*
 * Lists sub-categories as row_sub_category rows, each showing its CategoryModel's name. Tapping a
 * row starts CategoryActivity with that category's id under "CATEGORY_ID" and its name under
 * "CATEGORY".
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.R;
import com.renralin.khamku.pojo.CategoryModel;
import com.renralin.khamku.ui.shop.CategoryActivity;

import java.util.List;

public class RecyclerViewAdapterSubCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CategoryModel> categoryModel;
    int previousPosition = 0;
    Context context;

    public RecyclerViewAdapterSubCategory(List<CategoryModel> categoryModel, Context context) {
        this.categoryModel = categoryModel;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sub_category, parent, false);

        return new MenuItemViewHolder(view);
    }

    @Override

    @SuppressWarnings("deprecation")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        menuItemHolder.txtCategory.setText(categoryModel.get(position).getName());

        // The listener is set again on every bind, so a recycled row opens the category it was
        // most recently bound to, looked up by the position captured here.
        menuItemHolder.layCategory.setOnClickListener(v -> {
            Intent intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("CATEGORY_ID", categoryModel.get(position).getId());
            intent.putExtra("CATEGORY", categoryModel.get(position).getName());
            context.startActivity(intent);
        });

        previousPosition = position;


    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of being dereferenced.
        return categoryModel != null ? categoryModel.size() : 0;

    }

    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layCategory;
        TextView txtCategory;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            layCategory = itemView.findViewById(R.id.layCategory);
            txtCategory = itemView.findViewById(R.id.txtCategory);

        }
    }

}
