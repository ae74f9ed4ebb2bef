/*
 * Connects a deadline filter sheet layout to typed fields: three radio buttons in a radio group, a
 * label, an apply button and two guidelines inside a NestedScrollView root. inflate creates the
 * tree from R.layout.bottomsheet_deadline_filters and passes the root to bind. bind locates all
 * eight children by id and only then calls the private constructor. Code that already holds an
 * inflated root can call bind itself. A missing child or a root of the wrong type makes bind throw
 * rather than return a partial binding.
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
 * Fields are final and assigned once, so a binding always refers to the same views for its whole
 * life.
 */
public final class BottomsheetDeadlineFiltersBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as NestedScrollView because bind casts the supplied view to that
   * class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialRadioButton allDeadlinesButton;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final Guideline cEndGuideline;

  @NonNull
  public final Guideline cStartGuideline;

  @NonNull
  public final MaterialRadioButton customDeadlinesButton;

  @NonNull
  public final RadioGroup deadlinesGroup;

  @NonNull
  public final TextView deadlinesLabel;

  @NonNull
  public final MaterialRadioButton shrmDeadlinesButton;

  private BottomsheetDeadlineFiltersBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialRadioButton allDeadlinesButton, @NonNull MaterialButton applyButton,
      @NonNull Guideline cEndGuideline, @NonNull Guideline cStartGuideline,
      @NonNull MaterialRadioButton customDeadlinesButton, @NonNull RadioGroup deadlinesGroup,
      @NonNull TextView deadlinesLabel, @NonNull MaterialRadioButton shrmDeadlinesButton) {
    this.rootView = rootView;
    this.allDeadlinesButton = allDeadlinesButton;
    this.applyButton = applyButton;
    this.cEndGuideline = cEndGuideline;
    this.cStartGuideline = cStartGuideline;
    this.customDeadlinesButton = customDeadlinesButton;
    this.deadlinesGroup = deadlinesGroup;
    this.deadlinesLabel = deadlinesLabel;
    this.shrmDeadlinesButton = shrmDeadlinesButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDeadlineFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a detached tree whose root
    // layout params are left unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDeadlineFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params because attachToRoot is false; adding to
    // it is done explicitly next, and a null parent with attachToParent true ends in a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_deadline_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDeadlineFiltersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    // Children are checked in the order listed and the first null exits the block, so with both
    // deadlinesGroup and shrmDeadlinesButton absent, the error names deadlinesGroup.
    missingId: {
      id = R.id.allDeadlinesButton;
      MaterialRadioButton allDeadlinesButton = ViewBindings.findChildViewById(rootView, id);
      if (allDeadlinesButton == null) {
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

      id = R.id.customDeadlinesButton;
      MaterialRadioButton customDeadlinesButton = ViewBindings.findChildViewById(rootView, id);
      if (customDeadlinesButton == null) {
        break missingId;
      }

      id = R.id.deadlinesGroup;
      RadioGroup deadlinesGroup = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesGroup == null) {
        break missingId;
      }

      id = R.id.deadlinesLabel;
      TextView deadlinesLabel = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesLabel == null) {
        break missingId;
      }

      id = R.id.shrmDeadlinesButton;
      MaterialRadioButton shrmDeadlinesButton = ViewBindings.findChildViewById(rootView, id);
      if (shrmDeadlinesButton == null) {
        break missingId;
      }

      // If the root is not a NestedScrollView, this cast throws ClassCastException after all
      // lookups have passed.
      return new BottomsheetDeadlineFiltersBinding((NestedScrollView) rootView, allDeadlinesButton,
          applyButton, cEndGuideline, cStartGuideline, customDeadlinesButton, deadlinesGroup,
          deadlinesLabel, shrmDeadlinesButton);
    }
    // Looks up the name of the first missing id so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
