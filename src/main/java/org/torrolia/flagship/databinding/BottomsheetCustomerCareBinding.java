/*
 * Binds a contact sheet layout: a title, a subtitle, two labelled phone number text views and two
 * guidelines inside a ScrollView root. inflate creates the view tree from
 * R.layout.bottomsheet_customer_care and delegates to bind. bind can also be given a tree that
 * already exists. bind finds all eight children by id before building the instance, so a caller
 * never sees a half-filled binding. Any missing child stops the process with an exception carrying
 * that child's resource name.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

/**
 * Holds fixed references only; reading or changing text goes straight to the views, and the
 * binding keeps no state of its own.
 */
public final class BottomsheetCustomerCareBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView customerCareSubtitle;

  @NonNull
  public final AppCompatTextView customerCareTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView internationalPhoneNumber;

  @NonNull
  public final TextView internationalPhoneNumberTitle;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView usPhoneNumber;

  @NonNull
  public final TextView usPhoneNumberTitle;

  /**
   * Private so that bind, which has already rejected null lookups, is the sole way to create an
   * instance.
   */
  private BottomsheetCustomerCareBinding(@NonNull ScrollView rootView,
      @NonNull TextView customerCareSubtitle, @NonNull AppCompatTextView customerCareTitle,
      @NonNull Guideline endGuideline, @NonNull TextView internationalPhoneNumber,
      @NonNull TextView internationalPhoneNumberTitle, @NonNull Guideline startGuideline,
      @NonNull TextView usPhoneNumber, @NonNull TextView usPhoneNumberTitle) {
    this.rootView = rootView;
    this.customerCareSubtitle = customerCareSubtitle;
    this.customerCareTitle = customerCareTitle;
    this.endGuideline = endGuideline;
    this.internationalPhoneNumber = internationalPhoneNumber;
    this.internationalPhoneNumberTitle = internationalPhoneNumberTitle;
    this.startGuideline = startGuideline;
    this.usPhoneNumber = usPhoneNumber;
    this.usPhoneNumberTitle = usPhoneNumberTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCustomerCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is created detached and its root gets
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only supplies layout
    // params; attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_customer_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCustomerCareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    // Each step overwrites id before searching, so after a break id still names the view that
    // failed; e.g. if only usPhoneNumber is absent, the seven earlier lookups succeed and id is
    // R.id.usPhoneNumber.
    missingId: {
      id = R.id.customerCareSubtitle;
      TextView customerCareSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (customerCareSubtitle == null) {
        break missingId;
      }

      id = R.id.customerCareTitle;
      AppCompatTextView customerCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerCareTitle == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.internationalPhoneNumber;
      TextView internationalPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (internationalPhoneNumber == null) {
        break missingId;
      }

      id = R.id.internationalPhoneNumberTitle;
      TextView internationalPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (internationalPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.usPhoneNumber;
      TextView usPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneNumber == null) {
        break missingId;
      }

      id = R.id.usPhoneNumberTitle;
      TextView usPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneNumberTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root view is some other container type.
      return new BottomsheetCustomerCareBinding((ScrollView) rootView, customerCareSubtitle,
          customerCareTitle, endGuideline, internationalPhoneNumber, internationalPhoneNumberTitle,
          startGuideline, usPhoneNumber, usPhoneNumberTitle);
    }
    // Converts the failing id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
