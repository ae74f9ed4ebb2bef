/*
 * Holds typed references to the fragment_news layout, which has an app bar with a collapsing
 * toolbar, tabs, title, search and settings icons, a background image and a view pager. The
 * inflate overloads build the tree and delegate to bind, which resolves every child by ID in a
 * fixed order and feeds them to the private constructor. Lookups run in that order and stop at the
 * first missing view, which is reported by resource name in a NullPointerException. All fields are
 * final and set once.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import org.torrolia.flagship.R;

public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot with the narrower CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttons;

  /**
   * The same object as rootView: bind fills it from the cast root, not from a lookup, so the two
   * fields always point to one view.
   */
  @NonNull
  public final CoordinatorLayout newsFeedCoordinatorLayout;

  @NonNull
  public final AppCompatImageView newsSearch;

  @NonNull
  public final AppCompatImageView newsSettings;

  @NonNull
  public final TabLayout newsTabs;

  @NonNull
  public final AppCompatImageView newsTitle;

  @NonNull
  public final Toolbar newsToolbar;

  @NonNull
  public final CollapsingToolbarLayout newsToolbarLayout;

  @NonNull
  public final ViewPager newsViewPager;

  @NonNull
  public final ImageView toolbarBackgroundImage;

  private FragmentNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buttons,
      @NonNull CoordinatorLayout newsFeedCoordinatorLayout, @NonNull AppCompatImageView newsSearch,
      @NonNull AppCompatImageView newsSettings, @NonNull TabLayout newsTabs,
      @NonNull AppCompatImageView newsTitle, @NonNull Toolbar newsToolbar,
      @NonNull CollapsingToolbarLayout newsToolbarLayout, @NonNull ViewPager newsViewPager,
      @NonNull ImageView toolbarBackgroundImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttons = buttons;
    this.newsFeedCoordinatorLayout = newsFeedCoordinatorLayout;
    this.newsSearch = newsSearch;
    this.newsSettings = newsSettings;
    this.newsTabs = newsTabs;
    this.newsTitle = newsTitle;
    this.newsToolbar = newsToolbar;
    this.newsToolbarLayout = newsToolbarLayout;
    this.newsViewPager = newsViewPager;
    this.toolbarBackgroundImage = toolbarBackgroundImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-based layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout params. Attaching happens just when
    // attachToParent is true, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // Since id is updated before each lookup, a break reports the first absent view in this order.
    // For example, if both newsSearch and newsTabs are missing, the message names newsSearch
    // because it is checked first.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup's generic result is cast at assignment, so a view of another class under this
      // ID throws ClassCastException, not the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a CoordinatorLayout but appBarLayout or
      // buttons is missing, the missing-view NullPointerException is thrown first. Otherwise the
      // ClassCastException comes here, before the later IDs are checked.
      CoordinatorLayout newsFeedCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.newsSearch;
      AppCompatImageView newsSearch = ViewBindings.findChildViewById(rootView, id);
      if (newsSearch == null) {
        break missingId;
      }

      id = R.id.newsSettings;
      AppCompatImageView newsSettings = ViewBindings.findChildViewById(rootView, id);
      if (newsSettings == null) {
        break missingId;
      }

      id = R.id.newsTabs;
      TabLayout newsTabs = ViewBindings.findChildViewById(rootView, id);
      if (newsTabs == null) {
        break missingId;
      }

      id = R.id.newsTitle;
      AppCompatImageView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.newsToolbar;
      Toolbar newsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newsToolbar == null) {
        break missingId;
      }

      id = R.id.newsToolbarLayout;
      CollapsingToolbarLayout newsToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsToolbarLayout == null) {
        break missingId;
      }

      id = R.id.newsViewPager;
      ViewPager newsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (newsViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarBackgroundImage;
      ImageView toolbarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundImage == null) {
        break missingId;
      }

      return new FragmentNewsBinding((CoordinatorLayout) rootView, appBarLayout, buttons,
          newsFeedCoordinatorLayout, newsSearch, newsSettings, newsTabs, newsTitle, newsToolbar,
          newsToolbarLayout, newsViewPager, toolbarBackgroundImage);
    }
    // Only reached through a break, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
