/*
 * Wraps the row_comment layout and gives callers the commenter image plus the comment, date and
 * commenter text views as non-null fields. Inflation through either inflate overload always ends
 * in bind, which resolves every child by ID before any instance exists. If any child is missing,
 * bind throws a NullPointerException naming it, so a caller never receives a partly filled
 * binding.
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

public final class RowCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView circleImageCommenter;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCommentDate;

  @NonNull
  public final TextView txtCommenter;

  private RowCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageCommenter, @NonNull TextView txtComment,
      @NonNull TextView txtCommentDate, @NonNull TextView txtCommenter) {
    this.rootView = rootView;
    this.circleImageCommenter = circleImageCommenter;
    this.txtComment = txtComment;
    this.txtCommentDate = txtCommentDate;
    this.txtCommenter = txtCommenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root pointing at the row itself instead of parent; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.row_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // All four children are required; the root here fills no field of its own, so its LinearLayout
    // cast happens only when the instance is built, after every lookup has succeeded.
    missingId: {
      id = R.id.circleImageCommenter;
      CircleImageView circleImageCommenter = ViewBindings.findChildViewById(rootView, id);
      if (circleImageCommenter == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCommentDate;
      TextView txtCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentDate == null) {
        break missingId;
      }

      id = R.id.txtCommenter;
      TextView txtCommenter = ViewBindings.findChildViewById(rootView, id);
      if (txtCommenter == null) {
        break missingId;
      }

      return new RowCommentBinding((LinearLayout) rootView, circleImageCommenter, txtComment,
          txtCommentDate, txtCommenter);
    }
    // E.g. with circleImageCommenter and txtComment present but txtCommentDate absent, the message
    // names com.renralin.khamku:id/txtCommentDate even if txtCommenter is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
