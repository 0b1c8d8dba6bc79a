/*
 * Wraps the row_order_summary layout, exposing an image, a progress bar, five text views and the
 * LinearLayout root as non-null fields. Callers reach bind through either inflate overload or by
 * calling it on an already inflated view. bind resolves seven children in a fixed order and throws
 * on the first absent one, so no instance is ever built with a null field.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class RowOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  /**
   * Same object as getRoot, because bind casts the root view into it instead of looking it up by
   * ID.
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
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtTaxNotice;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private, so instances come only from bind, which passes the constructor arguments only after
   * checking that none is null.
   */
  private RowOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProduct,
      @NonNull LinearLayout layCart, @NonNull ProgressBar progressBar,
      @NonNull TextView txtProductName, @NonNull TextView txtProductPrice,
      @NonNull TextView txtQuantity, @NonNull TextView txtTaxNotice, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.layCart = layCart;
    this.progressBar = progressBar;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtQuantity = txtQuantity;
    this.txtTaxNotice = txtTaxNotice;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into LayoutParams until the
    // row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.row_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderSummaryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // The root cast follows the imgProduct lookup, so a missing imgProduct is reported by ID
    // before the root type is checked; after that the remaining six lookups each need their view
    // present.
    missingId: {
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

      id = R.id.txtQuantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txtTaxNotice;
      TextView txtTaxNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxNotice == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new RowOrderSummaryBinding((LinearLayout) rootView, imgProduct, layCart, progressBar,
          txtProductName, txtProductPrice, txtQuantity, txtTaxNotice, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. "Missing required view with ID: com.renralin.khamku:id/txtTaxNotice" when txtTaxNotice
    // is the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
