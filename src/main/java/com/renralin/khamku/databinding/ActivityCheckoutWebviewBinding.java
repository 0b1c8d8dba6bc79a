/*
 * Inflates activity_checkout_webview and binds its LinearLayout root to a back layout, a title
 * TextView and a WebView. inflate builds the tree without attaching it, adds it to the parent only
 * on request, and passes it to bind. bind searches for the three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class ActivityCheckoutWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layBack;

  @NonNull
  public final TextView txtTitlePage;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this private constructor, and it does so after all three lookups have returned
   * non-null views.
   */
  private ActivityCheckoutWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layBack, @NonNull TextView txtTitlePage, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layBack = layBack;
    this.txtTitlePage = txtTitlePage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_checkout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // For example, with layBack present but txtTitlePage missing, id holds R.id.txtTitlePage when
    // the block is left, and webView is never searched.
    missingId: {
      id = R.id.layBack;
      LinearLayout layBack = ViewBindings.findChildViewById(rootView, id);
      if (layBack == null) {
        break missingId;
      }

      id = R.id.txtTitlePage;
      TextView txtTitlePage = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePage == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCheckoutWebviewBinding((LinearLayout) rootView, layBack, txtTitlePage,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
