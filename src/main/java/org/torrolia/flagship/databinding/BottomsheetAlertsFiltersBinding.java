/*
 * Ties a filter sheet layout to typed references: a label, a radio group, four radio buttons, two
 * guidelines and an apply button under a NestedScrollView root. Either inflate builds the layout
 * and passes its root to bind, or the caller passes an existing root to bind directly. bind looks
 * up each of the nine child views by id and hands them to the private constructor. The object it
 * returns keeps those references and never changes them. A layout missing any child, or with a
 * root of another type, fails inside bind with an exception.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import org.torrolia.flagship.R;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * single view tree it was built from.
 */
public final class BottomsheetAlertsFiltersBinding implements ViewBinding {
  /**
   * Same object bind received, narrowed to NestedScrollView by the cast there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView alertsLabel;

  @NonNull
  public final MaterialRadioButton allTimeButton;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final Guideline cEndGuideline;

  @NonNull
  public final Guideline cStartGuideline;

  @NonNull
  public final RadioGroup filterRadioGroup;

  @NonNull
  public final MaterialRadioButton pastMonthButton;

  @NonNull
  public final MaterialRadioButton pastWeekButton;

  @NonNull
  public final MaterialRadioButton todayButton;

  private BottomsheetAlertsFiltersBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView alertsLabel, @NonNull MaterialRadioButton allTimeButton,
      @NonNull MaterialButton applyButton, @NonNull Guideline cEndGuideline,
      @NonNull Guideline cStartGuideline, @NonNull RadioGroup filterRadioGroup,
      @NonNull MaterialRadioButton pastMonthButton, @NonNull MaterialRadioButton pastWeekButton,
      @NonNull MaterialRadioButton todayButton) {
    this.rootView = rootView;
    this.alertsLabel = alertsLabel;
    this.allTimeButton = allTimeButton;
    this.applyButton = applyButton;
    this.cEndGuideline = cEndGuideline;
    this.cStartGuideline = cStartGuideline;
    this.filterRadioGroup = filterRadioGroup;
    this.pastMonthButton = pastMonthButton;
    this.pastWeekButton = pastWeekButton;
    this.todayButton = todayButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAlertsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAlertsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout params while the
    // attaching is done below; if attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_alerts_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAlertsFiltersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several views are absent
    // only the earliest, such as alertsLabel before todayButton, is named.
    missingId: {
      id = R.id.alertsLabel;
      TextView alertsLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertsLabel == null) {
        break missingId;
      }

      id = R.id.allTimeButton;
      MaterialRadioButton allTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (allTimeButton == null) {
        break missingId;
      }

      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cEndGuideline;
      Guideline cEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cEndGuideline == null) {
        break missingId;
      }

      id = R.id.cStartGuideline;
      Guideline cStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cStartGuideline == null) {
        break missingId;
      }

      id = R.id.filterRadioGroup;
      RadioGroup filterRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterRadioGroup == null) {
        break missingId;
      }

      id = R.id.pastMonthButton;
      MaterialRadioButton pastMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (pastMonthButton == null) {
        break missingId;
      }

      id = R.id.pastWeekButton;
      MaterialRadioButton pastWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (pastWeekButton == null) {
        break missingId;
      }

      id = R.id.todayButton;
      MaterialRadioButton todayButton = ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView, even when all nine
      // children were found.
      return new BottomsheetAlertsFiltersBinding((NestedScrollView) rootView, alertsLabel,
          allTimeButton, applyButton, cEndGuideline, cStartGuideline, filterRadioGroup,
          pastMonthButton, pastWeekButton, todayButton);
    }
    // Resolves the numeric id of the first missing view to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
