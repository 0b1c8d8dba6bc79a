/*
 * Inflates activity_category and binds its RelativeLayout root to seven children: two
 * LinearLayouts, a ProgressBar, two RecyclerViews, a SwipeRefreshLayout and a TextView. inflate
 * creates the tree with no attachment, adds it to the given parent only when asked, and passes it
 * to bind. bind resolves each id in declaration order, and the first absent one stops the build
 * with a NullPointerException naming that id. The public final fields are set once by the private
 * constructor, so callers can read them but cannot replace them.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layBack;

  @NonNull
  public final LinearLayout layControl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second RecyclerView with its own id, separate from recyclerView; both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerViewSubCategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtCategory;

  private ActivityCategoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layBack,
      @NonNull LinearLayout layControl, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSubCategory,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtCategory) {
    this.rootView = rootView;
    this.layBack = layBack;
    this.layControl = layControl;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewSubCategory = recyclerViewSubCategory;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root gets no parent layout parameters and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // For example, if the layout lacks progressBar, the lookups for layBack and layControl
    // succeed, the third breaks with id set to R.id.progressBar, and the later four ids are never
    // searched.
    missingId: {
      id = R.id.layBack;
      LinearLayout layBack = ViewBindings.findChildViewById(rootView, id);
      if (layBack == null) {
        break missingId;
      }

      id = R.id.layControl;
      LinearLayout layControl = ViewBindings.findChildViewById(rootView, id);
      if (layControl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewSubCategory;
      RecyclerView recyclerViewSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubCategory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root is of another
      // type.
      return new ActivityCategoryBinding((RelativeLayout) rootView, layBack, layControl, progressBar,
          recyclerView, recyclerViewSubCategory, swipeRefreshLayout, txtCategory);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
