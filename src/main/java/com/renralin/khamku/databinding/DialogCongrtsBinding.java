/*
 * Wraps the dialog_congrts layout, whose binding exposes only its RelativeLayout root through
 * getRoot(); no child views are looked up.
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

import java.util.Objects;

public final class DialogCongrtsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogCongrtsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongrtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongrtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_congrts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCongrtsBinding bind(@NonNull View rootView) {
    // The only check before the cast: a null rootView fails here with the message "rootView". A
    // non-RelativeLayout root fails on the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new DialogCongrtsBinding((RelativeLayout) rootView);
  }
}
