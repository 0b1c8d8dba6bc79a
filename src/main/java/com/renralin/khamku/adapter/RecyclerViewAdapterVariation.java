/*
 * Renders each product attribute as a row_variation row: the attribute name as a heading, and a
 * nested horizontal RecyclerView that lists the attribute's options through
 * RecyclerViewAdapterOption. Every bind builds a fresh layout manager and a fresh option adapter
 * for the row's inner list. Because of this, a recycled row shows only the options of the
 * attribute it is bound to now.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.R;
import com.renralin.khamku.pojo.AttributeModel;

import java.util.List;

public class RecyclerViewAdapterVariation extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Holds only the option adapter created by the most recent bind; each bind overwrites it with
     * the adapter for that row.
     */
    RecyclerViewAdapterOption recyclerViewAdapterOption;
    private final List<AttributeModel> attributeModel;
    int previousPosition = 0;

    public RecyclerViewAdapterVariation(List<AttributeModel> attributeModel, Context context) {
        this.attributeModel = attributeModel;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_variation, parent, false);

        return new MenuItemViewHolder(view);
    }

    @Override

    @SuppressWarnings("deprecation")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        menuItemHolder.txtVariation.setText(attributeModel.get(position).getName());

        // Fixed size tells the inner list that changes to its adapter's contents won't change its
        // own dimensions, so it can skip resizing itself on those changes.
        menuItemHolder.recyclerViewOption.setHasFixedSize(true);
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        menuItemHolder.recyclerViewOption.setLayoutManager(horizontalLayout);
        recyclerViewAdapterOption = new RecyclerViewAdapterOption(attributeModel.get(position).getListItemOption(), context);
        menuItemHolder.recyclerViewOption.setAdapter(recyclerViewAdapterOption);

        previousPosition = position;


    }

    @Override
    public int getItemCount() {
        return attributeModel != null ? attributeModel.size() : 0;

    }

    /**
     * Declared as an inner class rather than static, so each holder keeps a reference to the
     * adapter instance that created it.
     */
    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtVariation;
        RecyclerView recyclerViewOption;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            txtVariation = itemView.findViewById(R.id.txtVariation);
            recyclerViewOption = itemView.findViewById(R.id.recyclerViewOption);

        }
    }

}
