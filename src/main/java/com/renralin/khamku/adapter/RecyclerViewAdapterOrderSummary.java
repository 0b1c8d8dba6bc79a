/*
 * Shows the cart lines of an order summary with image, name, unit price, quantity and line total,
 * and opens ProductActivity when a product image is tapped. Each bind reads one CartModel by
 * position, starts a Glide load that hides the row's spinner when it ends, and derives the unit
 * price from the stored line total and quantity. The list is only read here, and a null list gives
 * no rows.
 */
package com.renralin.khamku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.ui.shop.ProductActivity;

import java.util.List;

public class RecyclerViewAdapterOrderSummary extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed in, so rows reflect its contents at bind time.
     */
    private final List<CartModel> cartModel;
    Context context;
    int previousPosition = 0;

    public RecyclerViewAdapterOrderSummary(List<CartModel> cartModel, Context context) {
        this.cartModel = cartModel;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same row_order_summary layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_summary, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // Disk caching of source data and the false return values work as in the other adapters.
        // The spinner is hidden whether the image loads or fails.
        Glide.with(context).load(cartModel.get(position).getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).into(menuItemHolder.imgProduct);

        menuItemHolder.imgProduct.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProductActivity.class);
            // The product id goes under the "id" extra key that the other adapters also use for
            // ProductActivity.
            intent.putExtra("id", cartModel.get(position).getProduct_id());
            context.startActivity(intent);
        });

        menuItemHolder.txtProductName.setText(cartModel.get(position).getProduct_name());
        // The sale price here is the line total, so the unit price is that divided by quantity: a
        // sale price of 300 with quantity 3 shows 100, formatted, with the currency after a \f
        // character.
        menuItemHolder.txtProductPrice.setText(new ConfigApplication().format(cartModel.get(position).getSale_price() / cartModel.get(position).getQuantity()) + "\f" + context.getString(R.string.currency));
        // Quantity reads as x followed by the count, as in x 3, with \f characters in place of the
        // spaces.
        menuItemHolder.txtQuantity.setText("\fx\f" + cartModel.get(position).getQuantity());
        // The line total is joined to the currency string directly, without going through
        // ConfigApplication.format as the unit price does.
        menuItemHolder.txtTotal.setText(cartModel.get(position).getSale_price() + "\f" + context.getString(R.string.currency));

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // The count is zero when no list was given.
        return cartModel != null ? cartModel.size() : 0;
    }

    /**
     * Finds the row's views once when it is inflated, so each bind only sets content and
     * listeners.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layCart;
        ImageView imgProduct;
        TextView txtProductName, txtQuantity, txtProductPrice, txtTotal, txtTaxNotice;
        ProgressBar progressBar;

        public MenuItemViewHolder(View view) {
            super(view);

            imgProduct = view.findViewById(R.id.imgProduct);
            txtProductName = view.findViewById(R.id.txtProductName);
            txtQuantity = view.findViewById(R.id.txtQuantity);
            txtProductPrice = view.findViewById(R.id.txtProductPrice);
            txtTotal = view.findViewById(R.id.txtTotal);
            txtTaxNotice = view.findViewById(R.id.txtTaxNotice);
            layCart = view.findViewById(R.id.layCart);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
