/*
 * Binds R.layout.include_checkout_1, whose NestedScrollView root holds eight EditTexts, three
 * Spinners, a RelativeLayout and a TextView, all exposed as final fields. bind looks up each child
 * in a fixed order and records the current id before each lookup. It stops at the first view that
 * is missing, and the error names that id. So when several views are absent, only the earliest in
 * the sequence is reported. The inflate overloads only produce the root view and delegate to bind,
 * and getRoot hands back the scroll view for placing in a parent.
 */
package com.renralin.khamku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralin.khamku.R;

public final class IncludeCheckout1Binding implements ViewBinding {
  /**
   * Same instance as layCheckout1, which is the root cast rather than a looked-up child.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final EditText editCoupon;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPostalCode;

  @NonNull
  public final EditText editStreetNumberName;

  @NonNull
  public final NestedScrollView layCheckout1;

  @NonNull
  public final RelativeLayout layCoupon;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerZone;

  @NonNull
  public final Spinner spinnerZoneMethods;

  @NonNull
  public final TextView txtMessage;

  /**
   * Private; bind calls it only after each child lookup has returned a non-null view.
   */
  private IncludeCheckout1Binding(@NonNull NestedScrollView rootView, @NonNull EditText editCity,
      @NonNull EditText editCoupon, @NonNull EditText editEmail, @NonNull EditText editFirstName,
      @NonNull EditText editLastName, @NonNull EditText editPhone,
      @NonNull EditText editPostalCode, @NonNull EditText editStreetNumberName,
      @NonNull NestedScrollView layCheckout1, @NonNull RelativeLayout layCoupon,
      @NonNull Spinner spinnerCountry, @NonNull Spinner spinnerZone,
      @NonNull Spinner spinnerZoneMethods, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.editCity = editCity;
    this.editCoupon = editCoupon;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editPhone = editPhone;
    this.editPostalCode = editPostalCode;
    this.editStreetNumberName = editStreetNumberName;
    this.layCheckout1 = layCheckout1;
    this.layCoupon = layCoupon;
    this.spinnerCountry = spinnerCountry;
    this.spinnerZone = spinnerZone;
    this.spinnerZoneMethods = spinnerZoneMethods;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCheckout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCheckout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent only
    // supplies layout params. A true attachToParent with a null parent throws when addView is
    // called.
    View root = inflater.inflate(R.layout.include_checkout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCheckout1Binding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Order decides which missing id is reported: if editCity and txtMessage are both absent,
      // the message names editCity's resource, because its check comes first.
      id = R.id.editCity;
      EditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editCoupon;
      EditText editCoupon = ViewBindings.findChildViewById(rootView, id);
      if (editCoupon == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.editLastName;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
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

      // The root itself serves as layCheckout1. It is cast rather than searched, so a root of
      // another type throws ClassCastException, and only after all eight EditText lookups have
      // succeeded.
      NestedScrollView layCheckout1 = (NestedScrollView) rootView;

      id = R.id.layCoupon;
      RelativeLayout layCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layCoupon == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinnerZone;
      Spinner spinnerZone = ViewBindings.findChildViewById(rootView, id);
      if (spinnerZone == null) {
        break missingId;
      }

      id = R.id.spinnerZoneMethods;
      Spinner spinnerZoneMethods = ViewBindings.findChildViewById(rootView, id);
      if (spinnerZoneMethods == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and layCheckout1 refer
      // to one view.
      return new IncludeCheckout1Binding((NestedScrollView) rootView, editCity, editCoupon,
          editEmail, editFirstName, editLastName, editPhone, editPostalCode, editStreetNumberName,
          layCheckout1, layCoupon, spinnerCountry, spinnerZone, spinnerZoneMethods, txtMessage);
    }
    // Reached only through a break; getResourceName turns the last recorded id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
