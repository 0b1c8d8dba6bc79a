/*
 * Binds the row_product layout's views to typed, final fields: an add button, a shaped product
 * image, two containers, a rating bar, a progress bar and five text views. inflate builds the tree
 * from R.layout.row_product and passes its root to bind. bind looks up eleven children below the
 * root in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it creates the instance through the private constructor, and getRoot returns the
 * LinearLayout root.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renralin.khamku.R;

public final class RowProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button imgAdd;

    @NonNull
    public final PorterShapeImageView imgProduct;

    @NonNull
    public final RelativeLayout layImage;

    @NonNull
    public final LinearLayout layPrice;

    /**
     * Not a child lookup: bind assigns the cast root here, so layProduct and getRoot() refer to
     * the same LinearLayout.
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
     * Private, so every instance comes from bind with each looked-up child already checked
     * non-null.
     */
    private RowProductBinding(@NonNull LinearLayout rootView, @NonNull Button imgAdd,
            @NonNull PorterShapeImageView imgProduct, @NonNull RelativeLayout layImage,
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
    public static RowProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot turn the root's layout_width and layout_height into
        // params; a container adding this view later uses its own default params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row root even when a parent is given; the parent
        // only lets the inflater create matching layout params.
        View root = inflater.inflate(R.layout.row_product, parent, false);
        // Requires a non-null parent when true, because the view is added to it directly without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProductBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Checks run in this order, and the first null ends the search; when several ids are
            // absent the message names the earliest, for example imgAdd before txtState.
            id = R.id.imgAdd;
            Button imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.imgProduct;
            PorterShapeImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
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

            // Casting the root here throws ClassCastException for a non-LinearLayout root, but
            // only after the four lookups above have succeeded.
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

            // The same root is passed twice, as rootView and, through layProduct, as the
            // layProduct field.
            return new RowProductBinding((LinearLayout) rootView, imgAdd, imgProduct, layImage,
                    layPrice, layProduct, ratingBar, rowProgressBar, txtProductCategory,
                    txtProductName, txtProductPrice, txtProductPriceP, txtState);
        }
        // Worked case: a layout with every view except ratingBar leaves id at R.id.ratingBar, so
        // the exception reads Missing required view with ID: followed by package:id/ratingBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
