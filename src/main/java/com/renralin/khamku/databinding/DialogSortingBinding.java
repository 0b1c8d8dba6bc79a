/*
 * Binds the dialog_sorting layout: a LinearLayout root with six LinearLayout rows, layOrderByDate,
 * layOrderByPopularity, layOrderByPrice, layOrderByRating, layOrderBySlug and layOrderByTitle.
 * inflate builds the tree and passes its root to bind. bind resolves the six ids in that sequence
 * and stores them in public final fields. It throws a NullPointerException naming the first
 * missing id. Callers attach a listener to each row through the fields and display getRoot(), and
 * all six rows must be present for bind to succeed.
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

public final class DialogSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layOrderByDate;

  @NonNull
  public final LinearLayout layOrderByPopularity;

  @NonNull
  public final LinearLayout layOrderByPrice;

  @NonNull
  public final LinearLayout layOrderByRating;

  @NonNull
  public final LinearLayout layOrderBySlug;

  @NonNull
  public final LinearLayout layOrderByTitle;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which guarantee
   * every row reference is non-null.
   */
  private DialogSortingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layOrderByDate, @NonNull LinearLayout layOrderByPopularity,
      @NonNull LinearLayout layOrderByPrice, @NonNull LinearLayout layOrderByRating,
      @NonNull LinearLayout layOrderBySlug, @NonNull LinearLayout layOrderByTitle) {
    this.rootView = rootView;
    this.layOrderByDate = layOrderByDate;
    this.layOrderByPopularity = layOrderByPopularity;
    this.layOrderByPrice = layOrderByPrice;
    this.layOrderByRating = layOrderByRating;
    this.layOrderBySlug = layOrderBySlug;
    this.layOrderByTitle = layOrderByTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own LinearLayout root, which bind casts.
    // Attaching to parent, when requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.dialog_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup follows the same pattern: assign id, search under rootView, break to the error
      // path on null. Later lookups are skipped once one fails.
      id = R.id.layOrderByDate;
      LinearLayout layOrderByDate = ViewBindings.findChildViewById(rootView, id);
      if (layOrderByDate == null) {
        break missingId;
      }

      id = R.id.layOrderByPopularity;
      LinearLayout layOrderByPopularity = ViewBindings.findChildViewById(rootView, id);
      if (layOrderByPopularity == null) {
        break missingId;
      }

      id = R.id.layOrderByPrice;
      LinearLayout layOrderByPrice = ViewBindings.findChildViewById(rootView, id);
      if (layOrderByPrice == null) {
        break missingId;
      }

      id = R.id.layOrderByRating;
      LinearLayout layOrderByRating = ViewBindings.findChildViewById(rootView, id);
      if (layOrderByRating == null) {
        break missingId;
      }

      id = R.id.layOrderBySlug;
      LinearLayout layOrderBySlug = ViewBindings.findChildViewById(rootView, id);
      if (layOrderBySlug == null) {
        break missingId;
      }

      id = R.id.layOrderByTitle;
      LinearLayout layOrderByTitle = ViewBindings.findChildViewById(rootView, id);
      if (layOrderByTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogSortingBinding((LinearLayout) rootView, layOrderByDate,
          layOrderByPopularity, layOrderByPrice, layOrderByRating, layOrderBySlug, layOrderByTitle);
    }
    // Worked case: if layOrderByRating is missing, the date, popularity and price lookups succeed
    // and the fourth breaks. id then equals R.id.layOrderByRating, so the message names that row
    // whether or not slug or title exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
