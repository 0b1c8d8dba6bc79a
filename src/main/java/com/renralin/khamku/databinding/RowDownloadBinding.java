/*
 * Wraps the row_download layout, exposing an image, three text views and the LinearLayout root as
 * non-null fields. Either inflate overload builds the tree and passes it to bind, and bind may
 * also take a view that was inflated some other way. bind checks each required child in a fixed
 * order and throws on the first absent one, so every returned instance is complete.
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

public final class RowDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  /**
   * Same object as getRoot, since bind fills it by casting the root view rather than by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout layDownload;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtProductName;

  private RowDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDownload,
      @NonNull LinearLayout layDownload, @NonNull TextView txtDetail, @NonNull TextView txtOrder,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.layDownload = layDownload;
    this.txtDetail = txtDetail;
    this.txtOrder = txtOrder;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the row layout, not parent; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDownloadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the view that was not found.
    int id;
    // The cast to LinearLayout sits between the imgDownload and txtDetail lookups, so a wrong root
    // type with imgDownload present throws ClassCastException, while a missing imgDownload is
    // reported first as a NullPointerException.
    missingId: {
      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      LinearLayout layDownload = (LinearLayout) rootView;

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtOrder;
      TextView txtOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtOrder == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      return new RowDownloadBinding((LinearLayout) rootView, imgDownload, layDownload, txtDetail,
          txtOrder, txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. "Missing required view with ID: com.renralin.khamku:id/txtOrder" if imgDownload and
    // txtDetail exist but txtOrder does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
