/*
 * Binds the row_product_horizontal layout's views to typed, final fields: an add button, a plain
 * ImageView for the product, two containers, a rating bar, a progress bar and five text views.
 * Both inflate overloads create the tree from R.layout.row_product_horizontal and forward its root
 * to bind. bind searches below the root for eleven ids one after another and throws a
 * NullPointerException for the first that is absent. Otherwise it builds the instance through the
 * private constructor. getRoot returns that root LinearLayout.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class RowProductHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button imgAdd;

    /**
     * Typed as a plain ImageView, so bind accepts any ImageView subclass carrying this id.
     */
    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final RelativeLayout layImage;

    @NonNull
    public final LinearLayout layPrice;

    /**
     * Filled from the root itself rather than from a lookup, so it is identical to the view
     * getRoot() returns.
     */
    @NonNull
    public final LinearLayout layProduct;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final ProgressBar rowProgressBar;

    @NonNull
    public final TextView txtProductCategory;

    @NonNull
    public final TextView txtProductName;

    @NonNull
    public final TextView txtProductPrice;

    @NonNull
    public final TextView txtProductPriceP;

    @NonNull
    public final TextView txtState;

    /**
     * Private; bind is the only path that creates an instance, after confirming every looked-up
     * child exists.
     */
    private RowProductHorizontalBinding(@NonNull LinearLayout rootView, @NonNull Button imgAdd,
            @NonNull ImageView imgProduct, @NonNull RelativeLayout layImage,
            @NonNull LinearLayout layPrice, @NonNull LinearLayout layProduct,
            @NonNull RatingBar ratingBar, @NonNull ProgressBar rowProgressBar,
            @NonNull TextView txtProductCategory, @NonNull TextView txtProductName,
            @NonNull TextView txtProductPrice, @NonNull TextView txtProductPriceP,
            @NonNull TextView txtState) {
        this.rootView = rootView;
        this.imgAdd = imgAdd;
        this.imgProduct = imgProduct;
        this.layImage = layImage;
        this.layPrice = layPrice;
        this.layProduct = layProduct;
        this.ratingBar = ratingBar;
        this.rowProgressBar = rowProgressBar;
        this.txtProductCategory = txtProductCategory;
        this.txtProductName = txtProductName;
        this.txtProductPrice = txtProductPrice;
        this.txtProductPriceP = txtProductPriceP;
        this.txtState = txtState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowProductHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so no layout params are derived from a container during inflation
        // and attaching is skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProductHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the row root; a supplied parent
        // is used only to generate suitable layout params.
        View root = inflater.inflate(R.layout.row_product_horizontal, parent, false);
        // A true flag with a null parent throws at addView, so callers that attach must pass a
        // real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProductHorizontalBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The lookup order decides which id is reported when more than one is absent; imgAdd
            // is checked first and txtState last.
            id = R.id.imgAdd;
            Button imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.imgProduct;
            ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
            if (imgProduct == null) {
                break missingId;
            }

            id = R.id.layImage;
            RelativeLayout layImage = ViewBindings.findChildViewById(rootView, id);
            if (layImage == null) {
                break missingId;
            }

            id = R.id.layPrice;
            LinearLayout layPrice = ViewBindings.findChildViewById(rootView, id);
            if (layPrice == null) {
                break missingId;
            }

            // A root of any other type fails here with ClassCastException, which happens only once
            // imgAdd, imgProduct, layImage and layPrice have been found.
            LinearLayout layProduct = (LinearLayout) rootView;

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rowProgressBar;
            ProgressBar rowProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (rowProgressBar == null) {
                break missingId;
            }

            id = R.id.txtProductCategory;
            TextView txtProductCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtProductCategory == null) {
                break missingId;
            }

            id = R.id.txtProductName;
            TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
            if (txtProductName == null) {
                break missingId;
            }

            id = R.id.txtProductPrice;
            TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtProductPrice == null) {
                break missingId;
            }

            id = R.id.txtProductPriceP;
            TextView txtProductPriceP = ViewBindings.findChildViewById(rootView, id);
            if (txtProductPriceP == null) {
                break missingId;
            }

            id = R.id.txtState;
            TextView txtState = ViewBindings.findChildViewById(rootView, id);
            if (txtState == null) {
                break missingId;
            }

            return new RowProductHorizontalBinding((LinearLayout) rootView, imgAdd, imgProduct,
                    layImage, layPrice, layProduct, ratingBar, rowProgressBar, txtProductCategory,
                    txtProductName, txtProductPrice, txtProductPriceP, txtState);
        }
        // Example: if txtProductPriceP is the only absent view, every earlier check passes, id is
        // left at R.id.txtProductPriceP, and its package:id/txtProductPriceP name is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
