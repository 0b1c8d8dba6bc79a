/*
 * Inflates activity_billing_address and binds its LinearLayout root to a button, nine EditText
 * views, a back layout and a NestedScrollView. inflate creates the view tree without attaching it,
 * adds it to the parent only on request, and passes it to bind. bind looks up twelve children in a
 * fixed order and builds the instance only when all of them are found. The fields are final and
 * set once in the private constructor, so each reference stays tied to the views of that one tree.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class ActivityBillingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final EditText editClientFirstName;

  @NonNull
  public final EditText editClientLastName;

  @NonNull
  public final EditText editCountry;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPostalCode;

  @NonNull
  public final EditText editStreetNumberName;

  /**
   * editStreetNumberName and editStreetNumberName2 are two separate EditText views bound to
   * distinct ids, so both must be present in the layout.
   */
  @NonNull
  public final EditText editStreetNumberName2;

  @NonNull
  public final LinearLayout layBack;

  /**
   * layProfile is typed as NestedScrollView, so the view under that id must be that class or a
   * subclass; otherwise the assignment from findChildViewById in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView layProfile;

  /**
   * The constructor only stores references; all lookups and checks happen in bind, its sole
   * caller.
   */
  private ActivityBillingAddressBinding(@NonNull LinearLayout rootView, @NonNull Button btnEdit,
      @NonNull EditText editCity, @NonNull EditText editClientFirstName,
      @NonNull EditText editClientLastName, @NonNull EditText editCountry,
      @NonNull EditText editEmail, @NonNull EditText editPhone, @NonNull EditText editPostalCode,
      @NonNull EditText editStreetNumberName, @NonNull EditText editStreetNumberName2,
      @NonNull LinearLayout layBack, @NonNull NestedScrollView layProfile) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.editCity = editCity;
    this.editClientFirstName = editClientFirstName;
    this.editClientLastName = editClientLastName;
    this.editCountry = editCountry;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.editPostalCode = editPostalCode;
    this.editStreetNumberName = editStreetNumberName;
    this.editStreetNumberName2 = editStreetNumberName2;
    this.layBack = layBack;
    this.layProfile = layProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree. A non-null parent still supplies
    // its layout parameters to the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each of the twelve lookups stores its id in id before the search, so a break always leaves
    // id holding the view that was not found. For example, if editEmail is absent, the first five
    // lookups succeed, the sixth breaks, and the message names editEmail.
    missingId: {
      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.editCity;
      EditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editClientFirstName;
      EditText editClientFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editClientFirstName == null) {
        break missingId;
      }

      id = R.id.editClientLastName;
      EditText editClientLastName = ViewBindings.findChildViewById(rootView, id);
      if (editClientLastName == null) {
        break missingId;
      }

      id = R.id.editCountry;
      EditText editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPostalCode;
      EditText editPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editPostalCode == null) {
        break missingId;
      }

      id = R.id.editStreetNumberName;
      EditText editStreetNumberName = ViewBindings.findChildViewById(rootView, id);
      if (editStreetNumberName == null) {
        break missingId;
      }

      id = R.id.editStreetNumberName2;
      EditText editStreetNumberName2 = ViewBindings.findChildViewById(rootView, id);
      if (editStreetNumberName2 == null) {
        break missingId;
      }

      id = R.id.layBack;
      LinearLayout layBack = ViewBindings.findChildViewById(rootView, id);
      if (layBack == null) {
        break missingId;
      }

      id = R.id.layProfile;
      NestedScrollView layProfile = ViewBindings.findChildViewById(rootView, id);
      if (layProfile == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another ViewGroup throws
      // ClassCastException here, after every child has already been found.
      return new ActivityBillingAddressBinding((LinearLayout) rootView, btnEdit, editCity,
          editClientFirstName, editClientLastName, editCountry, editEmail, editPhone, editPostalCode,
          editStreetNumberName, editStreetNumberName2, layBack, layProfile);
    }
    // Converts the integer id into its package:type/entry resource name, so the exception
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
