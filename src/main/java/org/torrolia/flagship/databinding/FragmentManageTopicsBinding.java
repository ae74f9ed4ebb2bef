/*
 * Gives typed, final references to the views of the fragment_manage_topics layout so callers can
 * reach them without looking them up again. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required child by ID, wraps the error and progress
 * children in their own binding objects, and calls the private constructor, so bind is the only
 * way to get an instance. A child missing from the tree stops the build with a
 * NullPointerException that names its ID.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.torrolia.flagship.R;

public final class FragmentManageTopicsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LayoutNewsTopicsErrorBinding errorLayout;

  @NonNull
  public final LayoutProgressTopicsBinding progressLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  private FragmentManageTopicsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayoutNewsTopicsErrorBinding errorLayout,
      @NonNull LayoutProgressTopicsBinding progressLayout, @NonNull Toolbar toolBar,
      @NonNull RecyclerView topicsRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorLayout = errorLayout;
    this.progressLayout = progressLayout;
    this.toolBar = toolBar;
    this.topicsRecyclerView = topicsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, while attaching is
    // left to the check below. Passing attachToParent as true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_manage_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves id holding the first missing
    // view in this order. getResourceName then turns that ID into a name such as package:id/entry
    // for the message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutNewsTopicsErrorBinding binding_errorLayout = LayoutNewsTopicsErrorBinding.bind(errorLayout);

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      LayoutProgressTopicsBinding binding_progressLayout = LayoutProgressTopicsBinding.bind(progressLayout);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topicsRecyclerView;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a CoordinatorLayout.
      return new FragmentManageTopicsBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_errorLayout, binding_progressLayout, toolBar, topicsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
