/*
 * Binds R.layout.include_layout_progress, a layout with a RelativeLayout root and no child views
 * to look up. bind therefore needs no labelled block and only checks and casts the root.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renralin.khamku.R;

public final class IncludeLayoutProgressBinding implements ViewBinding {
  /**
   * Same instance as layPro; the binding exposes the root under both names.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layPro;

  private IncludeLayoutProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layPro) {
    this.rootView = rootView;
    this.layPro = layPro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutProgressBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout layPro = (RelativeLayout) rootView;

    return new IncludeLayoutProgressBinding((RelativeLayout) rootView, layPro);
  }
}
