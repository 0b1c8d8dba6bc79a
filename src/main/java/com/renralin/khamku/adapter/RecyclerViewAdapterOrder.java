/*
 * Shows a customer's orders as rows with number, creation date, total in the store currency and a
 * readable status, and opens OrderDetailActivity for the tapped order. Each bind reads the order
 * at that position, maps the raw status text to a localized string and attaches a click listener
 * that passes the order id under the "id" extra. The list is only read, and a null list gives an
 * empty view.
 */
package com.renralin.khamku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.pojo.OrderModel;
import com.renralin.khamku.ui.order.OrderDetailActivity;

import java.util.List;

public class RecyclerViewAdapterOrder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not copied, so the adapter displays whatever this list holds when rows are bound.
     */
    private final List<OrderModel> orderModel;
    Context context;
    int previousPosition = 0;

    public RecyclerViewAdapterOrder(List<OrderModel> orderModel, Context context) {
        this.orderModel = orderModel;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // An order id of 1234 shows as "#1234".
        menuItemHolder.txtOrderId.setText("#" + orderModel.get(position).getId());
        // The creation date is shown exactly as stored in the model, without formatting.
        menuItemHolder.txtOrderCreate.setText(orderModel.get(position).getDate_created());
        // A new ConfigApplication is made on each bind to call format on the total, and the
        // currency string follows after a \f character.
        menuItemHolder.txtOrderTotal.setText(new ConfigApplication().format(orderModel.get(position).getTotal()) + "\f" + context.getString(R.string.currency));

        // Status strings are matched ignoring case, so "Completed" and "completed" both map to the
        // same label. A status outside these eight is shown as the store names it.
        if (orderModel.get(position).getStatus().equalsIgnoreCase("pending")) {
            menuItemHolder.txtOrderState.setText(context.getString(R.string.pending));
        } else if (orderModel.get(position).getStatus().equalsIgnoreCase("processing")) {
            menuItemHolder.txtOrderState.setText(context.getString(R.string.processing));
        } else if (orderModel.get(position).getStatus().equalsIgnoreCase("on-hold")) {
            menuItemHolder.txtOrderState.setText(context.getString(R.string.on_hold));
        } else if (orderModel.get(position).getStatus().equalsIgnoreCase("completed")) {
            menuItemHolder.txtOrderState.setText(context.getString(R.string.completed));
        } else if (orderModel.get(position).getStatus().equalsIgnoreCase("cancelled")) {
            menuItemHolder.txtOrderState.setText(context.getString(R.string.cancelled));
        } else if (orderModel.get(position).getStatus().equalsIgnoreCase("refunded")) {
            menuItemHolder.txtOrderState.setText(context.getString(R.string.refunded));
        } else if (orderModel.get(position).getStatus().equalsIgnoreCase("failed")) {
            menuItemHolder.txtOrderState.setText(context.getString(R.string.failed));
        } else if (orderModel.get(position).getStatus().equalsIgnoreCase("trash")) {
            menuItemHolder.txtOrderState.setText(context.getString(R.string.trash));
        } else {
            menuItemHolder.txtOrderState.setText(orderModel.get(position).getStatus());
        }

        menuItemHolder.layOrder.setOnClickListener(view -> {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // The id travels under the "id" extra key, the same key the product screens get from
            // the other adapters.
            intent.putExtra("id", orderModel.get(position).getId());
            context.startActivity(intent);
        });

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A list that was never set shows no rows instead of throwing.
        return orderModel != null ? orderModel.size() : 0;
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets text and the
     * click listener.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layOrder;
        TextView txtOrderId, txtOrderTotal, txtOrderState, txtOrderCreate;

        public MenuItemViewHolder(View view) {
            super(view);

            txtOrderId = view.findViewById(R.id.txtOrderId);
            txtOrderTotal = view.findViewById(R.id.txtOrderTotal);
            txtOrderState = view.findViewById(R.id.txtOrderState);
            txtOrderCreate = view.findViewById(R.id.txtOrderCreate);
            layOrder = view.findViewById(R.id.layOrder);
        }
    }
}
