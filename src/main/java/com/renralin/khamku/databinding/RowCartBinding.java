/*
 * Gives typed access to the row_cart layout: a LinearLayout root with a quantity EditText, four
 * ImageViews, a quantity LinearLayout, a ProgressBar and four TextViews beneath it. The inflate
 * overloads inflate the layout and pass its root to bind, which can also be used on an existing
 * tree. bind looks up each child by id in a fixed order and throws, naming the first one it cannot
 * find. layCart is the root itself, so it and getRoot() return the same view.
 */
package com.renralin.khamku.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

/**
 * Fields are final, so each binding keeps the views of the one row tree it was bound to.
 */
public final class RowCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editQuantity;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgProduct;

  /**
   * This is filled by casting the root rather than by lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout layCart;

  @NonNull
  public final LinearLayout layQuantity;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtProductPriceP;

  @NonNull
  public final TextView txtProductSku;

  /**
   * The constructor is private and runs only from bind, once all eleven lookups have returned
   * non-null views.
   */
  private RowCartBinding(@NonNull LinearLayout rootView, @NonNull EditText editQuantity,
      @NonNull ImageView imgAdd, @NonNull ImageView imgDelete, @NonNull ImageView imgMinus,
      @NonNull ImageView imgProduct, @NonNull LinearLayout layCart, @NonNull LinearLayout layQuantity,
      @NonNull ProgressBar progressBar, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice, @NonNull TextView txtProductPriceP,
      @NonNull TextView txtProductSku) {
    this.rootView = rootView;
    this.editQuantity = editQuantity;
    this.imgAdd = imgAdd;
    this.imgDelete = imgDelete;
    this.imgMinus = imgMinus;
    this.imgProduct = imgProduct;
    this.layCart = layCart;
    this.layQuantity = layQuantity;
    this.progressBar = progressBar;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtProductPriceP = txtProductPriceP;
    this.txtProductSku = txtProductSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout_ attributes go unresolved, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToRoot is false, so inflate returns the row root,
    // which is added to parent below if requested.
    View root = inflater.inflate(R.layout.row_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this labelled block with id left at the id that failed, and the
    // code after the block uses it for the message.
    missingId: {
      id = R.id.editQuantity;
      // findChildViewById searches beneath rootView and returns null when nothing there has the id
      // or rootView is not a ViewGroup.
      EditText editQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      // The root is cast here. After the five lookups above pass, a root other than a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      LinearLayout layCart = (LinearLayout) rootView;

      id = R.id.layQuantity;
      LinearLayout layQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layQuantity == null) {
        break missingId;
      }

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

      id = R.id.txtProductPriceP;
      TextView txtProductPriceP = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPriceP == null) {
        break missingId;
      }

      id = R.id.txtProductSku;
      TextView txtProductSku = ViewBindings.findChildViewById(rootView, id);
      if (txtProductSku == null) {
        break missingId;
      }

      // All eleven lookups passed, so every constructor argument is non-null.
      return new RowCartBinding((LinearLayout) rootView, editQuantity, imgAdd, imgDelete, imgMinus,
          imgProduct, layCart, layQuantity, progressBar, txtProductName, txtProductPrice,
          txtProductPriceP, txtProductSku);
    }
    // Example: if txtProductPrice and txtProductSku are both missing, the search stops at
    // txtProductPrice. The message names only that view, and txtProductSku is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
