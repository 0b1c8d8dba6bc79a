/*
 * Wraps the row_category_horizontal layout so callers get typed, non-null handles to its image and
 * text views instead of calling findViewById themselves. Both inflate overloads end in bind, and
 * bind can also be called directly on a view that is already inflated. bind looks up each required
 * child by ID and throws if any is absent; otherwise it builds an instance whose fields never
 * change afterwards.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowCategoryHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView circleImageCategory;

  @NonNull
  public final LinearLayout layRowCategory;

  @NonNull
  public final TextView txtRowCategory;

  private RowCategoryHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageCategory, @NonNull LinearLayout layRowCategory,
      @NonNull TextView txtRowCategory) {
    this.rootView = rootView;
    this.circleImageCategory = circleImageCategory;
    this.layRowCategory = layRowCategory;
    this.txtRowCategory = txtRowCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root instead of parent, while parent
    // still supplies layout params; attaching is then done by hand. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.row_category_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryHorizontalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.circleImageCategory;
      CircleImageView circleImageCategory = ViewBindings.findChildViewById(rootView, id);
      if (circleImageCategory == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after
      // circleImageCategory has been found.
      LinearLayout layRowCategory = (LinearLayout) rootView;

      id = R.id.txtRowCategory;
      TextView txtRowCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtRowCategory == null) {
        break missingId;
      }

      return new RowCategoryHorizontalBinding((LinearLayout) rootView, circleImageCategory,
          layRowCategory, txtRowCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing ID in lookup order is reported, e.g. "Missing required view with ID:
    // com.renralin.khamku:id/txtRowCategory".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
