/*
 * Binds R.layout.include_layout_check_internet, which has a LinearLayout root and one required
 * TextView. inflate produces the view, and bind casts the root and looks up the TextView. If the
 * TextView is missing, bind throws a NullPointerException naming txtCheck's id.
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

public final class IncludeLayoutCheckInternetBinding implements ViewBinding {
  /**
   * Same instance as layCheck.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layCheck;

  @NonNull
  public final TextView txtCheck;

  private IncludeLayoutCheckInternetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layCheck, @NonNull TextView txtCheck) {
    this.rootView = rootView;
    this.layCheck = layCheck;
    this.txtCheck = txtCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutCheckInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutCheckInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. parent, when given, only shapes
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_check_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutCheckInternetBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a LinearLayout fails with ClassCastException
      // rather than the missing-view error.
      LinearLayout layCheck = (LinearLayout) rootView;

      id = R.id.txtCheck;
      TextView txtCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck == null) {
        break missingId;
      }

      return new IncludeLayoutCheckInternetBinding((LinearLayout) rootView, layCheck, txtCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
