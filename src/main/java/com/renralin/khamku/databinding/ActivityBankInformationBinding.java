/*
 * Inflates activity_bank_information and exposes its LinearLayout root, with typed references to
 * the layBack and txtAboutUs children found inside it. The one-argument inflate passes a null
 * parent and asks for no attachment. The three-argument form inflates, adds the tree to the parent
 * only if asked, and then hands it to bind, which must find both children or throw.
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

public final class ActivityBankInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layBack;

  @NonNull
  public final TextView txtAboutUs;

  private ActivityBankInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layBack, @NonNull TextView txtAboutUs) {
    this.rootView = rootView;
    this.layBack = layBack;
    this.txtAboutUs = txtAboutUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in field order, so when both children are absent the exception names layBack,
    // the first one checked.
    missingId: {
      id = R.id.layBack;
      LinearLayout layBack = ViewBindings.findChildViewById(rootView, id);
      if (layBack == null) {
        break missingId;
      }

      id = R.id.txtAboutUs;
      TextView txtAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUs == null) {
        break missingId;
      }

      return new ActivityBankInformationBinding((LinearLayout) rootView, layBack, txtAboutUs);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
