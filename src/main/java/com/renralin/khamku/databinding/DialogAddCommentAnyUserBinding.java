/*
 * Binds the views of the dialog_add_comment_any_user layout: a LinearLayout root that holds a send
 * Button and three EditText fields for the comment, the email and the user name. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind looks up
 * each child by id and returns an instance whose public final fields point at those views. If a
 * child is absent, bind throws a NullPointerException that names the first missing id. Callers
 * read input and attach listeners through the fields, and show getRoot() as the dialog content.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class DialogAddCommentAnyUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editUserName;

  private DialogAddCommentAnyUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText editComment, @NonNull EditText editEmail, @NonNull EditText editUserName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editComment = editComment;
    this.editEmail = editEmail;
    this.editUserName = editUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCommentAnyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCommentAnyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_comment_any_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCommentAnyUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editComment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editUserName;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      return new DialogAddCommentAnyUserBinding((LinearLayout) rootView, btnSend, editComment,
          editEmail, editUserName);
    }
    // id still holds the id whose lookup failed, so the name reported is that view's. If editEmail
    // is missing, the message names editEmail even when editUserName is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
