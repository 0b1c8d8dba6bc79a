/*
 * Wraps the row_category_vertical layout, whose root is a RelativeLayout, and exposes its image
 * and two text views as non-null final fields. The inflate overloads create the view tree and hand
 * it to bind; bind can also be used on its own for a view inflated elsewhere. bind fails fast with
 * an exception naming the first absent view, so a returned instance always has every field set.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowCategoryVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgRowCategory;

  /**
   * Refers to the root view itself, the same object as getRoot, not to a separate child.
   */
  @NonNull
  public final RelativeLayout layRowCategory;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtNbrItem;

  private RowCategoryVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgRowCategory, @NonNull RelativeLayout layRowCategory,
      @NonNull TextView txtCategory, @NonNull TextView txtNbrItem) {
    this.rootView = rootView;
    this.imgRowCategory = imgRowCategory;
    this.layRowCategory = layRowCategory;
    this.txtCategory = txtCategory;
    this.txtNbrItem = txtNbrItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root rather than parent because attachToRoot is false; addView below
    // attaches it only on request, and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.row_category_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryVerticalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // Lookups run in field order and stop at the first null, so if both txtCategory and txtNbrItem
    // are absent only txtCategory is reported; the RelativeLayout cast runs once imgRowCategory is
    // found and throws ClassCastException for any other root type.
    missingId: {
      id = R.id.imgRowCategory;
      CircleImageView imgRowCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgRowCategory == null) {
        break missingId;
      }

      RelativeLayout layRowCategory = (RelativeLayout) rootView;

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtNbrItem;
      TextView txtNbrItem = ViewBindings.findChildViewById(rootView, id);
      if (txtNbrItem == null) {
        break missingId;
      }

      return new RowCategoryVerticalBinding((RelativeLayout) rootView, imgRowCategory,
          layRowCategory, txtCategory, txtNbrItem);
    }
    // E.g. "Missing required view with ID: com.renralin.khamku:id/txtNbrItem" when the other
    // children exist and only txtNbrItem does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
