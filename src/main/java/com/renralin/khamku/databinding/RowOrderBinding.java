/*
 * Wraps the row_order layout, exposing the LinearLayout root and four text views as non-null
 * fields. The inflate overloads produce the view tree and pass it to bind, which can also be
 * called directly. bind resolves the text views in a fixed order and throws on the first absent
 * one, naming its ID.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class RowOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root view by a cast in bind, so it is always the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layOrder;

  @NonNull
  public final TextView txtOrderCreate;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtOrderState;

  @NonNull
  public final TextView txtOrderTotal;

  private RowOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layOrder,
      @NonNull TextView txtOrderCreate, @NonNull TextView txtOrderId,
      @NonNull TextView txtOrderState, @NonNull TextView txtOrderTotal) {
    this.rootView = rootView;
    this.layOrder = layOrder;
    this.txtOrderCreate = txtOrderCreate;
    this.txtOrderId = txtOrderId;
    this.txtOrderState = txtOrderState;
    this.txtOrderTotal = txtOrderTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row's own root is returned because attachToRoot is false; attaching afterwards is
    // optional and needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before missing children are checked.
    missingId: {
      LinearLayout layOrder = (LinearLayout) rootView;

      id = R.id.txtOrderCreate;
      TextView txtOrderCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCreate == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtOrderState;
      TextView txtOrderState = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderState == null) {
        break missingId;
      }

      id = R.id.txtOrderTotal;
      TextView txtOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTotal == null) {
        break missingId;
      }

      return new RowOrderBinding((LinearLayout) rootView, layOrder, txtOrderCreate, txtOrderId,
          txtOrderState, txtOrderTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. "Missing required view with ID: com.renralin.khamku:id/txtOrderState" when only
    // txtOrderState is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
