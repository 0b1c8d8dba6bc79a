/*
 * Displays the shopping cart as a RecyclerView and lets the user change it in place: each row
 * shows the product image, name, option or SKU with quantity, and current and former price, with
 * delete, plus and minus buttons. The handlers edit the CartModel list they were given directly,
 * then call notifyDataSetChanged so every row is rebound from fresh data. After each edit, if the
 * hosting context is a CartActivity, setCheckOutPrice is called so the screen's total follows the
 * list. Each CartModel's sale and regular prices are treated as line totals for its quantity,
 * which the plus and minus handlers rescale through a unit price.
 */
package com.renralin.khamku.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.renralin.khamku.ui.cart.in_app.CartActivity;
import com.renralin.khamku.ui.shop.ProductActivity;

import java.util.List;

public class RecyclerViewAdapterCart  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    /**
     * The caller's own list object, so deletions and price or quantity edits made here are visible
     * to whoever else holds it.
     */
    private final List<CartModel> cartModel;
    int previousPosition = 0;

    public RecyclerViewAdapterCart(List<CartModel> cartModel, Context context) {
        this.cartModel = cartModel;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart, parent,false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewAdapterCart.MenuItemViewHolder menuItemHolder = (RecyclerViewAdapterCart.MenuItemViewHolder)holder;

        // The row's progress bar is hidden once the image is ready; a failed load falls back to
        // the round launcher icon set through error().
        Glide.with(context)
                .load(cartModel.get(position).getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    // Returning false lets Glide apply the error drawable to the target itself.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .error(R.mipmap.ic_launcher_round)
                .into(menuItemHolder.imgProduct);


        // Tapping the image opens ProductActivity with the product id under the "id" key.
        menuItemHolder.imgProduct.setOnClickListener(view -> {
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("id", cartModel.get(position).getProduct_id());
            context.startActivity(intent);
        });

        // Concatenation with an empty string turns the quantity into text before it is shown.
        menuItemHolder.editQuantity.setText(""+ cartModel.get(position).getQuantity());

        menuItemHolder.txtProductName.setText(cartModel.get(position).getProduct_name());

        // Rows with no option text fall back to the SKU; for option "Red" and quantity 2 the label
        // is Red, /, 2 and the pcs string joined by form feeds.
        if(cartModel.get(position).getOption().isEmpty()){
            menuItemHolder.txtProductSku.setText(cartModel.get(position).getSku() + "\f/\f" + cartModel.get(position).getQuantity() + "\f" + context.getString(R.string.pcs));
        }else{
            menuItemHolder.txtProductSku.setText(cartModel.get(position).getOption() + "\f/\f" + cartModel.get(position).getQuantity() + "\f" + context.getString(R.string.pcs));
        }

        // The old price is hidden when there is no regular price (0.0) or no discount (regular
        // equals sale), and the strike-through flag is masked off the current price.
        if (cartModel.get(position).getRegular_price()== 0.0 || cartModel.get(position).getRegular_price()==cartModel.get(position).getSale_price()) {
            menuItemHolder.txtProductPriceP.setVisibility(View.GONE);
            menuItemHolder.txtProductPrice.setPaintFlags(menuItemHolder.txtProductPrice.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        }else{
            // Otherwise the regular price is shown in red and struck through beside the sale
            // price, both formatted by ConfigApplication.format with the currency string appended.
            menuItemHolder.txtProductPriceP.setVisibility(View.VISIBLE);
            menuItemHolder.txtProductPriceP.setText(new ConfigApplication().format(cartModel.get(position).getRegular_price()) + "\f" + context.getString(R.string.currency));
            menuItemHolder.txtProductPriceP.setTextColor(ContextCompat.getColor(context, R.color.red));
            menuItemHolder.txtProductPriceP.setPaintFlags(menuItemHolder.txtProductPriceP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        menuItemHolder.txtProductPrice.setText(new ConfigApplication().format(cartModel.get(position).getSale_price()) + "\f" + context.getString(R.string.currency));

        menuItemHolder.imgDelete.setOnClickListener(view -> {

            // Removes the item from the shared list and rebinds every row, so each remaining row's
            // listeners pick up its new position.
            cartModel.remove(position);
            notifyDataSetChanged();

            // The local copy shadows the field; the checkout total is refreshed only when the
            // adapter was built with a CartActivity as its context.
            Context context = this.context;
            if(context instanceof CartActivity){
                ((CartActivity) context).setCheckOutPrice();
            }
        });

        menuItemHolder.imgAdd.setOnClickListener(view -> {

            // Prices are rescaled with the old quantity before it changes: sale price 30 at
            // quantity 3 gives a unit price of 10, so the new total is 10 × 4 = 40 and quantity
            // becomes 4; updating the quantity first would divide by the wrong count.
            cartModel.get(position).setSale_price((cartModel.get(position).getSale_price()/cartModel.get(position).getQuantity())*(cartModel.get(position).getQuantity()+1));
            cartModel.get(position).setRegular_price((cartModel.get(position).getRegular_price()/cartModel.get(position).getQuantity())*(cartModel.get(position).getQuantity()+1));
            cartModel.get(position).setQuantity(cartModel.get(position).getQuantity()+1);

            notifyDataSetChanged();

            Context context = this.context;
            if(context instanceof CartActivity){
                ((CartActivity) context).setCheckOutPrice();
            }

        });

        menuItemHolder.imgMinus.setOnClickListener(view -> {

            // The quantity never drops below one: at one, dividing by one leaves both prices as
            // they are and the quantity stays 1, so removing the item is left to imgDelete.
            if(cartModel.get(position).getQuantity() == 1){
                cartModel.get(position).setSale_price((cartModel.get(position).getSale_price()/cartModel.get(position).getQuantity()));
                cartModel.get(position).setRegular_price((cartModel.get(position).getRegular_price()/cartModel.get(position).getQuantity()));
                cartModel.get(position).setQuantity(1);
            }else{
                // The same rescaling as imgAdd in reverse: sale price 40 at quantity 4 becomes 10
                // × 3 = 30 with quantity 3.
                cartModel.get(position).setSale_price((cartModel.get(position).getSale_price()/cartModel.get(position).getQuantity())*(cartModel.get(position).getQuantity()-1));
                cartModel.get(position).setRegular_price((cartModel.get(position).getRegular_price()/cartModel.get(position).getQuantity())*(cartModel.get(position).getQuantity()-1));
                cartModel.get(position).setQuantity(cartModel.get(position).getQuantity()-1);
            }

            notifyDataSetChanged();

            Context context = this.context;
            if(context instanceof CartActivity){
                ((CartActivity) context).setCheckOutPrice();
            }

        });

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        if(cartModel == null) {
            return 0;
        }
        return cartModel.size();
    }

    /**
     * Holds the row_cart child views, found once when the row is inflated, so each bind only fills
     * them.
     */
    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        ImageView imgDelete;
        ImageView imgAdd;
        ImageView imgMinus;
        TextView txtProductName;
        TextView txtProductSku;
        TextView txtProductPrice;
        TextView txtProductPriceP;
        LinearLayout layCart;
        ProgressBar progressBar;
        EditText editQuantity;

        public MenuItemViewHolder(View view) {
            super(view);
            imgProduct = view.findViewById(R.id.imgProduct);
            imgDelete = view.findViewById(R.id.imgDelete);
            imgAdd = view.findViewById(R.id.imgAdd);
            imgMinus = view.findViewById(R.id.imgMinus);

            txtProductName = view.findViewById(R.id.txtProductName);
            txtProductSku = view.findViewById(R.id.txtProductSku);
            txtProductPrice = view.findViewById(R.id.txtProductPrice);
            txtProductPriceP = view.findViewById(R.id.txtProductPriceP);
            layCart = view.findViewById(R.id.layCart);

            progressBar = view.findViewById(R.id.progressBar);
            editQuantity = view.findViewById(R.id.editQuantity);
        }
    }
}
