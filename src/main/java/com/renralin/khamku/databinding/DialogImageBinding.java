/*
 * Binds the dialog_image layout: a RelativeLayout root holding an ImageView (imgBack) and a
 * PhotoView (imgView). inflate creates the tree and hands its root to bind. bind resolves both ids
 * in that order and returns them as public final fields. It throws a NullPointerException that
 * names the first missing id. Callers load the picture into imgView and attach a click handler to
 * imgBack through these fields.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.renralin.khamku.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final PhotoView imgView;

  private DialogImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull PhotoView imgView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind must
    // receive; a caller asking to attach gets it added to parent afterwards.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgView;
      // The result is assigned to a PhotoView variable, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view error.
      PhotoView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      return new DialogImageBinding((RelativeLayout) rootView, imgBack, imgView);
    }
    // Reached only by a break. id then names imgBack if both views are missing, since imgBack is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
