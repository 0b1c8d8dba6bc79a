/*
 * Shows the user's wishlist as row_wishlist rows and lets each row open its product or add it to
 * the locally stored cart. Binding loads the image through Glide, shows or hides a sale badge, and
 * shows either no price, a single price, or a struck-through regular price beside the sale price.
 * The add button sends some products to ProductActivity. For the rest it loads the cart through
 * ListManagement, appends the item when absent, logs an add-to-cart event and saves the cart back;
 * a Snackbar then offers a jump to CartActivity.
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
import com.renralin.khamku.pojo.WishlistModel;
import com.renralin.khamku.ui.cart.in_app.CartActivity;
import com.renralin.khamku.ui.shop.ProductActivity;

import java.util.List;

public class RecyclerViewAdapterWishlist extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Reloaded from ListManagement on each add tap and saved back after appending, so the stored
     * cart, not this field, carries the contents between taps.
     */
    List<CartModel> cartModel;
    ListManagement listManagement;
    /**
     * Shared by every row's click listener; each product-row tap replaces it with a new intent
     * before starting the activity.
     */
    Intent intent;
    AppEventsLogger logger;
    Bundle paramsAddedToCart;
    int previousPosition = 0;
    private final List<WishlistModel> wishlistModel;

    public RecyclerViewAdapterWishlist(List<WishlistModel> wishlistModel, Context context) {
        this.wishlistModel = wishlistModel;
        this.context = context;
        // Created once per adapter and reused by every add-to-cart tap to load, check and save the
        // cart.
        listManagement = new ListManagement(context);
        logger = AppEventsLogger.newLogger(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_wishlist, parent, false);

        return new MenuItemViewHolder(view);
    }

    @Override

    @SuppressWarnings("deprecation")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // Both callbacks hide the row spinner and return false, leaving Glide to draw the image,
        // or the launcher icon if loading fails.
        Glide.with(context)
                .load(wishlistModel.get(position).getImage())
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

        menuItemHolder.txtProductName.setText(wishlistModel.get(position).getName());
        menuItemHolder.txtProductCategory.setText(wishlistModel.get(position).getCategory());
        // Visibility is set in both branches because a recycled row may still show the badge of a
        // sale item bound to it earlier.
        if (wishlistModel.get(position).isOn_sale()) {
            menuItemHolder.txtState.setText(context.getString(R.string.sale));
            menuItemHolder.txtState.setVisibility(View.VISIBLE);
        } else {
            menuItemHolder.txtState.setVisibility(View.GONE);
        }

        // A sale price of 0 hides the price with INVISIBLE, which keeps its space in the row
        // layout.
        if (wishlistModel.get(position).getSale_price() == 0) {
            menuItemHolder.txtProductPrice.setVisibility(View.INVISIBLE);
        } else {
            // With no regular price, or one equal to the sale price, only the sale price shows and
            // its strike-through is cleared. Otherwise the regular price appears struck through
            // beside it: regular 5000 and sale 4000 show 5000 crossed out next to 4000.
            if (wishlistModel.get(position).getRegular_price() == 0 || wishlistModel.get(position).getRegular_price() == wishlistModel.get(position).getSale_price()) {
                menuItemHolder.txtProductPriceP.setVisibility(View.GONE);
                menuItemHolder.txtProductPrice.setPaintFlags(menuItemHolder.txtProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                menuItemHolder.txtProductPriceP.setVisibility(View.VISIBLE);
                // The formatted amount and the currency label are joined by a form-feed character.
                menuItemHolder.txtProductPriceP.setText(new ConfigApplication().format(wishlistModel.get(position).getRegular_price()) + "\f" + context.getString(R.string.currency));
                menuItemHolder.txtProductPriceP.setPaintFlags(menuItemHolder.txtProductPriceP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            menuItemHolder.txtProductPrice.setVisibility(View.VISIBLE);
            menuItemHolder.txtProductPrice.setText(new ConfigApplication().format(wishlistModel.get(position).getSale_price()) + "\f" + context.getString(R.string.currency));
        }

        menuItemHolder.layProduct.setOnClickListener(v -> {
            // handle product layout
            intent = new Intent(context, ProductActivity.class);
            intent.putExtra("id", wishlistModel.get(position).getProduct_id());
            context.startActivity(intent);
        });

        menuItemHolder.imgAdd.setOnClickListener(v -> {
            // handle add to cart
            if (wishlistModel.get(position).getType().equalsIgnoreCase("variable") ||
                    wishlistModel.get(position).getStock_status().equalsIgnoreCase("outofstock")
                    || wishlistModel.get(position).getLumise_customize().equalsIgnoreCase("yes")) {
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("id", wishlistModel.get(position).getProduct_id());
                context.startActivity(intent);
            } else {
                // add to cart
                cartModel = listManagement.loadDataCart();
                // The existence check passes 0 as its third argument, matching the 0 in the same
                // slot of the new CartModel. The first constructor argument is one past the
                // current size, so with 2 entries already stored the new one gets 3.
                if (!listManagement.isExistInCart(cartModel, wishlistModel.get(position).getProduct_id(), 0) || cartModel.size() == 0) {
                    cartModel.add(new CartModel(cartModel.size() + 1, wishlistModel.get(position).getProduct_id(), 0, "", 1, wishlistModel.get(position).getSku(), wishlistModel.get(position).getSale_price(), wishlistModel.get(position).getRegular_price(),
                            wishlistModel.get(position).getName(), wishlistModel.get(position).getImage()));
                    // The event carries the category, SKU, name and a fixed MMK currency, and uses
                    // the regular price as the logged value.
                    paramsAddedToCart = new Bundle();
                    paramsAddedToCart.putString("fb_content_type", wishlistModel.get(position).getCategory());
                    paramsAddedToCart.putString("fb_content_id", wishlistModel.get(position).getSku());
                    paramsAddedToCart.putString("fb_description", wishlistModel.get(position).getName());
                    paramsAddedToCart.putString("fb_currency", "MMK");
                    logger.logEvent("fb_mobile_add_to_cart", wishlistModel.get(position).getRegular_price(), paramsAddedToCart);
                    // Saving happens only when an entry was appended; an item already in the cart
                    // leaves the stored cart as it was.
                    listManagement.saveDataCart(cartModel);
                }
                // The success Snackbar shows whether the item was just added or was already
                // present, and its action opens CartActivity.
                Snackbar.make(v, context.getString(R.string.cart_success), Snackbar.LENGTH_LONG)
                        .setAction(context.getString(R.string.view_cart).toUpperCase(), v1 -> context.startActivity(new Intent(context, CartActivity.class)))
                        .show();
            }
        });

        // These backgrounds are set to transparent on every bind, so no background from the layout
        // or an earlier bind stays on these views.
        menuItemHolder.imgProduct.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.txtProductName.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.txtProductCategory.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.layImage.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.layPrice.setBackgroundColor(Color.TRANSPARENT);

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so no bind is attempted on it.
        return wishlistModel != null ? wishlistModel.size() : 0;

    }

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
