/*
 * Inflates activity_cart and holds references to its RelativeLayout root and five children: a back
 * layout, a price holder, a RecyclerView, a SwipeRefreshLayout and a checkout price TextView. The
 * flow is inflate without attaching, add to the parent only if asked, then bind. bind resolves
 * each id in order and throws an exception naming the first one that is missing.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layBack;

  /**
   * Bound from the view with id price_holder, not from an id spelled like the field, so renaming
   * the field does not change which view is found.
   */
  @NonNull
  public final LinearLayout priceHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtCheckOutPrice;

  private ActivityCartBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layBack,
      @NonNull LinearLayout priceHolder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtCheckOutPrice) {
    this.rootView = rootView;
    this.layBack = layBack;
    this.priceHolder = priceHolder;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtCheckOutPrice = txtCheckOutPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // With five lookups, a missing txtCheckOutPrice is reported only after the first four views
    // are found. If recyclerView and swipeRefreshLayout are both absent, only recyclerView is
    // named.
    missingId: {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtCheckOutPrice;
      TextView txtCheckOutPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckOutPrice == null) {
        break missingId;
      }

      // The root here is cast to RelativeLayout, so the layout's top element must be a
      // RelativeLayout or this throws ClassCastException.
      return new ActivityCartBinding((RelativeLayout) rootView, layBack, priceHolder, recyclerView,
          swipeRefreshLayout, txtCheckOutPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
