/*
 * Inflates activity_checkout_native and binds its LinearLayout root to ten children: three
 * ImageViews, two RelativeLayouts, two LinearLayouts and three TextViews. The path is inflate, an
 * optional attach to a parent, then bind. bind checks each id in declaration order and builds the
 * instance only when all ten are found; otherwise it throws an exception naming the first missing
 * one.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class ActivityCheckoutNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck1;

  @NonNull
  public final ImageView imgCheck2;

  @NonNull
  public final ImageView imgCheck3;

  /**
   * imgLine1 and imgLine2 hold RelativeLayout views, not ImageViews, so code using them gets
   * ViewGroup methods rather than ImageView ones.
   */
  @NonNull
  public final RelativeLayout imgLine1;

  @NonNull
  public final RelativeLayout imgLine2;

  @NonNull
  public final LinearLayout layBack;

  /**
   * Bound from the view with id price_holder.
   */
  @NonNull
  public final LinearLayout priceHolder;

  @NonNull
  public final TextView txtCheckOutPrice;

  @NonNull
  public final TextView txtResume;

  @NonNull
  public final TextView txtTitlePage;

  /**
   * Parameters of the same type, such as the three ImageViews or the three TextViews, are matched
   * by position only, so bind must pass them in exactly this order.
   */
  private ActivityCheckoutNativeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCheck1, @NonNull ImageView imgCheck2, @NonNull ImageView imgCheck3,
      @NonNull RelativeLayout imgLine1, @NonNull RelativeLayout imgLine2,
      @NonNull LinearLayout layBack, @NonNull LinearLayout priceHolder,
      @NonNull TextView txtCheckOutPrice, @NonNull TextView txtResume,
      @NonNull TextView txtTitlePage) {
    this.rootView = rootView;
    this.imgCheck1 = imgCheck1;
    this.imgCheck2 = imgCheck2;
    this.imgCheck3 = imgCheck3;
    this.imgLine1 = imgLine1;
    this.imgLine2 = imgLine2;
    this.layBack = layBack;
    this.priceHolder = priceHolder;
    this.txtCheckOutPrice = txtCheckOutPrice;
    this.txtResume = txtResume;
    this.txtTitlePage = txtTitlePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree. The addView below attaches it when
    // asked and throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.activity_checkout_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutNativeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Ten lookups follow. A missing txtTitlePage, the last one, is detected only after all nine
    // earlier views are resolved, while a missing imgCheck1 stops the search at once.
    missingId: {
      id = R.id.imgCheck1;
      ImageView imgCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck1 == null) {
        break missingId;
      }

      id = R.id.imgCheck2;
      ImageView imgCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck2 == null) {
        break missingId;
      }

      id = R.id.imgCheck3;
      ImageView imgCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck3 == null) {
        break missingId;
      }

      id = R.id.imgLine1;
      RelativeLayout imgLine1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLine1 == null) {
        break missingId;
      }

      id = R.id.imgLine2;
      RelativeLayout imgLine2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLine2 == null) {
        break missingId;
      }

      id = R.id.layBack;
      LinearLayout layBack = ViewBindings.findChildViewById(rootView, id);
      if (layBack == null) {
        break missingId;
      }

      id = R.id.price_holder;
      LinearLayout priceHolder = ViewBindings.findChildViewById(rootView, id);
      if (priceHolder == null) {
        break missingId;
      }

      id = R.id.txtCheckOutPrice;
      TextView txtCheckOutPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckOutPrice == null) {
        break missingId;
      }

      id = R.id.txtResume;
      TextView txtResume = ViewBindings.findChildViewById(rootView, id);
      if (txtResume == null) {
        break missingId;
      }

      id = R.id.txtTitlePage;
      TextView txtTitlePage = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ActivityCheckoutNativeBinding((LinearLayout) rootView, imgCheck1, imgCheck2,
          imgCheck3, imgLine1, imgLine2, layBack, priceHolder, txtCheckOutPrice, txtResume,
          txtTitlePage);
    }
    // The package:type/entry name from getResourceName lets the message say which of the ten ids
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
