/*
 * Gives typed, final references to the views of the certification layout, so callers reach them
 * without further id lookups. Both inflate methods end in bind, and bind can also be called on a
 * root that was inflated elsewhere. bind searches under the root for 37 ids in a fixed order. It
 * stops at the first id it cannot find and throws a NullPointerException naming that id, and it
 * calls the private constructor only when every lookup succeeds. The fields are set once there and
 * never reassigned, so an instance stays tied to the one view tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ColorSwipeRefreshLayout;

/**
 * Meets the ViewBinding contract by returning from getRoot the same CoordinatorLayout that bind
 * received. The type holds no state other than the views listed below.
 */
public final class FragmentCertificationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view passed to bind, cast to
   * CoordinatorLayout, so a root of any other class makes bind throw ClassCastException, and only
   * after all child lookups have passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bMDescription;

  @NonNull
  public final TextView bMTitle;

  @NonNull
  public final MaterialButton becomeAMemberButton;

  @NonNull
  public final ConstraintLayout becomeMemberHolder;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, and bind accepts a view
   * of any class for this id.
   */
  @NonNull
  public final View bmDivider;

  /**
   * A Guideline is an invisible ConstraintLayout helper that serves only as an anchor for
   * positioning other views. Holding one lets a caller move it from code, for example with
   * setGuidelinePercent.
   */
  @NonNull
  public final Guideline bmEndGuideline;

  @NonNull
  public final Guideline bmStartGuideline;

  @NonNull
  public final Guideline cEndGuideline;

  @NonNull
  public final Guideline cStartGuideline;

  @NonNull
  public final MaterialButton certEmptyButton;

  @NonNull
  public final TextView certEmptyDescription;

  @NonNull
  public final TextView certEmptyTitle;

  @NonNull
  public final MaterialButton certificationButton;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so changing
   * visibility here shows or hides those views together rather than a single widget.
   */
  @NonNull
  public final Group certificationEmptyGroup;

  @NonNull
  public final Group certificationGroup;

  @NonNull
  public final ConstraintLayout certificationHolder;

  @NonNull
  public final TextView certificationLabel;

  @NonNull
  public final TextView certificationStatusLabel;

  @NonNull
  public final TextView certificationTitle;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateLabel;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout membershipCasesHolder;

  @NonNull
  public final TextView membershipExpiration;

  @NonNull
  public final TextView membershipExpireDateLabel;

  @NonNull
  public final TextView membershipLabel;

  @NonNull
  public final ColorSwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton renewMembershipButton;

  @NonNull
  public final ConstraintLayout renewMembershipHolder;

  @NonNull
  public final View rnDivider;

  @NonNull
  public final Guideline rnEndGuideline;

  @NonNull
  public final Guideline rnStartGuideline;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so bind is the only path to an instance, and bind has already found every argument
   * non-null.
   */
  private FragmentCertificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView bMDescription,
      @NonNull TextView bMTitle, @NonNull MaterialButton becomeAMemberButton,
      @NonNull ConstraintLayout becomeMemberHolder, @NonNull View bmDivider,
      @NonNull Guideline bmEndGuideline, @NonNull Guideline bmStartGuideline,
      @NonNull Guideline cEndGuideline, @NonNull Guideline cStartGuideline,
      @NonNull MaterialButton certEmptyButton, @NonNull TextView certEmptyDescription,
      @NonNull TextView certEmptyTitle, @NonNull MaterialButton certificationButton,
      @NonNull Group certificationEmptyGroup, @NonNull Group certificationGroup,
      @NonNull ConstraintLayout certificationHolder, @NonNull TextView certificationLabel,
      @NonNull TextView certificationStatusLabel, @NonNull TextView certificationTitle,
      @NonNull TextView endDate, @NonNull TextView endDateLabel, @NonNull Guideline endGuideline,
      @NonNull LinearLayout membershipCasesHolder, @NonNull TextView membershipExpiration,
      @NonNull TextView membershipExpireDateLabel, @NonNull TextView membershipLabel,
      @NonNull ColorSwipeRefreshLayout refreshLayout,
      @NonNull MaterialButton renewMembershipButton,
      @NonNull ConstraintLayout renewMembershipHolder, @NonNull View rnDivider,
      @NonNull Guideline rnEndGuideline, @NonNull Guideline rnStartGuideline,
      @NonNull TextView startDate, @NonNull TextView startDateLabel,
      @NonNull Guideline startGuideline, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bMDescription = bMDescription;
    this.bMTitle = bMTitle;
    this.becomeAMemberButton = becomeAMemberButton;
    this.becomeMemberHolder = becomeMemberHolder;
    this.bmDivider = bmDivider;
    this.bmEndGuideline = bmEndGuideline;
    this.bmStartGuideline = bmStartGuideline;
    this.cEndGuideline = cEndGuideline;
    this.cStartGuideline = cStartGuideline;
    this.certEmptyButton = certEmptyButton;
    this.certEmptyDescription = certEmptyDescription;
    this.certEmptyTitle = certEmptyTitle;
    this.certificationButton = certificationButton;
    this.certificationEmptyGroup = certificationEmptyGroup;
    this.certificationGroup = certificationGroup;
    this.certificationHolder = certificationHolder;
    this.certificationLabel = certificationLabel;
    this.certificationStatusLabel = certificationStatusLabel;
    this.certificationTitle = certificationTitle;
    this.endDate = endDate;
    this.endDateLabel = endDateLabel;
    this.endGuideline = endGuideline;
    this.membershipCasesHolder = membershipCasesHolder;
    this.membershipExpiration = membershipExpiration;
    this.membershipExpireDateLabel = membershipExpireDateLabel;
    this.membershipLabel = membershipLabel;
    this.refreshLayout = refreshLayout;
    this.renewMembershipButton = renewMembershipButton;
    this.renewMembershipHolder = renewMembershipHolder;
    this.rnDivider = rnDivider;
    this.rnEndGuideline = rnEndGuideline;
    this.rnStartGuideline = rnStartGuideline;
    this.startDate = startDate;
    this.startDateLabel = startDateLabel;
    this.startGuideline = startGuideline;
    this.toolBar = toolBar;
  }

  /**
   * Returns the root exactly as it was handed to bind; it does no new lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have nothing to create
   * LayoutParams from. They stay unset until the view is added to a container; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent is used only to build the root's
    // LayoutParams. When attaching is asked for, addView does it by hand before bind runs.
    View root = inflater.inflate(R.layout.fragment_certification, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    // Because attaching happens before bind, a root that then fails bind is left inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from this layout. Each lookup searches the root's descendants,
   * and the cast to the field's type happens at the assignment. An id found on a view of the wrong
   * class therefore throws ClassCastException there instead of reaching the missing-view report.
   */
  @NonNull
  public static FragmentCertificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any lookup jump straight past the return to the throw, with id still
    // holding the value set just before that lookup. For example, if bMTitle is absent, the break
    // happens with id equal to R.id.bMTitle, and no later view is looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bMDescription;
      TextView bMDescription = ViewBindings.findChildViewById(rootView, id);
      if (bMDescription == null) {
        break missingId;
      }

      id = R.id.bMTitle;
      TextView bMTitle = ViewBindings.findChildViewById(rootView, id);
      if (bMTitle == null) {
        break missingId;
      }

      id = R.id.becomeAMemberButton;
      MaterialButton becomeAMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (becomeAMemberButton == null) {
        break missingId;
      }

      id = R.id.becomeMemberHolder;
      ConstraintLayout becomeMemberHolder = ViewBindings.findChildViewById(rootView, id);
      if (becomeMemberHolder == null) {
        break missingId;
      }

      id = R.id.bmDivider;
      View bmDivider = ViewBindings.findChildViewById(rootView, id);
      if (bmDivider == null) {
        break missingId;
      }

      id = R.id.bmEndGuideline;
      Guideline bmEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bmEndGuideline == null) {
        break missingId;
      }

      id = R.id.bmStartGuideline;
      Guideline bmStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bmStartGuideline == null) {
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

      id = R.id.certEmptyButton;
      MaterialButton certEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (certEmptyButton == null) {
        break missingId;
      }

      id = R.id.certEmptyDescription;
      TextView certEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (certEmptyDescription == null) {
        break missingId;
      }

      id = R.id.certEmptyTitle;
      TextView certEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (certEmptyTitle == null) {
        break missingId;
      }

      id = R.id.certificationButton;
      MaterialButton certificationButton = ViewBindings.findChildViewById(rootView, id);
      if (certificationButton == null) {
        break missingId;
      }

      id = R.id.certificationEmptyGroup;
      Group certificationEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (certificationEmptyGroup == null) {
        break missingId;
      }

      id = R.id.certificationGroup;
      Group certificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (certificationGroup == null) {
        break missingId;
      }

      id = R.id.certificationHolder;
      ConstraintLayout certificationHolder = ViewBindings.findChildViewById(rootView, id);
      if (certificationHolder == null) {
        break missingId;
      }

      id = R.id.certificationLabel;
      TextView certificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (certificationLabel == null) {
        break missingId;
      }

      id = R.id.certificationStatusLabel;
      TextView certificationStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (certificationStatusLabel == null) {
        break missingId;
      }

      id = R.id.certificationTitle;
      TextView certificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificationTitle == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported: with both endDate and toolBar absent, the exception names endDate.
      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateLabel;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.membershipCasesHolder;
      LinearLayout membershipCasesHolder = ViewBindings.findChildViewById(rootView, id);
      if (membershipCasesHolder == null) {
        break missingId;
      }

      id = R.id.membershipExpiration;
      TextView membershipExpiration = ViewBindings.findChildViewById(rootView, id);
      if (membershipExpiration == null) {
        break missingId;
      }

      id = R.id.membershipExpireDateLabel;
      TextView membershipExpireDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (membershipExpireDateLabel == null) {
        break missingId;
      }

      id = R.id.membershipLabel;
      TextView membershipLabel = ViewBindings.findChildViewById(rootView, id);
      if (membershipLabel == null) {
        break missingId;
      }

      // The view with this id must be a ColorSwipeRefreshLayout or a subclass of it. A view of
      // another class under this id fails with ClassCastException at this assignment rather than
      // with the missing-view message.
      id = R.id.refreshLayout;
      ColorSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.renewMembershipButton;
      MaterialButton renewMembershipButton = ViewBindings.findChildViewById(rootView, id);
      if (renewMembershipButton == null) {
        break missingId;
      }

      id = R.id.renewMembershipHolder;
      ConstraintLayout renewMembershipHolder = ViewBindings.findChildViewById(rootView, id);
      if (renewMembershipHolder == null) {
        break missingId;
      }

      id = R.id.rnDivider;
      View rnDivider = ViewBindings.findChildViewById(rootView, id);
      if (rnDivider == null) {
        break missingId;
      }

      id = R.id.rnEndGuideline;
      Guideline rnEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rnEndGuideline == null) {
        break missingId;
      }

      id = R.id.rnStartGuideline;
      Guideline rnStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rnStartGuideline == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateLabel;
      TextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 37 views were found.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. Many of them share a type, so
      // passing certificationLabel and certificationTitle in each other's places would compile and
      // silently bind each field to the other TextView.
      return new FragmentCertificationBinding((CoordinatorLayout) rootView, appBarLayout,
          bMDescription, bMTitle, becomeAMemberButton, becomeMemberHolder, bmDivider, bmEndGuideline,
          bmStartGuideline, cEndGuideline, cStartGuideline, certEmptyButton, certEmptyDescription,
          certEmptyTitle, certificationButton, certificationEmptyGroup, certificationGroup,
          certificationHolder, certificationLabel, certificationStatusLabel, certificationTitle,
          endDate, endDateLabel, endGuideline, membershipCasesHolder, membershipExpiration,
          membershipExpireDateLabel, membershipLabel, refreshLayout, renewMembershipButton,
          renewMembershipHolder, rnDivider, rnEndGuideline, rnStartGuideline, startDate,
          startDateLabel, startGuideline, toolBar);
    }
    // Reached only through a break. getResourceName turns the stored integer id into its full name
    // in package:type/entry form, with type id and an entry such as toolBar, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException that passes through both
    // inflate methods. Callers that want to handle a mismatched layout must catch this type
    // explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
