/*
 * Holds typed references to the views of the row_wishlist layout, so callers read fields instead
 * of looking up ids. Both inflate overloads inflate that layout and pass its root to bind, and
 * bind is the only way to build an instance. bind looks up each child view by id in a fixed order.
 * It either returns a binding with every field set or throws a NullPointerException that names the
 * resource of the first id it could not find. The root view is itself a LinearLayout and serves
 * both as getRoot and as layProduct.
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

public final class RowWishlistBinding implements ViewBinding {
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
   * Private, so every instance comes from bind, which passes only views it has already found; that
   * is what makes the non-null annotations on the fields hold.
   */
  private RowWishlistBinding(@NonNull LinearLayout rootView, @NonNull Button imgAdd,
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
  public static RowWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the layout's root are not turned into layout
    // parameters and the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true, so the returned view is the row
    // itself rather than the parent; the parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.row_wishlist, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWishlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each lookup stores its id before searching. For example, if imgAdd and imgProduct are found
    // but layImage is not, the exception names layImage and the later lookups never run.
    missingId: {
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

      // layProduct is not searched for: the root itself is that view. A root of any other type
      // fails this cast with a ClassCastException before the lookups after it run.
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

      return new RowWishlistBinding((LinearLayout) rootView, imgAdd, imgProduct, layImage, layPrice,
          layProduct, ratingBar, rowProgressBar, txtProductCategory, txtProductName,
          txtProductPrice, txtProductPriceP, txtState);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
