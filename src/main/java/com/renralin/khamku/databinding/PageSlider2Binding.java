/*
 * Binds the page_slider_2 layout and exposes only its root LinearLayout, with no child lookups.
 * Both inflate overloads inflate the layout and pass its root to bind, which rejects null and
 * casts the root.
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

public final class PageSlider2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageSlider2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSlider2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSlider2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. Attaching to parent is
    // done by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_slider_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSlider2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root fails with ClassCastException.
    return new PageSlider2Binding((LinearLayout) rootView);
  }
}
