/*
 * Gives typed access to the include_row_contact layout: a LinearLayout root holding nine
 * RelativeLayout entries. Both inflate overloads inflate the layout and hand its root to bind, and
 * bind can also be called on an existing tree. bind looks up every entry by id and returns a
 * binding only when all nine are present; otherwise it throws, naming the first missing id. The
 * root has no named field and is reached only through getRoot.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

/**
 * Instances keep final references, so each one stays tied to the single view tree passed to bind.
 */
public final class IncludeRowContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layEmail;

  @NonNull
  public final RelativeLayout layFacebook;

  @NonNull
  public final RelativeLayout layInstagram;

  @NonNull
  public final RelativeLayout layLinkedin;

  @NonNull
  public final RelativeLayout layMessenger;

  @NonNull
  public final RelativeLayout layPhone;

  @NonNull
  public final RelativeLayout layTwitter;

  @NonNull
  public final RelativeLayout layViber;

  @NonNull
  public final RelativeLayout layWhatsapp;

  /**
   * The constructor is private and is reached only from bind, after every lookup has succeeded.
   */
  private IncludeRowContactBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layEmail,
      @NonNull RelativeLayout layFacebook, @NonNull RelativeLayout layInstagram,
      @NonNull RelativeLayout layLinkedin, @NonNull RelativeLayout layMessenger,
      @NonNull RelativeLayout layPhone, @NonNull RelativeLayout layTwitter,
      @NonNull RelativeLayout layViber, @NonNull RelativeLayout layWhatsapp) {
    this.rootView = rootView;
    this.layEmail = layEmail;
    this.layFacebook = layFacebook;
    this.layInstagram = layInstagram;
    this.layLinkedin = layLinkedin;
    this.layMessenger = layMessenger;
    this.layPhone = layPhone;
    this.layTwitter = layTwitter;
    this.layViber = layViber;
    this.layWhatsapp = layWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRowContactBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout_ attributes are not resolved, and the caller adds
    // the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRowContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching happens explicitly below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_row_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRowContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks out of this block with id still holding the id that failed.
    missingId: {
      id = R.id.layEmail;
      // Lookups run in this fixed order, and the first one that returns null ends the search.
      RelativeLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.layFacebook;
      RelativeLayout layFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layFacebook == null) {
        break missingId;
      }

      id = R.id.layInstagram;
      RelativeLayout layInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layInstagram == null) {
        break missingId;
      }

      id = R.id.layLinkedin;
      RelativeLayout layLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (layLinkedin == null) {
        break missingId;
      }

      id = R.id.layMessenger;
      RelativeLayout layMessenger = ViewBindings.findChildViewById(rootView, id);
      if (layMessenger == null) {
        break missingId;
      }

      id = R.id.layPhone;
      RelativeLayout layPhone = ViewBindings.findChildViewById(rootView, id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.layTwitter;
      RelativeLayout layTwitter = ViewBindings.findChildViewById(rootView, id);
      if (layTwitter == null) {
        break missingId;
      }

      id = R.id.layViber;
      RelativeLayout layViber = ViewBindings.findChildViewById(rootView, id);
      if (layViber == null) {
        break missingId;
      }

      id = R.id.layWhatsapp;
      RelativeLayout layWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layWhatsapp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of another type throws ClassCastException,
      // and only after all nine lookups have passed.
      return new IncludeRowContactBinding((LinearLayout) rootView, layEmail, layFacebook,
          layInstagram, layLinkedin, layMessenger, layPhone, layTwitter, layViber, layWhatsapp);
    }
    // Example: if layPhone and layViber are both absent, the search stops at layPhone. The message
    // then ends with that view's full resource name, in the form package:id/name, and layViber is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
