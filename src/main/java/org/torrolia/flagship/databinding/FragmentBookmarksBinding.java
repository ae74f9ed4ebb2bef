/*
 * Wraps the views of the R.layout.fragment_bookmarks layout in one object with a typed, final
 * field per view, so callers reach each view without their own lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds every required child by id, wraps
 * the progress sub-layout in its own LayoutProgressBookmarksBinding, and passes everything to the
 * private constructor. A missing view stops bind with a NullPointerException naming that id, so an
 * instance exists only when every field has been found.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ColorSwipeRefreshLayout;

/**
 * Instances are immutable holders: all fields are final and assigned only in the private
 * constructor, which only bind calls.
 */
public final class FragmentBookmarksBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires; its type
   * is CoordinatorLayout because bind casts the root to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView bookmarksRecyclerView;

  @NonNull
  public final Toolbar bookmarksToolbar;

  @NonNull
  public final CollapsingToolbarLayout bookmarksToolbarLayout;

  @NonNull
  public final ViewFlipper bookmarksViewFlipper;

  @NonNull
  public final ExtendedFloatingActionButton clearFiltersButton;

  @NonNull
  public final ImageView emptyBookmarksImage;

  @NonNull
  public final LinearLayout filterEmptyState;

  @NonNull
  public final TextView membershipInstruction;

  @NonNull
  public final ImageView menuFilter;

  @NonNull
  public final LinearLayout noBookmarksInstruction;

  @NonNull
  public final TextView noBookmarksMessage;

  @NonNull
  public final ImageView noMembershipBookmarksImage;

  @NonNull
  public final TextView noMembershipBookmarksMessage;

  @NonNull
  public final MaterialButton primaryActionButton;

  /**
   * Holds a nested binding built from the progressLayoutBookmarks view rather than the raw view,
   * so that sub-layout's views are reached through this object.
   */
  @NonNull
  public final LayoutProgressBookmarksBinding progressLayoutBookmarks;

  @NonNull
  public final ColorSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView saveLaterMessage;

  @NonNull
  public final MaterialButton secondaryActionButton;

  @NonNull
  public final ImageView toolbarBackgroundImage;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null
   * guarantee comes entirely from bind's lookups.
   */
  private FragmentBookmarksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView bookmarksRecyclerView,
      @NonNull Toolbar bookmarksToolbar, @NonNull CollapsingToolbarLayout bookmarksToolbarLayout,
      @NonNull ViewFlipper bookmarksViewFlipper,
      @NonNull ExtendedFloatingActionButton clearFiltersButton,
      @NonNull ImageView emptyBookmarksImage, @NonNull LinearLayout filterEmptyState,
      @NonNull TextView membershipInstruction, @NonNull ImageView menuFilter,
      @NonNull LinearLayout noBookmarksInstruction, @NonNull TextView noBookmarksMessage,
      @NonNull ImageView noMembershipBookmarksImage,
      @NonNull TextView noMembershipBookmarksMessage,
      @NonNull MaterialButton primaryActionButton,
      @NonNull LayoutProgressBookmarksBinding progressLayoutBookmarks,
      @NonNull ColorSwipeRefreshLayout refreshLayout, @NonNull TextView saveLaterMessage,
      @NonNull MaterialButton secondaryActionButton, @NonNull ImageView toolbarBackgroundImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookmarksRecyclerView = bookmarksRecyclerView;
    this.bookmarksToolbar = bookmarksToolbar;
    this.bookmarksToolbarLayout = bookmarksToolbarLayout;
    this.bookmarksViewFlipper = bookmarksViewFlipper;
    this.clearFiltersButton = clearFiltersButton;
    this.emptyBookmarksImage = emptyBookmarksImage;
    this.filterEmptyState = filterEmptyState;
    this.membershipInstruction = membershipInstruction;
    this.menuFilter = menuFilter;
    this.noBookmarksInstruction = noBookmarksInstruction;
    this.noBookmarksMessage = noBookmarksMessage;
    this.noMembershipBookmarksImage = noMembershipBookmarksImage;
    this.noMembershipBookmarksMessage = noMembershipBookmarksMessage;
    this.primaryActionButton = primaryActionButton;
    this.progressLayoutBookmarks = progressLayoutBookmarks;
    this.refreshLayout = refreshLayout;
    this.saveLaterMessage = saveLaterMessage;
    this.secondaryActionButton = secondaryActionButton;
    this.toolbarBackgroundImage = toolbarBackgroundImage;
  }

  /**
   * Returns the same root view that was inflated or passed to bind; narrowing the return type to
   * CoordinatorLayout spares callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, for callers that add the root to a hierarchy
   * themselves; with a null parent the root gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly;
   * when false, parent may be null.
   */
  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout parameters for the root
    // from parent, and the explicit addView below attaches it only when asked, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id. Lookups run in field order, so when
   * several views are missing the exception names the first: with menuFilter and refreshLayout
   * both absent, the message names menuFilter.
   */
  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every break leaves this labeled block with id still set to the view that failed, skipping
    // the constructor and falling through to the exception below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bookmarksRecyclerView;
      RecyclerView bookmarksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksRecyclerView == null) {
        break missingId;
      }

      id = R.id.bookmarksToolbar;
      Toolbar bookmarksToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksToolbar == null) {
        break missingId;
      }

      id = R.id.bookmarksToolbarLayout;
      CollapsingToolbarLayout bookmarksToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksToolbarLayout == null) {
        break missingId;
      }

      id = R.id.bookmarksViewFlipper;
      ViewFlipper bookmarksViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksViewFlipper == null) {
        break missingId;
      }

      id = R.id.clearFiltersButton;
      ExtendedFloatingActionButton clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.emptyBookmarksImage;
      ImageView emptyBookmarksImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyBookmarksImage == null) {
        break missingId;
      }

      id = R.id.filterEmptyState;
      LinearLayout filterEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (filterEmptyState == null) {
        break missingId;
      }

      id = R.id.membershipInstruction;
      TextView membershipInstruction = ViewBindings.findChildViewById(rootView, id);
      if (membershipInstruction == null) {
        break missingId;
      }

      id = R.id.menuFilter;
      ImageView menuFilter = ViewBindings.findChildViewById(rootView, id);
      if (menuFilter == null) {
        break missingId;
      }

      id = R.id.noBookmarksInstruction;
      LinearLayout noBookmarksInstruction = ViewBindings.findChildViewById(rootView, id);
      if (noBookmarksInstruction == null) {
        break missingId;
      }

      id = R.id.noBookmarksMessage;
      TextView noBookmarksMessage = ViewBindings.findChildViewById(rootView, id);
      if (noBookmarksMessage == null) {
        break missingId;
      }

      id = R.id.noMembershipBookmarksImage;
      ImageView noMembershipBookmarksImage = ViewBindings.findChildViewById(rootView, id);
      if (noMembershipBookmarksImage == null) {
        break missingId;
      }

      id = R.id.noMembershipBookmarksMessage;
      TextView noMembershipBookmarksMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMembershipBookmarksMessage == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      MaterialButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // Looked up as a plain View and then wrapped by LayoutProgressBookmarksBinding.bind, so the
      // stored field holds that binding rather than the view itself.
      id = R.id.progressLayoutBookmarks;
      View progressLayoutBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutBookmarks == null) {
        break missingId;
      }
      LayoutProgressBookmarksBinding binding_progressLayoutBookmarks = LayoutProgressBookmarksBinding.bind(progressLayoutBookmarks);

      id = R.id.refreshLayout;
      ColorSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.saveLaterMessage;
      TextView saveLaterMessage = ViewBindings.findChildViewById(rootView, id);
      if (saveLaterMessage == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      MaterialButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.toolbarBackgroundImage;
      ImageView toolbarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundImage == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast assumes the layout's root is a
      // CoordinatorLayout and would throw ClassCastException otherwise.
      return new FragmentBookmarksBinding((CoordinatorLayout) rootView, appBarLayout,
          bookmarksRecyclerView, bookmarksToolbar, bookmarksToolbarLayout, bookmarksViewFlipper,
          clearFiltersButton, emptyBookmarksImage, filterEmptyState, membershipInstruction,
          menuFilter, noBookmarksInstruction, noBookmarksMessage, noMembershipBookmarksImage,
          noMembershipBookmarksMessage, primaryActionButton, binding_progressLayoutBookmarks,
          refreshLayout, saveLaterMessage, secondaryActionButton, toolbarBackgroundImage);
    }
    // Turns the numeric id into its full resource name in package:type/entry form so the message
    // is readable; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
