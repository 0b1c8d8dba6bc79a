/*
 * Binds the dialog_language layout: a LinearLayout root holding eight LinearLayout rows, layAr,
 * layBn, layEn, layFr, layHi, layMm, layRo and layTr. inflate builds the tree and passes its root
 * to bind. bind looks up the eight ids in that fixed order and fills the public final fields. It
 * throws a NullPointerException naming the first id it cannot find. Callers attach a click
 * listener to each row through these fields and use getRoot() as the dialog content, so every row
 * must exist in the layout for the binding to be created.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layAr;

  @NonNull
  public final LinearLayout layBn;

  @NonNull
  public final LinearLayout layEn;

  @NonNull
  public final LinearLayout layFr;

  @NonNull
  public final LinearLayout layHi;

  @NonNull
  public final LinearLayout layMm;

  @NonNull
  public final LinearLayout layRo;

  @NonNull
  public final LinearLayout layTr;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private DialogLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layAr,
      @NonNull LinearLayout layBn, @NonNull LinearLayout layEn, @NonNull LinearLayout layFr,
      @NonNull LinearLayout layHi, @NonNull LinearLayout layMm, @NonNull LinearLayout layRo,
      @NonNull LinearLayout layTr) {
    this.rootView = rootView;
    this.layAr = layAr;
    this.layBn = layBn;
    this.layEn = layEn;
    this.layFr = layFr;
    this.layHi = layHi;
    this.layMm = layMm;
    this.layRo = layRo;
    this.layTr = layTr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching is done below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id, looks the view up under rootView and breaks out of the labelled block
      // on null. The block's end is therefore reached only with all eight rows found.
      id = R.id.layAr;
      LinearLayout layAr = ViewBindings.findChildViewById(rootView, id);
      if (layAr == null) {
        break missingId;
      }

      id = R.id.layBn;
      LinearLayout layBn = ViewBindings.findChildViewById(rootView, id);
      if (layBn == null) {
        break missingId;
      }

      id = R.id.layEn;
      LinearLayout layEn = ViewBindings.findChildViewById(rootView, id);
      if (layEn == null) {
        break missingId;
      }

      id = R.id.layFr;
      LinearLayout layFr = ViewBindings.findChildViewById(rootView, id);
      if (layFr == null) {
        break missingId;
      }

      id = R.id.layHi;
      LinearLayout layHi = ViewBindings.findChildViewById(rootView, id);
      if (layHi == null) {
        break missingId;
      }

      id = R.id.layMm;
      LinearLayout layMm = ViewBindings.findChildViewById(rootView, id);
      if (layMm == null) {
        break missingId;
      }

      id = R.id.layRo;
      LinearLayout layRo = ViewBindings.findChildViewById(rootView, id);
      if (layRo == null) {
        break missingId;
      }

      id = R.id.layTr;
      LinearLayout layTr = ViewBindings.findChildViewById(rootView, id);
      if (layTr == null) {
        break missingId;
      }

      return new DialogLanguageBinding((LinearLayout) rootView, layAr, layBn, layEn, layFr, layHi,
          layMm, layRo, layTr);
    }
    // Worked case: if layFr and layTr are both missing, the checks stop at layFr, the fourth
    // lookup, so id holds R.id.layFr and the exception message names only layFr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
