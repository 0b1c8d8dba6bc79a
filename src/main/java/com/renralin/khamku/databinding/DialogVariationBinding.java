/*
 * Binds the dialog_variation layout: a LinearLayout root holding an add-to-cart Button, a product
 * ImageView inside a RelativeLayout, a ProgressBar, a RecyclerView of variations and two
 * TextViews. inflate builds the view tree and gives its root to bind. bind checks the seven ids in
 * a fixed order and returns an instance whose public final fields reference them. It throws a
 * NullPointerException naming the first id it cannot find. Callers fill recyclerViewVariation,
 * toggle progressBarDialog and the text views while data loads, and use btnAddToCartDialog for the
 * action, all through these fields.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class DialogVariationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddToCartDialog;

  @NonNull
  public final ImageView imgProductDialog;

  @NonNull
  public final RelativeLayout layImageDialog;

  @NonNull
  public final ProgressBar progressBarDialog;

  @NonNull
  public final RecyclerView recyclerViewVariation;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtVariation;

  private DialogVariationBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddToCartDialog,
      @NonNull ImageView imgProductDialog, @NonNull RelativeLayout layImageDialog,
      @NonNull ProgressBar progressBarDialog, @NonNull RecyclerView recyclerViewVariation,
      @NonNull TextView txtMessage, @NonNull TextView txtVariation) {
    this.rootView = rootView;
    this.btnAddToCartDialog = btnAddToCartDialog;
    this.imgProductDialog = imgProductDialog;
    this.layImageDialog = layImageDialog;
    this.progressBarDialog = progressBarDialog;
    this.recyclerViewVariation = recyclerViewVariation;
    this.txtMessage = txtMessage;
    this.txtVariation = txtVariation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVariationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used by the inflater for layout params only; the explicit addView below attaches
    // the root when asked, and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_variation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVariationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go in declaration order. Setting id first means a break from any of the seven
      // checks reports the right view.
      id = R.id.btnAddToCartDialog;
      Button btnAddToCartDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCartDialog == null) {
        break missingId;
      }

      id = R.id.imgProductDialog;
      ImageView imgProductDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDialog == null) {
        break missingId;
      }

      id = R.id.layImageDialog;
      // The variable's type decides the expected class: a view under layImageDialog that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      RelativeLayout layImageDialog = ViewBindings.findChildViewById(rootView, id);
      if (layImageDialog == null) {
        break missingId;
      }

      id = R.id.progressBarDialog;
      ProgressBar progressBarDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialog == null) {
        break missingId;
      }

      // The RecyclerView comes from the androidx library, so the layout must declare that class
      // under this id for the assignment to succeed.
      id = R.id.recyclerViewVariation;
      RecyclerView recyclerViewVariation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVariation == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtVariation;
      TextView txtVariation = ViewBindings.findChildViewById(rootView, id);
      if (txtVariation == null) {
        break missingId;
      }

      // Reached only after all seven views were found, which keeps every @NonNull field non-null;
      // the root must be a LinearLayout for the cast.
      return new DialogVariationBinding((LinearLayout) rootView, btnAddToCartDialog,
          imgProductDialog, layImageDialog, progressBarDialog, recyclerViewVariation, txtMessage,
          txtVariation);
    }
    // Example: if txtMessage and txtVariation are both absent, the sixth check breaks first, so id
    // holds R.id.txtMessage and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
