/*
 * Binds the row_banner layout, whose root is a single ImageView. rowSlider and getRoot() refer to
 * that same view, because bind casts the root instead of searching for a child.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renralin.khamku.R;

public final class RowBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView rowSlider;

  private RowBannerBinding(@NonNull ImageView rootView, @NonNull ImageView rowSlider) {
    this.rootView = rootView;
    this.rowSlider = rowSlider;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The explicit addView below runs when
    // attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBannerBinding bind(@NonNull View rootView) {
    // This check runs despite @NonNull, so a null root fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rowSlider is the root itself, and a root that is not an ImageView fails with
    // ClassCastException.
    ImageView rowSlider = (ImageView) rootView;

    return new RowBannerBinding((ImageView) rootView, rowSlider);
  }
}
