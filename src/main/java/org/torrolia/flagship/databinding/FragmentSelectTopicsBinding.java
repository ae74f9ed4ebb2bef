/*
 * Wraps the views of the fragment_select_topics layout in one object of typed references. The
 * inflate methods build the view tree from the layout and pass its root to bind. bind looks up
 * each required descendant by id in a fixed order. It either builds the binding with every view
 * found or throws, naming the first id it could not find. The binding only stores references: it
 * changes no view, and reading a field never searches the tree again.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ShrmSpinner;

/**
 * The constructor is private and called only from bind, and bind returns only after every lookup
 * succeeds, so each public field is non-null on any instance.
 */
public final class FragmentSelectTopicsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShrmSpinner newsProgressbar;

  /**
   * This is the same object as rootView. bind casts the root itself instead of searching for it,
   * because findChildViewById searches only below the view it is given.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView topNewsIcon;

  @NonNull
  public final NestedScrollView topicCountBottomSheet;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  @NonNull
  public final TextView topicsTitle;

  @NonNull
  public final ViewFlipper topicsViewFlipper;

  private FragmentSelectTopicsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShrmSpinner newsProgressbar, @NonNull CoordinatorLayout root,
      @NonNull MaterialButton signInButton, @NonNull Space spacer, @NonNull ImageView topNewsIcon,
      @NonNull NestedScrollView topicCountBottomSheet, @NonNull RecyclerView topicsRecyclerView,
      @NonNull TextView topicsTitle, @NonNull ViewFlipper topicsViewFlipper) {
    this.rootView = rootView;
    this.newsProgressbar = newsProgressbar;
    this.root = root;
    this.signInButton = signInButton;
    this.spacer = spacer;
    this.topNewsIcon = topNewsIcon;
    this.topicCountBottomSheet = topicCountBottomSheet;
    this.topicsRecyclerView = topicsRecyclerView;
    this.topicsTitle = topicsTitle;
    this.topicsViewFlipper = topicsViewFlipper;
  }

  /**
   * Returns the exact view that was passed to bind. That view is the only way to reach the root,
   * since the rootView field is private.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false makes the inflater return the layout root rather than
   * parent, while parent still supplies the layout parameters; attaching is then done by addView.
   * When attachToParent is true, parent is dereferenced and must be non-null.
   */
  @NonNull
  public static FragmentSelectTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTopicsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // A break leaves this block with id still holding the lookup that failed, skipping the return
    // and reaching the throw. For example, if newsProgressbar is found but signInButton is not, id
    // holds R.id.signInButton and later views are never checked.
    missingId: {
      id = R.id.newsProgressbar;
      ShrmSpinner newsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (newsProgressbar == null) {
        break missingId;
      }

      // This cast is reached only after newsProgressbar is found. A root of any other type throws
      // ClassCastException here instead of the missing-view exception.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.topNewsIcon;
      ImageView topNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (topNewsIcon == null) {
        break missingId;
      }

      id = R.id.topicCountBottomSheet;
      NestedScrollView topicCountBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topicCountBottomSheet == null) {
        break missingId;
      }

      id = R.id.topicsRecyclerView;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      id = R.id.topicsTitle;
      TextView topicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicsTitle == null) {
        break missingId;
      }

      id = R.id.topicsViewFlipper;
      ViewFlipper topicsViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (topicsViewFlipper == null) {
        break missingId;
      }

      return new FragmentSelectTopicsBinding((CoordinatorLayout) rootView, newsProgressbar, root,
          signInButton, spacer, topNewsIcon, topicCountBottomSheet, topicsRecyclerView, topicsTitle,
          topicsViewFlipper);
    }
    // getResourceName gives the package-qualified name, so the message shows a readable id instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
