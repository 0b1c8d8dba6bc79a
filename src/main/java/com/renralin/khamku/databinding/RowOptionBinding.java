/*
 * Wraps the row_option layout, exposing an image view, a text view and the LinearLayout root as
 * non-null fields. Both inflate overloads delegate to bind, which is also usable on an already
 * inflated view. bind throws on the first required child it cannot find, so an instance exists
 * only when every field can be filled.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class RowOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Holds the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout layOption;

  @NonNull
  public final TextView txtOption;

  private RowOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelected,
      @NonNull LinearLayout layOption, @NonNull TextView txtOption) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.layOption = layOption;
    this.txtOption = txtOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the row root as the return value; the view is attached only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOptionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // imgSelected is checked before the root cast, so a missing imgSelected is reported by ID even
    // when the root is not a LinearLayout.
    missingId: {
      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      LinearLayout layOption = (LinearLayout) rootView;

      id = R.id.txtOption;
      TextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      return new RowOptionBinding((LinearLayout) rootView, imgSelected, layOption, txtOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
