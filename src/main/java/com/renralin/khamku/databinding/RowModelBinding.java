/*
 * Wraps the row_model layout, a LinearLayout root holding one text view, as typed non-null fields.
 * The inflate overloads and a direct call both go through bind, which throws if the text view
 * cannot be found.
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

public final class RowModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout layModel;

  @NonNull
  public final TextView txtModel;

  private RowModelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layModel,
      @NonNull TextView txtModel) {
    this.rootView = rootView;
    this.layModel = layModel;
    this.txtModel = txtModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowModelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // Only txtModel is looked up, so id is always set before the one possible break; the cast runs
    // first, so a root that is not a LinearLayout fails with ClassCastException before any lookup.
    missingId: {
      LinearLayout layModel = (LinearLayout) rootView;

      id = R.id.txtModel;
      TextView txtModel = ViewBindings.findChildViewById(rootView, id);
      if (txtModel == null) {
        break missingId;
      }

      return new RowModelBinding((LinearLayout) rootView, layModel, txtModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
