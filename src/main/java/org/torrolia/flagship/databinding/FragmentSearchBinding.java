/*
 * Holds typed references to the views of the search layout, including a RecyclerView, a
 * ProgressBar and a CustomEditText. inflate builds the layout and hands its root to bind, which
 * can also be used on an existing tree. bind resolves each required id in order and throws for the
 * first one absent.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.torrolia.flagship.R;
import org.torrolia.flagship.ui.CustomEditText;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView buttonClear;

  /**
   * Bound from the layout id header_search, the only id here whose name differs from its field
   * name.
   */
  @NonNull
  public final TextView headerSearch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final CustomEditText textSearch;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private; bind is the only caller, after every lookup succeeds.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView buttonClear,
      @NonNull TextView headerSearch, @NonNull RecyclerView list, @NonNull ProgressBar progress,
      @NonNull TextView textEmpty, @NonNull CustomEditText textSearch, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonClear = buttonClear;
    this.headerSearch = headerSearch;
    this.list = list;
    this.progress = progress;
    this.textEmpty = textEmpty;
    this.textSearch = textSearch;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params until addView
    // below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout for the final cast; lookups run in the same order as the
   * fields.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      ImageView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      // The id is header_search, so a missing header reports a name ending in id/header_search
      // rather than headerSearch.
      id = R.id.header_search;
      TextView headerSearch = ViewBindings.findChildViewById(rootView, id);
      if (headerSearch == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textSearch;
      // CustomEditText is the required class; a view of another class under this id throws
      // ClassCastException here.
      CustomEditText textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, appBarLayout, buttonClear,
          headerSearch, list, progress, textEmpty, textSearch, toolBar);
    }
    // id holds the first failed lookup; for example, with list and progress both absent, only list
    // is named, since the break skips the progress check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
