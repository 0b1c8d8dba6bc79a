/*
 * Wraps the row_order_cart layout, giving callers a button, an image, a progress bar, three text
 * views and the LinearLayout root as non-null fields. Both inflate overloads end in bind, and bind
 * may also receive a view inflated elsewhere. bind looks children up in field order and throws a
 * NullPointerException naming the first missing ID, so a returned binding has every field set.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class RowOrderCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddReview;

  @NonNull
  public final ImageView imgProduct;

  /**
   * The root view itself, filled in bind by a cast rather than an ID lookup, so it equals getRoot.
   */
  @NonNull
  public final LinearLayout layCart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtProductSku;

  private RowOrderCartBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddReview,
      @NonNull ImageView imgProduct, @NonNull LinearLayout layCart,
      @NonNull ProgressBar progressBar, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice, @NonNull TextView txtProductSku) {
    this.rootView = rootView;
    this.btnAddReview = btnAddReview;
    this.imgProduct = imgProduct;
    this.layCart = layCart;
    this.progressBar = progressBar;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtProductSku = txtProductSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from; use the
    // three-argument form when the row's container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the row, not parent; addView then attaches it on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_order_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderCartBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // Two lookups precede the root cast: if btnAddReview is absent the result is a
    // NullPointerException naming it, but with btnAddReview and imgProduct both present a root
    // that is not a LinearLayout throws ClassCastException instead.
    missingId: {
      id = R.id.btnAddReview;
      Button btnAddReview = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReview == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      LinearLayout layCart = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.txtProductSku;
      TextView txtProductSku = ViewBindings.findChildViewById(rootView, id);
      if (txtProductSku == null) {
        break missingId;
      }

      return new RowOrderCartBinding((LinearLayout) rootView, btnAddReview, imgProduct, layCart,
          progressBar, txtProductName, txtProductPrice, txtProductSku);
    }
    // E.g. all views present except txtProductPrice and txtProductSku gives "Missing required view
    // with ID: com.renralin.khamku:id/txtProductPrice", since lookup stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
