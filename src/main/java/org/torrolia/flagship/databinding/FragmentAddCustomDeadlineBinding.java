/*
 * Inflates the fragment_add_custom_deadline layout and holds typed references to its nine required
 * child views under a CoordinatorLayout root: four TextInputLayouts, an
 * AppCompatAutoCompleteTextView, two Guidelines, an AppBarLayout and a Toolbar. Both inflate
 * overloads finish in bind, which checks each id in turn and throws on the first absent one, so
 * the private constructor only ever receives non-null views.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.torrolia.flagship.R;

public final class FragmentAddCustomDeadlineBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the container is bound for this input and for the two deadline inputs. Their editable
   * field is reached through TextInputLayout.getEditText(), which may return null.
   */
  @NonNull
  public final TextInputLayout aboutTextInputLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout deadlineDateTextInputLayout;

  @NonNull
  public final TextInputLayout deadlineTitleTextInputLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextInputLayout notificationReminderTextInputLayout;

  /**
   * Bound directly alongside its TextInputLayout, so its text or adapter can be set without going
   * through getEditText().
   */
  @NonNull
  public final AppCompatAutoCompleteTextView notificationReminderTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Four parameters share the TextInputLayout type, so swapping them in the call from bind would
   * compile but assign the wrong fields.
   */
  private FragmentAddCustomDeadlineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout aboutTextInputLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull TextInputLayout deadlineDateTextInputLayout,
      @NonNull TextInputLayout deadlineTitleTextInputLayout, @NonNull Guideline endGuideline,
      @NonNull TextInputLayout notificationReminderTextInputLayout,
      @NonNull AppCompatAutoCompleteTextView notificationReminderTextView,
      @NonNull Guideline startGuideline, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.aboutTextInputLayout = aboutTextInputLayout;
    this.appBarLayout = appBarLayout;
    this.deadlineDateTextInputLayout = deadlineDateTextInputLayout;
    this.deadlineTitleTextInputLayout = deadlineTitleTextInputLayout;
    this.endGuideline = endGuideline;
    this.notificationReminderTextInputLayout = notificationReminderTextInputLayout;
    this.notificationReminderTextView = notificationReminderTextView;
    this.startGuideline = startGuideline;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only reads layout parameters from parent. addView
    // then attaches when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_add_custom_deadline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomDeadlineBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.aboutTextInputLayout;
      TextInputLayout aboutTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextInputLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.deadlineDateTextInputLayout;
      TextInputLayout deadlineDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deadlineDateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.deadlineTitleTextInputLayout;
      TextInputLayout deadlineTitleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deadlineTitleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.notificationReminderTextInputLayout;
      // As with every lookup here, a view of the wrong class under this id throws
      // ClassCastException at the assignment instead of reaching the null check.
      TextInputLayout notificationReminderTextInputLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (notificationReminderTextInputLayout == null) {
        break missingId;
      }

      id = R.id.notificationReminderTextView;
      AppCompatAutoCompleteTextView notificationReminderTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (notificationReminderTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout; the cast fails otherwise, after all nine
      // lookups have passed.
      return new FragmentAddCustomDeadlineBinding((CoordinatorLayout) rootView,
          aboutTextInputLayout, appBarLayout, deadlineDateTextInputLayout,
          deadlineTitleTextInputLayout, endGuideline, notificationReminderTextInputLayout,
          notificationReminderTextView, startGuideline, toolBar);
    }
    // Example: with deadlineTitleTextInputLayout and toolBar both absent, the title layout is
    // found missing first, so only its resource name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
