/*
 * Binds the views of the dialog_add_review_any_user layout: a LinearLayout root with a send
 * Button, EditText fields for email, review and user name, and a RatingBar. Either inflate
 * overload inflates the layout and delegates to bind. bind resolves the five children in a fixed
 * order and stores them in public final fields. It throws a NullPointerException naming the first
 * id it cannot resolve. Code that shows the dialog uses the fields to read the entered text and
 * rating, and uses getRoot() as the content view.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class DialogAddReviewAnyUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editReview;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final RatingBar ratingBarReview;

  private DialogAddReviewAnyUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText editEmail, @NonNull EditText editReview, @NonNull EditText editUserName,
      @NonNull RatingBar ratingBarReview) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editEmail = editEmail;
    this.editReview = editReview;
    this.editUserName = editUserName;
    this.ratingBarReview = ratingBarReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddReviewAnyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddReviewAnyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the root returned here
    // as the layout's own root rather than the parent, which bind relies on for its cast.
    View root = inflater.inflate(R.layout.dialog_add_review_any_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddReviewAnyUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break from any check below leaves the failing
      // view's id in place for the error message after the block.
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editReview;
      EditText editReview = ViewBindings.findChildViewById(rootView, id);
      if (editReview == null) {
        break missingId;
      }

      id = R.id.editUserName;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.ratingBarReview;
      RatingBar ratingBarReview = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarReview == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogAddReviewAnyUserBinding((LinearLayout) rootView, btnSend, editEmail,
          editReview, editUserName, ratingBarReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
