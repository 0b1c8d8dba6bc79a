/*
 * Binds R.layout.include_category_page: its LinearLayout root, a RecyclerView and a
 * ShimmerFrameLayout end up in final fields, so callers need no findViewById calls of their own.
 * Both inflate overloads build the view tree and hand it to bind. bind is where the children are
 * looked up and checked. If either child id is absent, bind throws a NullPointerException naming
 * that id and returns no binding. The root is held twice, as rootView for getRoot and as
 * layCategoryPage.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renralin.khamku.R;

public final class IncludeCategoryPageBinding implements ViewBinding {
  /**
   * Same object as layCategoryPage; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layCategoryPage;

  @NonNull
  public final RecyclerView recyclerViewCategoryVertical;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutCategoryVertical;

  private IncludeCategoryPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layCategoryPage,
      @NonNull RecyclerView recyclerViewCategoryVertical,
      @NonNull ShimmerFrameLayout shimmerFrameLayoutCategoryVertical) {
    this.rootView = rootView;
    this.layCategoryPage = layCategoryPage;
    this.recyclerViewCategoryVertical = recyclerViewCategoryVertical;
    this.shimmerFrameLayoutCategoryVertical = shimmerFrameLayoutCategoryVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCategoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCategoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root itself;
    // with true it would return parent, which bind could not cast. Attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_category_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCategoryPageBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout layCategoryPage = (LinearLayout) rootView;

      id = R.id.recyclerViewCategoryVertical;
      RecyclerView recyclerViewCategoryVertical = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoryVertical == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayoutCategoryVertical;
      ShimmerFrameLayout shimmerFrameLayoutCategoryVertical = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutCategoryVertical == null) {
        break missingId;
      }

      // The constructor runs only after both lookups returned a view, so every field of the
      // binding is non-null.
      return new IncludeCategoryPageBinding((LinearLayout) rootView, layCategoryPage,
          recyclerViewCategoryVertical, shimmerFrameLayoutCategoryVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
