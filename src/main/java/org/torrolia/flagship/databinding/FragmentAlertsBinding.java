/*
 * Turns the alerts screen's layout into typed view references. inflate builds
 * R.layout.fragment_alerts and always hands the tree to bind. bind looks up each required child by
 * id and is the only caller of the private constructor, which stores what it found in public final
 * fields for callers to read. So any instance that exists holds a non-null reference in every
 * field. If a layout change drops or renames one of these ids, binding stops with a
 * NullPointerException that names the id, rather than failing later when the view is first used.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ColorSwipeRefreshLayout;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding for an included layout rather than a plain View. bind builds it by
   * passing the child found under R.id.alertsFirstLoadLayout to
   * LayoutProgressBulletinBinding.bind.
   */
  @NonNull
  public final LayoutProgressBulletinBinding alertsFirstLoadLayout;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final Toolbar alertsToolbar;

  @NonNull
  public final CollapsingToolbarLayout alertsToolbarLayout;

  @NonNull
  public final ViewFlipper alertsViewFlipper;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView emptyAlertsImage;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView membershipMessage;

  @NonNull
  public final ImageView menuFilter;

  @NonNull
  public final ImageView menuRead;

  @NonNull
  public final ImageView noMembershipImage;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ColorSwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ImageView toolbarBackgroundImage;

  private FragmentAlertsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutProgressBulletinBinding alertsFirstLoadLayout,
      @NonNull RecyclerView alertsRecyclerView, @NonNull Toolbar alertsToolbar,
      @NonNull CollapsingToolbarLayout alertsToolbarLayout,
      @NonNull ViewFlipper alertsViewFlipper, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView emptyAlertsImage, @NonNull TextView emptySubtitle,
      @NonNull TextView emptyTitle, @NonNull TextView membershipMessage,
      @NonNull ImageView menuFilter, @NonNull ImageView menuRead,
      @NonNull ImageView noMembershipImage, @NonNull MaterialButton primaryButton,
      @NonNull ColorSwipeRefreshLayout refreshLayout, @NonNull MaterialButton secondaryButton,
      @NonNull ImageView toolbarBackgroundImage) {
    this.rootView = rootView;
    this.alertsFirstLoadLayout = alertsFirstLoadLayout;
    this.alertsRecyclerView = alertsRecyclerView;
    this.alertsToolbar = alertsToolbar;
    this.alertsToolbarLayout = alertsToolbarLayout;
    this.alertsViewFlipper = alertsViewFlipper;
    this.appBarLayout = appBarLayout;
    this.emptyAlertsImage = emptyAlertsImage;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.membershipMessage = membershipMessage;
    this.menuFilter = menuFilter;
    this.menuRead = menuRead;
    this.noMembershipImage = noMembershipImage;
    this.primaryButton = primaryButton;
    this.refreshLayout = refreshLayout;
    this.secondaryButton = secondaryButton;
    this.toolbarBackgroundImage = toolbarBackgroundImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object bind cast from its argument, which is the top of the tree that every
    // other field was found under.
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies LayoutParams for the layout's root and the
    // returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. parent is passed only so the inflater can turn the root's layout
    // attributes into fitting LayoutParams. Attaching is done by the statement below, so the tree
    // is complete before bind runs in both cases.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent; with a null
      // parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming exactly the view
    // that was not found. The order of these checks decides which id is reported when several
    // views are missing.
    missingId: {
      id = R.id.alertsFirstLoadLayout;
      View alertsFirstLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsFirstLoadLayout == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found, before any later id is checked.
      LayoutProgressBulletinBinding binding_alertsFirstLoadLayout = LayoutProgressBulletinBinding.bind(alertsFirstLoadLayout);

      id = R.id.alertsRecyclerView;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.alertsToolbar;
      Toolbar alertsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertsToolbar == null) {
        break missingId;
      }

      id = R.id.alertsToolbarLayout;
      CollapsingToolbarLayout alertsToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsToolbarLayout == null) {
        break missingId;
      }

      id = R.id.alertsViewFlipper;
      ViewFlipper alertsViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (alertsViewFlipper == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyAlertsImage;
      ImageView emptyAlertsImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlertsImage == null) {
        break missingId;
      }

      id = R.id.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.membershipMessage;
      TextView membershipMessage = ViewBindings.findChildViewById(rootView, id);
      if (membershipMessage == null) {
        break missingId;
      }

      id = R.id.menuFilter;
      ImageView menuFilter = ViewBindings.findChildViewById(rootView, id);
      if (menuFilter == null) {
        break missingId;
      }

      id = R.id.menuRead;
      ImageView menuRead = ViewBindings.findChildViewById(rootView, id);
      if (menuRead == null) {
        break missingId;
      }

      id = R.id.noMembershipImage;
      ImageView noMembershipImage = ViewBindings.findChildViewById(rootView, id);
      if (noMembershipImage == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      ColorSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.toolbarBackgroundImage;
      ImageView toolbarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundImage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast assumes the layout's root is a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentAlertsBinding((CoordinatorLayout) rootView, binding_alertsFirstLoadLayout,
          alertsRecyclerView, alertsToolbar, alertsToolbarLayout, alertsViewFlipper, appBarLayout,
          emptyAlertsImage, emptySubtitle, emptyTitle, membershipMessage, menuFilter, menuRead,
          noMembershipImage, primaryButton, refreshLayout, secondaryButton, toolbarBackgroundImage);
    }
    // Example: if every view up to menuFilter is found but menuRead is not, id still holds
    // R.id.menuRead here. getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
