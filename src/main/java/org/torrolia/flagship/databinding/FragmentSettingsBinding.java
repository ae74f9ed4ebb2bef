/*
 * Wraps the views of the fragment_settings layout in one object of typed references. inflate
 * builds the view tree and hands its root to bind. bind checks twenty-nine descendant ids one
 * after another in a fixed order. It either constructs the binding with every view found or throws
 * a NullPointerException naming the first id that is absent. The root itself is not looked up: it
 * is the view given to bind, cast to CoordinatorLayout.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

/**
 * Instances come only from bind, through the private constructor, so all fields are set and
 * non-null on every returned binding. The binding holds strong references to the views, which
 * keeps the whole tree reachable for as long as the binding is referenced.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton accountDetailsButton;

  @NonNull
  public final TextView activeMemberLabel;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton becomeMemberButton;

  @NonNull
  public final CollapsingToolbarLayout bookmarksToolbarLayout;

  @NonNull
  public final MaterialButton helpButton;

  /**
   * This field and helpButton are separate views with separate ids, and both must exist when bind
   * runs. A view that is hidden or gone is still found by id, so visibility never makes bind fail.
   */
  @NonNull
  public final MaterialButton helpNoMemButton;

  /**
   * A ConstraintLayout Guideline positions other views and is not drawn. It still has an id, so it
   * is bound and required like any visible view.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout memOptions;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Binding it here
   * does not change those views, and each of them must still be found on its own.
   */
  @NonNull
  public final Group memberDetailGroup;

  @NonNull
  public final TextView memberExpirationTextView;

  @NonNull
  public final TextView memberNameTextView;

  @NonNull
  public final MaterialButton membershipCertificationButton;

  @NonNull
  public final TextView membershipInstruction;

  @NonNull
  public final TextView noMembershipMessage;

  @NonNull
  public final LinearLayout nonMemOptions;

  @NonNull
  public final TextView nonMemVersion;

  @NonNull
  public final MaterialButton notificationsButton;

  @NonNull
  public final MaterialButton notificationsNoMemButton;

  @NonNull
  public final MaterialButton profileBecomeMemberButton;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * The declared type is ShimmerFrameLayout, from the Facebook shimmer library. Code using this
   * field gets that type's methods, whatever the field name suggests.
   */
  @NonNull
  public final ShimmerFrameLayout settingsProgressbar;

  /**
   * The binding only finds this Toolbar. It does not install it as an action bar or configure it
   * in any way.
   */
  @NonNull
  public final Toolbar settingsToolbar;

  /**
   * The binding does not choose which child of this ViewFlipper is showing, so the flipper keeps
   * whatever child the layout gives it.
   */
  @NonNull
  public final ViewFlipper settingsViewFlipper;

  @NonNull
  public final MaterialButton signInSettingsButton;

  @NonNull
  public final MaterialButton signOutButton;

  @NonNull
  public final ImageView toolbarBackgroundImage;

  @NonNull
  public final TextView versionTextView;

  /**
   * The parameters follow the order of the field declarations, and bind passes its values in that
   * same order. Many parameters share a type, such as the MaterialButton ones. Swapping two of
   * them in the call would still compile but would bind the wrong views, so a new view needs its
   * field, this parameter and the argument in bind changed together.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton accountDetailsButton, @NonNull TextView activeMemberLabel,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton becomeMemberButton,
      @NonNull CollapsingToolbarLayout bookmarksToolbarLayout, @NonNull MaterialButton helpButton,
      @NonNull MaterialButton helpNoMemButton, @NonNull Guideline leftGuideline,
      @NonNull LinearLayout memOptions, @NonNull Group memberDetailGroup,
      @NonNull TextView memberExpirationTextView, @NonNull TextView memberNameTextView,
      @NonNull MaterialButton membershipCertificationButton,
      @NonNull TextView membershipInstruction, @NonNull TextView noMembershipMessage,
      @NonNull LinearLayout nonMemOptions, @NonNull TextView nonMemVersion,
      @NonNull MaterialButton notificationsButton,
      @NonNull MaterialButton notificationsNoMemButton,
      @NonNull MaterialButton profileBecomeMemberButton, @NonNull ImageView profileImageView,
      @NonNull Guideline rightGuideline, @NonNull ShimmerFrameLayout settingsProgressbar,
      @NonNull Toolbar settingsToolbar, @NonNull ViewFlipper settingsViewFlipper,
      @NonNull MaterialButton signInSettingsButton, @NonNull MaterialButton signOutButton,
      @NonNull ImageView toolbarBackgroundImage, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.accountDetailsButton = accountDetailsButton;
    this.activeMemberLabel = activeMemberLabel;
    this.appBarLayout = appBarLayout;
    this.becomeMemberButton = becomeMemberButton;
    this.bookmarksToolbarLayout = bookmarksToolbarLayout;
    this.helpButton = helpButton;
    this.helpNoMemButton = helpNoMemButton;
    this.leftGuideline = leftGuideline;
    this.memOptions = memOptions;
    this.memberDetailGroup = memberDetailGroup;
    this.memberExpirationTextView = memberExpirationTextView;
    this.memberNameTextView = memberNameTextView;
    this.membershipCertificationButton = membershipCertificationButton;
    this.membershipInstruction = membershipInstruction;
    this.noMembershipMessage = noMembershipMessage;
    this.nonMemOptions = nonMemOptions;
    this.nonMemVersion = nonMemVersion;
    this.notificationsButton = notificationsButton;
    this.notificationsNoMemButton = notificationsNoMemButton;
    this.profileBecomeMemberButton = profileBecomeMemberButton;
    this.profileImageView = profileImageView;
    this.rightGuideline = rightGuideline;
    this.settingsProgressbar = settingsProgressbar;
    this.settingsToolbar = settingsToolbar;
    this.settingsViewFlipper = settingsViewFlipper;
    this.signInSettingsButton = signInSettingsButton;
    this.signOutButton = signOutButton;
    this.toolbarBackgroundImage = toolbarBackgroundImage;
    this.versionTextView = versionTextView;
  }

  /**
   * Returns the CoordinatorLayout that was passed to bind. It is the only way to reach the root,
   * because rootView is private.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false makes the inflater return the layout root rather than
   * parent, while still taking layout parameters from parent; addView then attaches the root when
   * asked. With attachToParent true, parent is dereferenced and must be non-null.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Every failed lookup breaks out of this block with id left at the failing id. For example, if
    // the first twenty views are found and profileImageView is not, id is R.id.profileImageView.
    // The exception names that view, and later ids such as rightGuideline are never checked, so
    // adding one missing view can reveal the next missing one.
    missingId: {
      id = R.id.accountDetailsButton;
      // The result type is taken from the assignment. If a view with this id exists but is of
      // another class, a ClassCastException is thrown here, not the missing-view exception.
      MaterialButton accountDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsButton == null) {
        break missingId;
      }

      id = R.id.activeMemberLabel;
      TextView activeMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeMemberLabel == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.becomeMemberButton;
      MaterialButton becomeMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (becomeMemberButton == null) {
        break missingId;
      }

      id = R.id.bookmarksToolbarLayout;
      CollapsingToolbarLayout bookmarksToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksToolbarLayout == null) {
        break missingId;
      }

      id = R.id.helpButton;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.helpNoMemButton;
      MaterialButton helpNoMemButton = ViewBindings.findChildViewById(rootView, id);
      if (helpNoMemButton == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.memOptions;
      LinearLayout memOptions = ViewBindings.findChildViewById(rootView, id);
      if (memOptions == null) {
        break missingId;
      }

      id = R.id.memberDetailGroup;
      // A Group is a View subclass, so it is found by id in the same way as the widgets around it.
      Group memberDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailGroup == null) {
        break missingId;
      }

      id = R.id.memberExpirationTextView;
      TextView memberExpirationTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberExpirationTextView == null) {
        break missingId;
      }

      id = R.id.memberNameTextView;
      TextView memberNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTextView == null) {
        break missingId;
      }

      id = R.id.membershipCertificationButton;
      MaterialButton membershipCertificationButton = ViewBindings.findChildViewById(rootView, id);
      if (membershipCertificationButton == null) {
        break missingId;
      }

      id = R.id.membershipInstruction;
      TextView membershipInstruction = ViewBindings.findChildViewById(rootView, id);
      if (membershipInstruction == null) {
        break missingId;
      }

      id = R.id.noMembershipMessage;
      TextView noMembershipMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMembershipMessage == null) {
        break missingId;
      }

      id = R.id.nonMemOptions;
      LinearLayout nonMemOptions = ViewBindings.findChildViewById(rootView, id);
      if (nonMemOptions == null) {
        break missingId;
      }

      id = R.id.nonMemVersion;
      TextView nonMemVersion = ViewBindings.findChildViewById(rootView, id);
      if (nonMemVersion == null) {
        break missingId;
      }

      id = R.id.notificationsButton;
      MaterialButton notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.notificationsNoMemButton;
      MaterialButton notificationsNoMemButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNoMemButton == null) {
        break missingId;
      }

      id = R.id.profileBecomeMemberButton;
      MaterialButton profileBecomeMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBecomeMemberButton == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.settingsProgressbar;
      // The same type rule applies here: a view with this id that is not a ShimmerFrameLayout
      // fails with a cast error rather than a null result.
      ShimmerFrameLayout settingsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsProgressbar == null) {
        break missingId;
      }

      id = R.id.settingsToolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.settingsViewFlipper;
      ViewFlipper settingsViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (settingsViewFlipper == null) {
        break missingId;
      }

      id = R.id.signInSettingsButton;
      MaterialButton signInSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (signInSettingsButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      MaterialButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.toolbarBackgroundImage;
      ImageView toolbarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundImage == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-nine lookups have succeeded. A root that is
      // not a CoordinatorLayout therefore surfaces as a ClassCastException only when every child
      // view is present.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, accountDetailsButton,
          activeMemberLabel, appBarLayout, becomeMemberButton, bookmarksToolbarLayout, helpButton,
          helpNoMemButton, leftGuideline, memOptions, memberDetailGroup, memberExpirationTextView,
          memberNameTextView, membershipCertificationButton, membershipInstruction,
          noMembershipMessage, nonMemOptions, nonMemVersion, notificationsButton,
          notificationsNoMemButton, profileBecomeMemberButton, profileImageView, rightGuideline,
          settingsProgressbar, settingsToolbar, settingsViewFlipper, signInSettingsButton,
          signOutButton, toolbarBackgroundImage, versionTextView);
    }
    // The package-qualified resource name replaces the integer id, so the message points at the
    // view entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
