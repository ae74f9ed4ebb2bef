/*
 * Binds the bookmark filters layout, rooted at a NestedScrollView, to thirteen typed child
 * references. These include a RadioGroup, four MaterialRadioButtons, a topics RecyclerView and two
 * MaterialButtons. inflate builds R.layout.fragment_bookmark_filters and hands it to bind. bind
 * looks up every child and calls the private constructor only when none is missing, so each field
 * of an instance is non-null. The first absent id is turned into its resource name and thrown as a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import org.torrolia.flagship.R;

public final class FragmentBookmarkFiltersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialRadioButton allTimeRange;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final Guideline cEndGuideline;

  @NonNull
  public final Guideline cStartGuideline;

  @NonNull
  public final RadioGroup dateRangeGroup;

  @NonNull
  public final TextView dateRangeLabel;

  /**
   * Typed as plain View, so any view class under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialRadioButton pastMonthRange;

  @NonNull
  public final MaterialRadioButton pastWeekRange;

  @NonNull
  public final MaterialButton selectAllButton;

  @NonNull
  public final MaterialRadioButton todayRange;

  @NonNull
  public final TextView topicsLabel;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private FragmentBookmarkFiltersBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialRadioButton allTimeRange, @NonNull MaterialButton applyButton,
      @NonNull Guideline cEndGuideline, @NonNull Guideline cStartGuideline,
      @NonNull RadioGroup dateRangeGroup, @NonNull TextView dateRangeLabel, @NonNull View divider,
      @NonNull MaterialRadioButton pastMonthRange, @NonNull MaterialRadioButton pastWeekRange,
      @NonNull MaterialButton selectAllButton, @NonNull MaterialRadioButton todayRange,
      @NonNull TextView topicsLabel, @NonNull RecyclerView topicsRecyclerView) {
    this.rootView = rootView;
    this.allTimeRange = allTimeRange;
    this.applyButton = applyButton;
    this.cEndGuideline = cEndGuideline;
    this.cStartGuideline = cStartGuideline;
    this.dateRangeGroup = dateRangeGroup;
    this.dateRangeLabel = dateRangeLabel;
    this.divider = divider;
    this.pastMonthRange = pastMonthRange;
    this.pastWeekRange = pastWeekRange;
    this.selectAllButton = selectAllButton;
    this.todayRange = todayRange;
    this.topicsLabel = topicsLabel;
    this.topicsRecyclerView = topicsRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView bind cast from its argument; all thirteen fields were found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams for the root. Attaching is a separate step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bookmark_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and each one sets id before searching. The id left in id after
    // a break is therefore the earliest missing one in this sequence.
    missingId: {
      id = R.id.allTimeRange;
      MaterialRadioButton allTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (allTimeRange == null) {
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

      // Only confirms that a RadioGroup exists under this id. Whether the range buttons found
      // below sit inside it is set by the layout and is not checked here.
      id = R.id.dateRangeGroup;
      RadioGroup dateRangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeGroup == null) {
        break missingId;
      }

      id = R.id.dateRangeLabel;
      TextView dateRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any View passes the type check here, so this step fails only when the id is absent
      // altogether.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pastMonthRange;
      MaterialRadioButton pastMonthRange = ViewBindings.findChildViewById(rootView, id);
      if (pastMonthRange == null) {
        break missingId;
      }

      id = R.id.pastWeekRange;
      MaterialRadioButton pastWeekRange = ViewBindings.findChildViewById(rootView, id);
      if (pastWeekRange == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.todayRange;
      // As with each typed lookup, a view of an unrelated class under this id throws
      // ClassCastException at the assignment instead of reaching the null check.
      MaterialRadioButton todayRange = ViewBindings.findChildViewById(rootView, id);
      if (todayRange == null) {
        break missingId;
      }

      id = R.id.topicsLabel;
      TextView topicsLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicsLabel == null) {
        break missingId;
      }

      id = R.id.topicsRecyclerView;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentBookmarkFiltersBinding((NestedScrollView) rootView, allTimeRange,
          applyButton, cEndGuideline, cStartGuideline, dateRangeGroup, dateRangeLabel, divider,
          pastMonthRange, pastWeekRange, selectAllButton, todayRange, topicsLabel,
          topicsRecyclerView);
    }
    // Example: if allTimeRange through dateRangeLabel are found but divider is not, id still holds
    // R.id.divider here, and getResourceName turns it into the package:type/entry text shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
