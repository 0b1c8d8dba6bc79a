/*
 * Holds typed references to the views of the include_menu_page layout: a NestedScrollView root and
 * eighteen LinearLayout entries beneath it. Callers either inflate the layout through one of the
 * two inflate overloads or pass an existing view tree to bind. Both paths end in bind, which looks
 * up each entry by id and builds the instance only when every entry is present. All fields are
 * final, so a binding stays tied to the one view tree it was bound to.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

/**
 * Fields are public and final, so callers read a view directly, for example binding.layLogout,
 * instead of searching the tree each time.
 */
public final class IncludeMenuPageBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. It is the same object as layMenuPage, because bind casts
   * the root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layAboutUs;

  @NonNull
  public final LinearLayout layBankInfo;

  @NonNull
  public final LinearLayout layBillingAddress;

  @NonNull
  public final LinearLayout layBlogPosts;

  @NonNull
  public final LinearLayout layContactUs;

  @NonNull
  public final LinearLayout layDownloads;

  @NonNull
  public final LinearLayout layExit;

  @NonNull
  public final LinearLayout layInvite;

  @NonNull
  public final LinearLayout layLanguage;

  @NonNull
  public final LinearLayout layLogin;

  @NonNull
  public final LinearLayout layLogout;

  /**
   * This is not a child view: bind fills it by casting the root view itself, so it refers to the
   * same NestedScrollView as getRoot().
   */
  @NonNull
  public final NestedScrollView layMenuPage;

  @NonNull
  public final LinearLayout layMyWebsite;

  @NonNull
  public final LinearLayout layOrder;

  @NonNull
  public final LinearLayout layPlayStore;

  @NonNull
  public final LinearLayout layRegister;

  @NonNull
  public final LinearLayout layShippingAddress;

  @NonNull
  public final LinearLayout laySynchronization;

  @NonNull
  public final LinearLayout layTheme;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument was found.
   */
  private IncludeMenuPageBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout layAboutUs,
      @NonNull LinearLayout layBankInfo, @NonNull LinearLayout layBillingAddress,
      @NonNull LinearLayout layBlogPosts, @NonNull LinearLayout layContactUs,
      @NonNull LinearLayout layDownloads, @NonNull LinearLayout layExit,
      @NonNull LinearLayout layInvite, @NonNull LinearLayout layLanguage,
      @NonNull LinearLayout layLogin, @NonNull LinearLayout layLogout,
      @NonNull NestedScrollView layMenuPage, @NonNull LinearLayout layMyWebsite,
      @NonNull LinearLayout layOrder, @NonNull LinearLayout layPlayStore,
      @NonNull LinearLayout layRegister, @NonNull LinearLayout layShippingAddress,
      @NonNull LinearLayout laySynchronization, @NonNull LinearLayout layTheme) {
    this.rootView = rootView;
    this.layAboutUs = layAboutUs;
    this.layBankInfo = layBankInfo;
    this.layBillingAddress = layBillingAddress;
    this.layBlogPosts = layBlogPosts;
    this.layContactUs = layContactUs;
    this.layDownloads = layDownloads;
    this.layExit = layExit;
    this.layInvite = layInvite;
    this.layLanguage = layLanguage;
    this.layLogin = layLogin;
    this.layLogout = layLogout;
    this.layMenuPage = layMenuPage;
    this.layMyWebsite = layMyWebsite;
    this.layOrder = layOrder;
    this.layPlayStore = layPlayStore;
    this.layRegister = layRegister;
    this.layShippingAddress = layShippingAddress;
    this.laySynchronization = laySynchronization;
    this.layTheme = layTheme;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the layout_ attributes on the root element have no
    // container to resolve against. The caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params that suit that container. attachToRoot is
    // always false, so inflate returns the layout's own root rather than parent, and bind below
    // always receives that root.
    View root = inflater.inflate(R.layout.include_menu_page, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order and builds the binding only if all of them are
   * present. The first missing child stops the search and is reported by its resource name.
   */
  @NonNull
  public static IncludeMenuPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the id that was
    // not found, so the code after the block knows which view to name.
    missingId: {
      id = R.id.layAboutUs;
      // findChildViewById searches the views beneath rootView. It returns null when no view there
      // has that id, or when rootView is not a ViewGroup.
      LinearLayout layAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layAboutUs == null) {
        break missingId;
      }

      id = R.id.layBankInfo;
      LinearLayout layBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (layBankInfo == null) {
        break missingId;
      }

      id = R.id.layBillingAddress;
      LinearLayout layBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (layBillingAddress == null) {
        break missingId;
      }

      id = R.id.layBlogPosts;
      LinearLayout layBlogPosts = ViewBindings.findChildViewById(rootView, id);
      if (layBlogPosts == null) {
        break missingId;
      }

      id = R.id.layContactUs;
      LinearLayout layContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layContactUs == null) {
        break missingId;
      }

      id = R.id.layDownloads;
      LinearLayout layDownloads = ViewBindings.findChildViewById(rootView, id);
      if (layDownloads == null) {
        break missingId;
      }

      id = R.id.layExit;
      LinearLayout layExit = ViewBindings.findChildViewById(rootView, id);
      if (layExit == null) {
        break missingId;
      }

      id = R.id.layInvite;
      LinearLayout layInvite = ViewBindings.findChildViewById(rootView, id);
      if (layInvite == null) {
        break missingId;
      }

      id = R.id.layLanguage;
      LinearLayout layLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layLanguage == null) {
        break missingId;
      }

      id = R.id.layLogin;
      LinearLayout layLogin = ViewBindings.findChildViewById(rootView, id);
      if (layLogin == null) {
        break missingId;
      }

      id = R.id.layLogout;
      LinearLayout layLogout = ViewBindings.findChildViewById(rootView, id);
      if (layLogout == null) {
        break missingId;
      }

      // The root itself is cast here rather than looked up. A root that is not a NestedScrollView
      // fails with ClassCastException, and only after the eleven lookups above have succeeded.
      NestedScrollView layMenuPage = (NestedScrollView) rootView;

      id = R.id.layMyWebsite;
      LinearLayout layMyWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layMyWebsite == null) {
        break missingId;
      }

      id = R.id.layOrder;
      LinearLayout layOrder = ViewBindings.findChildViewById(rootView, id);
      if (layOrder == null) {
        break missingId;
      }

      id = R.id.layPlayStore;
      LinearLayout layPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (layPlayStore == null) {
        break missingId;
      }

      id = R.id.layRegister;
      LinearLayout layRegister = ViewBindings.findChildViewById(rootView, id);
      if (layRegister == null) {
        break missingId;
      }

      id = R.id.layShippingAddress;
      LinearLayout layShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (layShippingAddress == null) {
        break missingId;
      }

      id = R.id.laySynchronization;
      LinearLayout laySynchronization = ViewBindings.findChildViewById(rootView, id);
      if (laySynchronization == null) {
        break missingId;
      }

      id = R.id.layTheme;
      LinearLayout layTheme = ViewBindings.findChildViewById(rootView, id);
      if (layTheme == null) {
        break missingId;
      }

      // All eighteen children were found by this point, so every constructor argument is non-null.
      return new IncludeMenuPageBinding((NestedScrollView) rootView, layAboutUs, layBankInfo,
          layBillingAddress, layBlogPosts, layContactUs, layDownloads, layExit, layInvite,
          layLanguage, layLogin, layLogout, layMenuPage, layMyWebsite, layOrder, layPlayStore,
          layRegister, layShippingAddress, laySynchronization, layTheme);
    }
    // This is reached only through break, and id holds the first missing id in lookup order.
    // Example: if both layBankInfo and layTheme are absent, the search stops at layBankInfo, so
    // the message names that view and layTheme is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull result.
    // A layout that lacks a view therefore fails at bind time rather than when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
