/*
 * Binds R.layout.include_checkout_2, whose NestedScrollView root holds a RecyclerView and a
 * TextView. inflate builds the view tree, and bind checks that both children exist before creating
 * the binding. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class IncludeCheckout2Binding implements ViewBinding {
  /**
   * Shares its instance with layCheckout2.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView layCheckout2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNumberItems;

  private IncludeCheckout2Binding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView layCheckout2, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtNumberItems) {
    this.rootView = rootView;
    this.layCheckout2 = layCheckout2;
    this.recyclerView = recyclerView;
    this.txtNumberItems = txtNumberItems;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCheckout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCheckout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root; parent only supplies layout params,
    // and the explicit attach below needs it non-null.
    View root = inflater.inflate(R.layout.include_checkout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCheckout2Binding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Cast first, so a wrong root type fails before either child lookup.
      NestedScrollView layCheckout2 = (NestedScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtNumberItems;
      TextView txtNumberItems = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberItems == null) {
        break missingId;
      }

      return new IncludeCheckout2Binding((NestedScrollView) rootView, layCheckout2, recyclerView,
          txtNumberItems);
    }
    // id holds whichever lookup broke out: recyclerView if both are absent, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
