/*
 * Binds the dialog_add_review layout, a LinearLayout root holding a send Button, one EditText for
 * the review text and a RatingBar. Unlike the any-user variant it has no name or email fields.
 * inflate builds the view tree and bind checks the three ids in order. bind returns an instance
 * holding non-null references, or throws a NullPointerException naming the first missing id.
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

public final class DialogAddReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editReview;

  @NonNull
  public final RatingBar ratingBarReview;

  private DialogAddReviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText editReview, @NonNull RatingBar ratingBarReview) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editReview = editReview;
    this.ratingBarReview = ratingBarReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params for the root. When attachToParent is true,
    // the addView call below does the attaching, and a null parent in that case fails there.
    View root = inflater.inflate(R.layout.dialog_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editReview;
      EditText editReview = ViewBindings.findChildViewById(rootView, id);
      if (editReview == null) {
        break missingId;
      }

      id = R.id.ratingBarReview;
      RatingBar ratingBarReview = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarReview == null) {
        break missingId;
      }

      // Construction is reached only after all three lookups succeed, which is how the @NonNull
      // fields are kept non-null.
      return new DialogAddReviewBinding((LinearLayout) rootView, btnSend, editReview,
          ratingBarReview);
    }
    // getResourceName turns the stored int id into its resource name so the message is readable,
    // for example when ratingBarReview is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
