/*
 * Holds typed references to the views of the article reading layout, including a nested binding
 * for its included progress layout. inflate builds the layout and passes the root to bind, and
 * bind can also be called on an existing tree. bind checks each required id in a fixed order and
 * wraps the progress view in its own binding. It then either builds the instance or throws for the
 * first view absent.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import org.torrolia.flagship.R;

public final class FragmentReadArticleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding rather than a raw View; bind creates it from the progressLayout child, so the
   * included layout's members are reached through it.
   */
  @NonNull
  public final LayoutProgressReadArticleBinding progressLayout;

  @NonNull
  public final TextView readArticleDateAuthor;

  @NonNull
  public final AppCompatImageView readArticleHeader;

  @NonNull
  public final NestedScrollView readArticleScrollView;

  @NonNull
  public final TextView readArticleTitle;

  @NonNull
  public final WebView readArticleWebView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FlexboxLayout topicsLayout;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private FragmentReadArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayoutProgressReadArticleBinding progressLayout,
      @NonNull TextView readArticleDateAuthor, @NonNull AppCompatImageView readArticleHeader,
      @NonNull NestedScrollView readArticleScrollView, @NonNull TextView readArticleTitle,
      @NonNull WebView readArticleWebView, @NonNull Toolbar toolBar,
      @NonNull FlexboxLayout topicsLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressLayout = progressLayout;
    this.readArticleDateAuthor = readArticleDateAuthor;
    this.readArticleHeader = readArticleHeader;
    this.readArticleScrollView = readArticleScrollView;
    this.readArticleTitle = readArticleTitle;
    this.readArticleWebView = readArticleWebView;
    this.toolBar = toolBar;
    this.topicsLayout = topicsLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params, and addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_read_article, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentReadArticleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // Typed as a plain View because only the included layout's root is needed to build the
      // nested binding below.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws propagates before
      // readArticleDateAuthor and later ids are checked.
      LayoutProgressReadArticleBinding binding_progressLayout = LayoutProgressReadArticleBinding.bind(progressLayout);

      id = R.id.readArticleDateAuthor;
      TextView readArticleDateAuthor = ViewBindings.findChildViewById(rootView, id);
      if (readArticleDateAuthor == null) {
        break missingId;
      }

      id = R.id.readArticleHeader;
      AppCompatImageView readArticleHeader = ViewBindings.findChildViewById(rootView, id);
      if (readArticleHeader == null) {
        break missingId;
      }

      id = R.id.readArticleScrollView;
      NestedScrollView readArticleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (readArticleScrollView == null) {
        break missingId;
      }

      id = R.id.readArticleTitle;
      TextView readArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (readArticleTitle == null) {
        break missingId;
      }

      id = R.id.readArticleWebView;
      // A view with this id of a class other than WebView throws ClassCastException here, not the
      // missing-view error.
      WebView readArticleWebView = ViewBindings.findChildViewById(rootView, id);
      if (readArticleWebView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topicsLayout;
      FlexboxLayout topicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicsLayout == null) {
        break missingId;
      }

      // The raw progressLayout view is not stored; only its binding is passed on.
      return new FragmentReadArticleBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_progressLayout, readArticleDateAuthor, readArticleHeader, readArticleScrollView,
          readArticleTitle, readArticleWebView, toolBar, topicsLayout);
    }
    // id still holds the first failed lookup, for example R.id.toolBar if only the toolbar is
    // absent, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
