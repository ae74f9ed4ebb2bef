/*
 * Binds the fragment_detail_shrm_deadline layout to typed fields. The inflate overloads build the
 * layout and delegate to bind. bind finds the fourteen required children in a set order, stopping
 * at the first one it cannot find, and builds an instance around a CoordinatorLayout root only
 * when all are present. Callers then read views straight from the public final fields and use
 * getRoot as the fragment's content view.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

/**
 * All view references are final and assigned once, so the binding never changes which views it
 * points at after construction.
 */
public final class FragmentDetailShrmDeadlineBinding implements ViewBinding {
  /**
   * Private so the only access is getRoot, which returns the root as a CoordinatorLayout rather
   * than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as MaterialButton, so bind throws ClassCastException if the view found under this id is
   * some other class.
   */
  @NonNull
  public final MaterialButton deadlineMoreInfo;

  @NonNull
  public final LinearLayout detailHolder;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView shrmAbout;

  @NonNull
  public final TextView shrmAboutLabel;

  @NonNull
  public final TextView shrmAddToCalendar;

  @NonNull
  public final TextView shrmEdit;

  @NonNull
  public final TextView shrmReminderLabel;

  @NonNull
  public final TextView shrmReminderText;

  @NonNull
  public final TextView shrmStartDate;

  @NonNull
  public final TextView shrmTitle;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolBar;

  private FragmentDetailShrmDeadlineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton deadlineMoreInfo,
      @NonNull LinearLayout detailHolder, @NonNull Guideline endGuideline,
      @NonNull TextView shrmAbout, @NonNull TextView shrmAboutLabel,
      @NonNull TextView shrmAddToCalendar, @NonNull TextView shrmEdit,
      @NonNull TextView shrmReminderLabel, @NonNull TextView shrmReminderText,
      @NonNull TextView shrmStartDate, @NonNull TextView shrmTitle,
      @NonNull Guideline startGuideline, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.deadlineMoreInfo = deadlineMoreInfo;
    this.detailHolder = detailHolder;
    this.endGuideline = endGuideline;
    this.shrmAbout = shrmAbout;
    this.shrmAboutLabel = shrmAboutLabel;
    this.shrmAddToCalendar = shrmAddToCalendar;
    this.shrmEdit = shrmEdit;
    this.shrmReminderLabel = shrmReminderLabel;
    this.shrmReminderText = shrmReminderText;
    this.shrmStartDate = shrmStartDate;
    this.shrmTitle = shrmTitle;
    this.startGuideline = startGuideline;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no container: no parent layout params and no attachment.
   */
  @NonNull
  public static FragmentDetailShrmDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is kept out of the inflate call so the returned view is the layout root, which is
   * what bind needs. Adding it to parent is done by hand afterwards. Passing true with a null
   * parent fails at addView.
   */
  @NonNull
  public static FragmentDetailShrmDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_shrm_deadline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere, as long as it is a CoordinatorLayout whose descendants
   * include all fourteen ids; a non-ViewGroup root fails on the first lookup, since only children
   * are searched.
   */
  @NonNull
  public static FragmentDetailShrmDeadlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so on break it names exactly the view that failed.
    // With deadlineMoreInfo and shrmTitle both missing, the exception reports deadlineMoreInfo
    // because it is checked first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.deadlineMoreInfo;
      MaterialButton deadlineMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (deadlineMoreInfo == null) {
        break missingId;
      }

      id = R.id.detailHolder;
      LinearLayout detailHolder = ViewBindings.findChildViewById(rootView, id);
      if (detailHolder == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.shrmAbout;
      TextView shrmAbout = ViewBindings.findChildViewById(rootView, id);
      if (shrmAbout == null) {
        break missingId;
      }

      id = R.id.shrmAboutLabel;
      TextView shrmAboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (shrmAboutLabel == null) {
        break missingId;
      }

      id = R.id.shrmAddToCalendar;
      TextView shrmAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (shrmAddToCalendar == null) {
        break missingId;
      }

      id = R.id.shrmEdit;
      TextView shrmEdit = ViewBindings.findChildViewById(rootView, id);
      if (shrmEdit == null) {
        break missingId;
      }

      id = R.id.shrmReminderLabel;
      TextView shrmReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (shrmReminderLabel == null) {
        break missingId;
      }

      id = R.id.shrmReminderText;
      TextView shrmReminderText = ViewBindings.findChildViewById(rootView, id);
      if (shrmReminderText == null) {
        break missingId;
      }

      id = R.id.shrmStartDate;
      TextView shrmStartDate = ViewBindings.findChildViewById(rootView, id);
      if (shrmStartDate == null) {
        break missingId;
      }

      id = R.id.shrmTitle;
      TextView shrmTitle = ViewBindings.findChildViewById(rootView, id);
      if (shrmTitle == null) {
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

      // Only reached after every check passed; a root of any other class than CoordinatorLayout
      // throws ClassCastException here.
      return new FragmentDetailShrmDeadlineBinding((CoordinatorLayout) rootView, appBarLayout,
          deadlineMoreInfo, detailHolder, endGuideline, shrmAbout, shrmAboutLabel, shrmAddToCalendar,
          shrmEdit, shrmReminderLabel, shrmReminderText, shrmStartDate, shrmTitle, startGuideline,
          toolBar);
    }
    // Turns the int id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a layout that lacks a required id fails at bind time
    // rather than later, at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
