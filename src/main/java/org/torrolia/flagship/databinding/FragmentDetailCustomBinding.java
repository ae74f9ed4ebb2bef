/*
 * Gives typed, ready-made access to the views of the fragment_detail_custom layout. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each required child by id in
 * a fixed order and hands them, with the root cast to CoordinatorLayout, to the private
 * constructor. A binding can therefore only exist with every field filled, and getRoot returns the
 * same view that bind was given.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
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
 * Holds one final reference per required view, set once in the constructor, so an instance stays
 * tied to the single view tree it was bound from.
 */
public final class FragmentDetailCustomBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, which meets the ViewBinding contract while returning the narrower
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView customAbout;

  @NonNull
  public final TextView customAboutLabel;

  @NonNull
  public final TextView customAddToCalendar;

  /**
   * The only button in this layout; lookups are generic, so a view of another class under this id
   * fails at the assignment in bind with a ClassCastException rather than a null check.
   */
  @NonNull
  public final MaterialButton customDeleteDeadline;

  @NonNull
  public final TextView customReminder;

  @NonNull
  public final TextView customReminderLabel;

  @NonNull
  public final Space customSpacer;

  @NonNull
  public final TextView customStartDate;

  @NonNull
  public final TextView customTitle;

  @NonNull
  public final LinearLayout detailHolder;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolBar;

  private FragmentDetailCustomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView customAbout,
      @NonNull TextView customAboutLabel, @NonNull TextView customAddToCalendar,
      @NonNull MaterialButton customDeleteDeadline, @NonNull TextView customReminder,
      @NonNull TextView customReminderLabel, @NonNull Space customSpacer,
      @NonNull TextView customStartDate, @NonNull TextView customTitle,
      @NonNull LinearLayout detailHolder, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.customAbout = customAbout;
    this.customAboutLabel = customAboutLabel;
    this.customAddToCalendar = customAddToCalendar;
    this.customDeleteDeadline = customDeleteDeadline;
    this.customReminder = customReminder;
    this.customReminderLabel = customReminderLabel;
    this.customSpacer = customSpacer;
    this.customStartDate = customStartDate;
    this.customTitle = customTitle;
    this.detailHolder = detailHolder;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentDetailCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced off so LayoutInflater returns the layout's own root rather
   * than the parent, while parent, if given, still supplies layout params. A true flag needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentDetailCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception comes while
    // the root is already added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView and below, not rootView itself. A match must
   * also have the declared class, or the assignment throws.
   */
  @NonNull
  public static FragmentDetailCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run top to bottom and stop at the first null. If customAbout and toolBar were
    // both absent, id would still hold customAbout's id on exit, so the message names only that
    // one.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.customAbout;
      TextView customAbout = ViewBindings.findChildViewById(rootView, id);
      if (customAbout == null) {
        break missingId;
      }

      id = R.id.customAboutLabel;
      TextView customAboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (customAboutLabel == null) {
        break missingId;
      }

      id = R.id.customAddToCalendar;
      TextView customAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (customAddToCalendar == null) {
        break missingId;
      }

      id = R.id.customDeleteDeadline;
      MaterialButton customDeleteDeadline = ViewBindings.findChildViewById(rootView, id);
      if (customDeleteDeadline == null) {
        break missingId;
      }

      id = R.id.customReminder;
      TextView customReminder = ViewBindings.findChildViewById(rootView, id);
      if (customReminder == null) {
        break missingId;
      }

      id = R.id.customReminderLabel;
      TextView customReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (customReminderLabel == null) {
        break missingId;
      }

      id = R.id.customSpacer;
      Space customSpacer = ViewBindings.findChildViewById(rootView, id);
      if (customSpacer == null) {
        break missingId;
      }

      id = R.id.customStartDate;
      TextView customStartDate = ViewBindings.findChildViewById(rootView, id);
      if (customStartDate == null) {
        break missingId;
      }

      id = R.id.customTitle;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the bound root is not a CoordinatorLayout.
      return new FragmentDetailCustomBinding((CoordinatorLayout) rootView, appBarLayout,
          customAbout, customAboutLabel, customAddToCalendar, customDeleteDeadline, customReminder,
          customReminderLabel, customSpacer, customStartDate, customTitle, detailHolder,
          endGuideline, startGuideline, toolBar);
    }
    // Converts the numeric id into its package:type/entry name so the message is readable. The
    // resource lookup itself throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means neither bind nor inflate ever yields a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
