/*
 * Gives typed access to the nine child views of the row_alerts_past layout so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves each child in a fixed order and then returns a binding that holds all of them, or
 * it throws an exception that names the first one it could not find. The fields are final and set
 * once by the private constructor, so a binding stays tied to the single row it was built from.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

public final class RowAlertsPastBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot. bind casts the given root to ConstraintLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertInfoHolder;

  @NonNull
  public final TextView alertPastDate;

  @NonNull
  public final AppCompatImageView alertPastImage;

  @NonNull
  public final TextView alertPastTitle;

  @NonNull
  public final TextView alertType;

  /**
   * Both guidelines are kept alongside the content views because bind requires them: a layout
   * without either guideline id makes bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View rowBackground;

  @NonNull
  public final View rowBackgroundClick;

  @NonNull
  public final Guideline startGuideline;

  private RowAlertsPastBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertInfoHolder, @NonNull TextView alertPastDate,
      @NonNull AppCompatImageView alertPastImage, @NonNull TextView alertPastTitle,
      @NonNull TextView alertType, @NonNull Guideline endGuideline, @NonNull View rowBackground,
      @NonNull View rowBackgroundClick, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.alertInfoHolder = alertInfoHolder;
    this.alertPastDate = alertPastDate;
    this.alertPastImage = alertPastImage;
    this.alertPastTitle = alertPastTitle;
    this.alertType = alertType;
    this.endGuideline = endGuideline;
    this.rowBackground = rowBackground;
    this.rowBackgroundClick = rowBackgroundClick;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAlertsPastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAlertsPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // done separately below, so with attachToParent false the root comes back detached but already
    // carrying those params.
    View root = inflater.inflate(R.layout.row_alerts_past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlertsPastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Control then reaches the
    // throw with id still holding the missing view's id. For example, if alertPastImage is absent,
    // the six later lookups are never tried.
    missingId: {
      id = R.id.alertInfoHolder;
      // findChildViewById searches below rootView and returns null, rather than throwing, when no
      // view has the id.
      LinearLayout alertInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoHolder == null) {
        break missingId;
      }

      id = R.id.alertPastDate;
      TextView alertPastDate = ViewBindings.findChildViewById(rootView, id);
      if (alertPastDate == null) {
        break missingId;
      }

      id = R.id.alertPastImage;
      AppCompatImageView alertPastImage = ViewBindings.findChildViewById(rootView, id);
      if (alertPastImage == null) {
        break missingId;
      }

      id = R.id.alertPastTitle;
      TextView alertPastTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertPastTitle == null) {
        break missingId;
      }

      id = R.id.alertType;
      TextView alertType = ViewBindings.findChildViewById(rootView, id);
      if (alertType == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.rowBackground;
      View rowBackground = ViewBindings.findChildViewById(rootView, id);
      if (rowBackground == null) {
        break missingId;
      }

      id = R.id.rowBackgroundClick;
      View rowBackgroundClick = ViewBindings.findChildViewById(rootView, id);
      if (rowBackgroundClick == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every public field of the new binding is
      // non-null.
      return new RowAlertsPastBinding((ConstraintLayout) rootView, alertInfoHolder, alertPastDate,
          alertPastImage, alertPastTitle, alertType, endGuideline, rowBackground,
          rowBackgroundClick, startGuideline);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in
    // something like id/alertPastImage rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
