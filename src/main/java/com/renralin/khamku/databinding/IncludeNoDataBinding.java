/*
 * Wraps the include_no_data layout, whose root LinearLayout is the only view it exposes. Both
 * inflate overloads end in bind, which does no lookups and simply casts the root.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renralin.khamku.R;

public final class IncludeNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layNoData;

  private IncludeNoDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layNoData) {
    this.rootView = rootView;
    this.layNoData = layNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoDataBinding bind(@NonNull View rootView) {
    // This guard runs despite @NonNull, so a null root fails here with the message "rootView"
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layNoData is the root itself, so it and getRoot() are the same LinearLayout. A root of any
    // other type fails with ClassCastException.
    LinearLayout layNoData = (LinearLayout) rootView;

    return new IncludeNoDataBinding((LinearLayout) rootView, layNoData);
  }
}
