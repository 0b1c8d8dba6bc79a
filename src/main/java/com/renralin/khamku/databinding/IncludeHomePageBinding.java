/*
 * Binds R.layout.include_home_page, whose CoordinatorLayout root holds an AppBarLayout, a
 * LinearLayout, four RecyclerViews, five ShimmerFrameLayouts and a TextView. The two inflate
 * overloads create the tree and hand it to bind. bind walks the expected ids in a fixed order and
 * keeps the id being tried in a local. It breaks out of the labelled block at the first lookup
 * that returns null, so the thrown NullPointerException names exactly one missing view. Only when
 * every lookup succeeds is the private constructor called, so a returned binding has all fields
 * filled. Fields are final and set once, and the class holds no other state.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.renralin.khamku.R;

public final class IncludeHomePageBinding implements ViewBinding {
  /**
   * Same instance as layHomePage; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from R.id.appbar_layout; the lookup in bind, not this field name, ties it to the layout.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout layBestSale;

  @NonNull
  public final CoordinatorLayout layHomePage;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  @NonNull
  public final RecyclerView recyclerViewProductFirst;

  @NonNull
  public final RecyclerView recyclerViewSlider;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutCategoryHorizontal;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutProduct;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutProductFirst;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutSearch;

  @NonNull
  public final TextView txtLatestProducts;

  /**
   * Private; reached only from bind after every lookup has returned a view.
   */
  private IncludeHomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout layBestSale,
      @NonNull CoordinatorLayout layHomePage, @NonNull RecyclerView recyclerViewCategory,
      @NonNull RecyclerView recyclerViewProduct, @NonNull RecyclerView recyclerViewProductFirst,
      @NonNull RecyclerView recyclerViewSlider,
      @NonNull ShimmerFrameLayout shimmerFrameLayoutBanner,
      @NonNull ShimmerFrameLayout shimmerFrameLayoutCategoryHorizontal,
      @NonNull ShimmerFrameLayout shimmerFrameLayoutProduct,
      @NonNull ShimmerFrameLayout shimmerFrameLayoutProductFirst,
      @NonNull ShimmerFrameLayout shimmerFrameLayoutSearch, @NonNull TextView txtLatestProducts) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.layBestSale = layBestSale;
    this.layHomePage = layHomePage;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewProduct = recyclerViewProduct;
    this.recyclerViewProductFirst = recyclerViewProductFirst;
    this.recyclerViewSlider = recyclerViewSlider;
    this.shimmerFrameLayoutBanner = shimmerFrameLayoutBanner;
    this.shimmerFrameLayoutCategoryHorizontal = shimmerFrameLayoutCategoryHorizontal;
    this.shimmerFrameLayoutProduct = shimmerFrameLayoutProduct;
    this.shimmerFrameLayoutProductFirst = shimmerFrameLayoutProductFirst;
    this.shimmerFrameLayoutSearch = shimmerFrameLayoutSearch;
    this.txtLatestProducts = txtLatestProducts;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the CoordinatorLayout
    // itself; with true it would return parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.include_home_page, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomePageBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // First check in the chain: a layout missing appbar_layout reports that id even if later
      // views are also absent.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.layBestSale;
      LinearLayout layBestSale = ViewBindings.findChildViewById(rootView, id);
      if (layBestSale == null) {
        break missingId;
      }

      // Not a lookup: the root must itself be a CoordinatorLayout or the cast throws
      // ClassCastException. It runs after the first two lookups, so a missing appbar_layout or
      // layBestSale is reported first.
      CoordinatorLayout layHomePage = (CoordinatorLayout) rootView;

      id = R.id.recyclerViewCategory;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.recyclerViewProduct;
      RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduct == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductFirst;
      RecyclerView recyclerViewProductFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductFirst == null) {
        break missingId;
      }

      id = R.id.recyclerViewSlider;
      RecyclerView recyclerViewSlider = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSlider == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayoutBanner;
      ShimmerFrameLayout shimmerFrameLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutBanner == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayoutCategoryHorizontal;
      ShimmerFrameLayout shimmerFrameLayoutCategoryHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutCategoryHorizontal == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayoutProduct;
      ShimmerFrameLayout shimmerFrameLayoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutProduct == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayoutProductFirst;
      ShimmerFrameLayout shimmerFrameLayoutProductFirst = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutProductFirst == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayoutSearch;
      ShimmerFrameLayout shimmerFrameLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutSearch == null) {
        break missingId;
      }

      id = R.id.txtLatestProducts;
      TextView txtLatestProducts = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestProducts == null) {
        break missingId;
      }

      // The root is cast again for rootView, making rootView and layHomePage the same object.
      return new IncludeHomePageBinding((CoordinatorLayout) rootView, appbarLayout, layBestSale,
          layHomePage, recyclerViewCategory, recyclerViewProduct, recyclerViewProductFirst,
          recyclerViewSlider, shimmerFrameLayoutBanner, shimmerFrameLayoutCategoryHorizontal,
          shimmerFrameLayoutProduct, shimmerFrameLayoutProductFirst, shimmerFrameLayoutSearch,
          txtLatestProducts);
    }
    // id is the value from the last assignment before the break. For example, it is
    // R.id.recyclerViewSlider when the three earlier RecyclerViews were found but the slider was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
