/*
 * Binds the dialog_payment_gateway layout: a RelativeLayout root with four LinearLayout option
 * rows, layPOD, layPaypal, layRazorpay and layVisa. inflate creates the view tree and delegates to
 * bind. bind looks up the four ids in that order and returns an instance holding them in public
 * final fields. It throws a NullPointerException naming the first id that is missing. Callers hook
 * a click listener onto each row and show getRoot() as the dialog.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class DialogPaymentGatewayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layPOD;

  @NonNull
  public final LinearLayout layPaypal;

  @NonNull
  public final LinearLayout layRazorpay;

  @NonNull
  public final LinearLayout layVisa;

  private DialogPaymentGatewayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layPOD, @NonNull LinearLayout layPaypal,
      @NonNull LinearLayout layRazorpay, @NonNull LinearLayout layVisa) {
    this.rootView = rootView;
    this.layPOD = layPOD;
    this.layPaypal = layPaypal;
    this.layRazorpay = layRazorpay;
    this.layVisa = layVisa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params. The explicit addView below is
    // the only attaching step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentGatewayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so that, after any break, it identifies the row that was
      // not found.
      id = R.id.layPOD;
      LinearLayout layPOD = ViewBindings.findChildViewById(rootView, id);
      if (layPOD == null) {
        break missingId;
      }

      id = R.id.layPaypal;
      LinearLayout layPaypal = ViewBindings.findChildViewById(rootView, id);
      if (layPaypal == null) {
        break missingId;
      }

      id = R.id.layRazorpay;
      LinearLayout layRazorpay = ViewBindings.findChildViewById(rootView, id);
      if (layRazorpay == null) {
        break missingId;
      }

      id = R.id.layVisa;
      LinearLayout layVisa = ViewBindings.findChildViewById(rootView, id);
      if (layVisa == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot()'s return type; a layout whose root
      // is another type throws ClassCastException here.
      return new DialogPaymentGatewayBinding((RelativeLayout) rootView, layPOD, layPaypal,
          layRazorpay, layVisa);
    }
    // Example: with layRazorpay removed from the layout, the first two lookups succeed and the
    // third breaks, so the message names layRazorpay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
