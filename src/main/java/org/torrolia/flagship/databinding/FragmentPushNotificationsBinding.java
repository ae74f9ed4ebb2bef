/*
 * Holds typed references to the views of the push notification settings layout, so callers use
 * fields instead of id lookups. An instance comes from inflate, which builds the layout and passes
 * its root to bind, or from bind on a tree that already exists. bind looks up each required id in
 * a fixed order. It either hands every found view to the private constructor or throws for the
 * first one absent. All fields are final, so a binding keeps the views found at bind time for its
 * whole life.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.torrolia.flagship.R;

public final class FragmentPushNotificationsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object here and in root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView articlesDescription;

  @NonNull
  public final SwitchMaterial articlesSwitch;

  @NonNull
  public final TextView articlesTitle;

  @NonNull
  public final TextView breakingNewsDescription;

  @NonNull
  public final SwitchMaterial breakingNewsSwitch;

  @NonNull
  public final TextView breakingNewsTitle;

  @NonNull
  public final TextView deadlinesDescription;

  @NonNull
  public final SwitchMaterial deadlinesSwitch;

  @NonNull
  public final TextView deadlinesTitle;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView membershipTitle;

  @NonNull
  public final AppCompatImageView notificationsIcon;

  @NonNull
  public final NestedScrollView notifyMeBottomSheet;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Not a separate child: bind passes rootView cast to CoordinatorLayout for both this field and
   * the private rootView, so root == getRoot() holds.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MaterialButton skipNotificationsButton;

  /**
   * Private, so bind is the only way to create an instance, and only once each view is non-null;
   * the argument order must match the call at the end of bind.
   */
  private FragmentPushNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView articlesDescription, @NonNull SwitchMaterial articlesSwitch,
      @NonNull TextView articlesTitle, @NonNull TextView breakingNewsDescription,
      @NonNull SwitchMaterial breakingNewsSwitch, @NonNull TextView breakingNewsTitle,
      @NonNull TextView deadlinesDescription, @NonNull SwitchMaterial deadlinesSwitch,
      @NonNull TextView deadlinesTitle, @NonNull Guideline leftGuideline,
      @NonNull TextView membershipTitle, @NonNull AppCompatImageView notificationsIcon,
      @NonNull NestedScrollView notifyMeBottomSheet, @NonNull Guideline rightGuideline,
      @NonNull CoordinatorLayout root, @NonNull MaterialButton skipNotificationsButton) {
    this.rootView = rootView;
    this.articlesDescription = articlesDescription;
    this.articlesSwitch = articlesSwitch;
    this.articlesTitle = articlesTitle;
    this.breakingNewsDescription = breakingNewsDescription;
    this.breakingNewsSwitch = breakingNewsSwitch;
    this.breakingNewsTitle = breakingNewsTitle;
    this.deadlinesDescription = deadlinesDescription;
    this.deadlinesSwitch = deadlinesSwitch;
    this.deadlinesTitle = deadlinesTitle;
    this.leftGuideline = leftGuideline;
    this.membershipTitle = membershipTitle;
    this.notificationsIcon = notificationsIcon;
    this.notifyMeBottomSheet = notifyMeBottomSheet;
    this.rightGuideline = rightGuideline;
    this.root = root;
    this.skipNotificationsButton = skipNotificationsButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent only supplies layout params here, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's CoordinatorLayout root, otherwise the casts throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentPushNotificationsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view just searched. For example, if
      // articlesSwitch is absent, the break leaves id equal to R.id.articlesSwitch and that name
      // goes into the message.
      id = R.id.articlesDescription;
      // The declared type picks the generic result type, so a view with this id but of another
      // class throws ClassCastException instead of the missing-view error.
      TextView articlesDescription = ViewBindings.findChildViewById(rootView, id);
      if (articlesDescription == null) {
        break missingId;
      }

      id = R.id.articlesSwitch;
      SwitchMaterial articlesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (articlesSwitch == null) {
        break missingId;
      }

      id = R.id.articlesTitle;
      TextView articlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (articlesTitle == null) {
        break missingId;
      }

      id = R.id.breakingNewsDescription;
      TextView breakingNewsDescription = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsDescription == null) {
        break missingId;
      }

      id = R.id.breakingNewsSwitch;
      SwitchMaterial breakingNewsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsSwitch == null) {
        break missingId;
      }

      id = R.id.breakingNewsTitle;
      TextView breakingNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsTitle == null) {
        break missingId;
      }

      id = R.id.deadlinesDescription;
      TextView deadlinesDescription = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesDescription == null) {
        break missingId;
      }

      id = R.id.deadlinesSwitch;
      SwitchMaterial deadlinesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesSwitch == null) {
        break missingId;
      }

      id = R.id.deadlinesTitle;
      TextView deadlinesTitle = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesTitle == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.membershipTitle;
      TextView membershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (membershipTitle == null) {
        break missingId;
      }

      id = R.id.notificationsIcon;
      AppCompatImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      id = R.id.notifyMeBottomSheet;
      NestedScrollView notifyMeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (notifyMeBottomSheet == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // This cast runs before the skipNotificationsButton lookup, so a root of the wrong class
      // fails here even when that button is also missing.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.skipNotificationsButton;
      MaterialButton skipNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (skipNotificationsButton == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the same cast rootView is passed
      // again as the public root.
      return new FragmentPushNotificationsBinding((CoordinatorLayout) rootView,
          articlesDescription, articlesSwitch, articlesTitle, breakingNewsDescription,
          breakingNewsSwitch, breakingNewsTitle, deadlinesDescription, deadlinesSwitch,
          deadlinesTitle, leftGuideline, membershipTitle, notificationsIcon, notifyMeBottomSheet,
          rightGuideline, root, skipNotificationsButton);
    }
    // Only the first missing id in lookup order is reported; getResourceName turns the int id into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a value returned, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
