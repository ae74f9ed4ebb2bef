/*
 * Binds the fragment_notifications settings screen: a toolbar, an app bar, a title text, and five
 * rows (allowNotifications, articlesRoot, badges, breakingNewsRoot, deadlinesRoot), each paired
 * with its own switch, plus a sound row and switch. The inflate overloads create the view tree and
 * call bind, which runs fifteen ID lookups in a fixed order, casts the root once, and passes
 * everything to the private constructor. A lookup that finds nothing ends the build with a
 * NullPointerException naming that ID. Fields are final, so one instance always reflects the tree
 * it was bound to.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.torrolia.flagship.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout allowNotifications;

  @NonNull
  public final SwitchMaterial allowNotificationsSwitch;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout articlesRoot;

  @NonNull
  public final SwitchMaterial articlesSwitch;

  @NonNull
  public final LinearLayout badges;

  /**
   * The name is used exactly as written, and it matches the R.id.badgessSwitch lookup in bind.
   */
  @NonNull
  public final SwitchMaterial badgessSwitch;

  @NonNull
  public final LinearLayout breakingNewsRoot;

  @NonNull
  public final SwitchMaterial breakingNewsSwitch;

  @NonNull
  public final LinearLayout deadlinesRoot;

  @NonNull
  public final SwitchMaterial deadlinesSwitch;

  /**
   * The same object as rootView, because bind assigns it from the cast root and not from a search.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout sound;

  @NonNull
  public final SwitchMaterial soundSwitch;

  @NonNull
  public final TextView titleInApp;

  @NonNull
  public final Toolbar toolBar;

  private FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout allowNotifications, @NonNull SwitchMaterial allowNotificationsSwitch,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout articlesRoot,
      @NonNull SwitchMaterial articlesSwitch, @NonNull LinearLayout badges,
      @NonNull SwitchMaterial badgessSwitch, @NonNull LinearLayout breakingNewsRoot,
      @NonNull SwitchMaterial breakingNewsSwitch, @NonNull LinearLayout deadlinesRoot,
      @NonNull SwitchMaterial deadlinesSwitch, @NonNull CoordinatorLayout root,
      @NonNull LinearLayout sound, @NonNull SwitchMaterial soundSwitch, @NonNull TextView titleInApp,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.allowNotifications = allowNotifications;
    this.allowNotificationsSwitch = allowNotificationsSwitch;
    this.appBarLayout = appBarLayout;
    this.articlesRoot = articlesRoot;
    this.articlesSwitch = articlesSwitch;
    this.badges = badges;
    this.badgessSwitch = badgessSwitch;
    this.breakingNewsRoot = breakingNewsRoot;
    this.breakingNewsSwitch = breakingNewsSwitch;
    this.deadlinesRoot = deadlinesRoot;
    this.deadlinesSwitch = deadlinesSwitch;
    this.root = root;
    this.sound = sound;
    this.soundSwitch = soundSwitch;
    this.titleInApp = titleInApp;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. If attachToParent is true, addView needs a
    // non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id pointing at the first missing view in
    // this order. If both articlesSwitch and soundSwitch are absent, only articlesSwitch is
    // reported.
    missingId: {
      id = R.id.allowNotifications;
      LinearLayout allowNotifications = ViewBindings.findChildViewById(rootView, id);
      if (allowNotifications == null) {
        break missingId;
      }

      id = R.id.allowNotificationsSwitch;
      // Each row and its switch are found independently across the whole root tree, so bind does
      // not check that a switch actually sits inside its row.
      SwitchMaterial allowNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.articlesRoot;
      LinearLayout articlesRoot = ViewBindings.findChildViewById(rootView, id);
      if (articlesRoot == null) {
        break missingId;
      }

      id = R.id.articlesSwitch;
      SwitchMaterial articlesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (articlesSwitch == null) {
        break missingId;
      }

      id = R.id.badges;
      LinearLayout badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.badgessSwitch;
      SwitchMaterial badgessSwitch = ViewBindings.findChildViewById(rootView, id);
      if (badgessSwitch == null) {
        break missingId;
      }

      id = R.id.breakingNewsRoot;
      LinearLayout breakingNewsRoot = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsRoot == null) {
        break missingId;
      }

      id = R.id.breakingNewsSwitch;
      SwitchMaterial breakingNewsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsSwitch == null) {
        break missingId;
      }

      id = R.id.deadlinesRoot;
      LinearLayout deadlinesRoot = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesRoot == null) {
        break missingId;
      }

      id = R.id.deadlinesSwitch;
      SwitchMaterial deadlinesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesSwitch == null) {
        break missingId;
      }

      // The cast comes after eleven lookups and before four. A wrong root type only throws
      // ClassCastException if allowNotifications through deadlinesSwitch are all present, and it
      // is thrown before sound, soundSwitch, titleInApp or toolBar are checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.sound;
      LinearLayout sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      SwitchMaterial soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.titleInApp;
      TextView titleInApp = ViewBindings.findChildViewById(rootView, id);
      if (titleInApp == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Arguments are matched to parameters by position. Many of them share the LinearLayout or
      // SwitchMaterial type, so swapping two of them would still compile and silently bind the
      // wrong views.
      return new FragmentNotificationsBinding((CoordinatorLayout) rootView, allowNotifications,
          allowNotificationsSwitch, appBarLayout, articlesRoot, articlesSwitch, badges,
          badgessSwitch, breakingNewsRoot, breakingNewsSwitch, deadlinesRoot, deadlinesSwitch, root,
          sound, soundSwitch, titleInApp, toolBar);
    }
    // Reached only through a break, so id names a view that really was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
