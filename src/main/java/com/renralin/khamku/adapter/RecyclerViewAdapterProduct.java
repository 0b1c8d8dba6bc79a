/*
 * Binds ProductModel entries into rows inflated from the layout id given to the constructor, so
 * one adapter serves several row layouts that share the view ids the holder looks up.
 * onBindViewHolder loads the image with Glide, fills texts and prices and sets two click handlers.
 * When the product is not yet in the cart, the add handler reads the saved cart through
 * ListManagement, appends a line, logs an add-to-cart event and saves the cart back. In either
 * case it then refreshes the hosting screen's badge and offers a jump to CartActivity.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.snackbar.Snackbar;
import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.pojo.ProductModel;
import com.renralin.khamku.ui.cart.in_app.CartActivity;
import com.renralin.khamku.ui.main.MainActivity;
import com.renralin.khamku.ui.shop.ProductActivity;

import java.util.List;

/**
 * Product rows of the grids and strips (row_product, row_product_horizontal): image, name, category, sale
 * badge and price; the rating bar stays unset, as on the wishlist rows, since ProductModel carries only the
 * number of ratings. Tapping a row opens the product; the add button puts simple, in-stock items
 * straight into the saved cart and opens the product page for the rest, as the wishlist rows do.
 */
public class RecyclerViewAdapterProduct extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to start activities and to find the hosting screen, so it is expected to be the
     * Activity showing the list; the badge refresh runs only when it is MainActivity or
     * ProductActivity.
     */
    Context context;
    /**
     * Reloaded from storage on each add tap and saved back right away, so the adapter keeps no
     * cart state between taps.
     */
    List<CartModel> cartModel;
    ListManagement listManagement;
    AppEventsLogger logger;
    Bundle paramsAddedToCart;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private final List<ProductModel> productModel;
    /**
     * Row layout resource; it must contain every view id MenuItemViewHolder looks up, because
     * binding uses those views without null checks.
     */
    private final int layout;

    public RecyclerViewAdapterProduct(List<ProductModel> productModel, Context context, int layout) {
        this.productModel = productModel;
        this.context = context;
        this.layout = layout;
        listManagement = new ListManagement(context);
        logger = AppEventsLogger.newLogger(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        ProductModel product = productModel.get(position);

        // The progress bar is hidden on both success and failure; returning false lets Glide still
        // place the image or the launcher-icon error drawable, and DATA keeps the downloaded
        // original in the disk cache.
        Glide.with(context)
                .load(product.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        menuItemHolder.rowProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        menuItemHolder.rowProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .error(R.mipmap.ic_launcher_round)
                .into(menuItemHolder.imgProduct);

        menuItemHolder.txtProductName.setText(product.getName());
        menuItemHolder.txtProductCategory.setText(product.getCategory());
        // Both branches set visibility, so a recycled row does not keep another product's sale
        // label.
        if (product.isOn_sale()) {
            menuItemHolder.txtState.setText(context.getString(R.string.sale));
            menuItemHolder.txtState.setVisibility(View.VISIBLE);
        } else {
            menuItemHolder.txtState.setVisibility(View.GONE);
        }

        // A sale price of 0 hides the price but keeps its space; otherwise the regular price is
        // shown struck through only when nonzero and different, e.g. regular 15000 with sale 12000
        // shows "15,000" crossed out beside "12,000".
        if (product.getSale_price() == 0) {
            menuItemHolder.txtProductPrice.setVisibility(View.INVISIBLE);
        } else {
            if (product.getRegular_price() == 0 || product.getRegular_price() == product.getSale_price()) {
                menuItemHolder.txtProductPriceP.setVisibility(View.GONE);
            } else {
                menuItemHolder.txtProductPriceP.setVisibility(View.VISIBLE);
                // Amounts are formatted by ConfigApplication.format and joined to the currency
                // string by a form-feed character.
                menuItemHolder.txtProductPriceP.setText(new ConfigApplication().format(product.getRegular_price()) + "\f" + context.getString(R.string.currency));
                menuItemHolder.txtProductPriceP.setPaintFlags(menuItemHolder.txtProductPriceP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            menuItemHolder.txtProductPrice.setVisibility(View.VISIBLE);
            menuItemHolder.txtProductPrice.setText(new ConfigApplication().format(product.getSale_price()) + "\f" + context.getString(R.string.currency));
        }

        menuItemHolder.layProduct.setOnClickListener(v -> openProduct(product));

        menuItemHolder.imgAdd.setOnClickListener(v -> {
            // Variable products, out-of-stock ones and those with lumise customization set to yes
            // need the product page; none of the three getters may return null here, since
            // equalsIgnoreCase is called on them.
            if (product.getType().equalsIgnoreCase("variable")
                    || product.getStock_status().equalsIgnoreCase("outofstock")
                    || product.getLumise_customize().equalsIgnoreCase("yes")) {
                openProduct(product);
            } else {
                cartModel = listManagement.loadDataCart();
                // The check passes the same 0 that the new line carries, so tapping an item
                // already in the cart adds, logs and saves nothing, though the badge refresh and
                // snackbar still run.
                if (!listManagement.isExistInCart(cartModel, product.getId(), 0)) {
                    // The new line takes the list size plus one as its first value, e.g. after
                    // loading three lines it gets 4.
                    cartModel.add(new CartModel(cartModel.size() + 1, product.getId(), 0, "", 1, product.getSku(), product.getSale_price(), product.getRegular_price(),
                            product.getName(), product.getImage()));
                    paramsAddedToCart = new Bundle();
                    paramsAddedToCart.putString("fb_content_type", product.getCategory());
                    paramsAddedToCart.putString("fb_content_id", product.getSku());
                    paramsAddedToCart.putString("fb_description", product.getName());
                    paramsAddedToCart.putString("fb_currency", "MMK");
                    // The logged value is the regular price and the currency is fixed, whatever
                    // the sale price.
                    logger.logEvent("fb_mobile_add_to_cart", product.getRegular_price(), paramsAddedToCart);
                    // Saving before the badge refresh below matters, since that refresh follows
                    // the saved cart.
                    listManagement.saveDataCart(cartModel);
                }
                // The badges of the home and product screens follow the saved cart.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).setCartCount();
                } else if (context instanceof ProductActivity) {
                    ((ProductActivity) context).setCartCount();
                }
                // The action opens CartActivity from the row's context.
                Snackbar.make(v, context.getString(R.string.cart_success), Snackbar.LENGTH_LONG)
                        .setAction(context.getString(R.string.view_cart).toUpperCase(), v1 -> context.startActivity(new Intent(context, CartActivity.class)))
                        .show();
            }
        });

        // Resetting these on every bind clears any background color the layout gave them.
        menuItemHolder.imgProduct.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.layImage.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.layPrice.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * ProductActivity receives the product id under the extra key "id".
     */
    private void openProduct(ProductModel product) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("id", product.getId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return productModel != null ? productModel.size() : 0;
    }

    /**
     * Looks each view up once when the row is inflated; the references are reused each time
     * RecyclerView rebinds the row to another position.
     */
    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layPrice, layProduct;
        RelativeLayout layImage;
        ProgressBar rowProgressBar;
        ImageView imgProduct;
        Button imgAdd;
        TextView txtProductName, txtProductCategory, txtProductPriceP, txtProductPrice, txtState;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            layPrice = itemView.findViewById(R.id.layPrice);
            layProduct = itemView.findViewById(R.id.layProduct);
            layImage = itemView.findViewById(R.id.layImage);
            rowProgressBar = itemView.findViewById(R.id.rowProgressBar);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtProductCategory = itemView.findViewById(R.id.txtProductCategory);
            txtProductPriceP = itemView.findViewById(R.id.txtProductPriceP);
            txtProductPrice = itemView.findViewById(R.id.txtProductPrice);
            txtState = itemView.findViewById(R.id.txtState);
        }
    }
}
