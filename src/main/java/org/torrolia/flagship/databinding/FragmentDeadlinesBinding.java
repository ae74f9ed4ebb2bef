/*
 * Gives typed references to the views of the deadlines layout, including one nested binding for an
 * included progress layout. Both inflate methods end in bind, which looks up 17 ids under the root
 * in a fixed order and throws a NullPointerException naming the first absent one. The
 * progressLayout id is found as a plain View and handed to LayoutProgressBulletinBinding.bind, and
 * the progressLayout field holds what that call returns, not the view itself. The instance is
 * built only after every lookup succeeds, and its fields never change afterwards.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ColorSwipeRefreshLayout;

public final class FragmentDeadlinesBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to CoordinatorLayout at construction. A root of another
   * class throws ClassCastException, and only after all 17 lookups have passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addDeadline;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView deadlinesEmptyDescription;

  @NonNull
  public final AppCompatImageView deadlinesEmptyImage;

  @NonNull
  public final ConstraintLayout deadlinesEmptyMessage;

  @NonNull
  public final TextView deadlinesEmptyTitle;

  @NonNull
  public final RecyclerView deadlinesRecyclerView;

  @NonNull
  public final Toolbar deadlinesToolbar;

  @NonNull
  public final CollapsingToolbarLayout deadlinesToolbarLayout;

  @NonNull
  public final FrameLayout deadlinesViewFlipper;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView menuAdd;

  @NonNull
  public final ImageView menuFilter;

  /**
   * Holds an object, not a View: whatever LayoutProgressBulletinBinding.bind returned for the view
   * with the progressLayout id.
   */
  @NonNull
  public final LayoutProgressBulletinBinding progressLayout;

  @NonNull
  public final ColorSwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ImageView toolbarBackgroundImage;

  /**
   * Private and reached only from bind, after every argument has been found, so each field's
   * NonNull annotation holds.
   */
  private FragmentDeadlinesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addDeadline, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView deadlinesEmptyDescription, @NonNull AppCompatImageView deadlinesEmptyImage,
      @NonNull ConstraintLayout deadlinesEmptyMessage, @NonNull TextView deadlinesEmptyTitle,
      @NonNull RecyclerView deadlinesRecyclerView, @NonNull Toolbar deadlinesToolbar,
      @NonNull CollapsingToolbarLayout deadlinesToolbarLayout,
      @NonNull FrameLayout deadlinesViewFlipper, @NonNull LinearLayout errorLayout,
      @NonNull ImageView menuAdd, @NonNull ImageView menuFilter,
      @NonNull LayoutProgressBulletinBinding progressLayout,
      @NonNull ColorSwipeRefreshLayout refreshLayout, @NonNull MaterialButton retryButton,
      @NonNull ImageView toolbarBackgroundImage) {
    this.rootView = rootView;
    this.addDeadline = addDeadline;
    this.appBarLayout = appBarLayout;
    this.deadlinesEmptyDescription = deadlinesEmptyDescription;
    this.deadlinesEmptyImage = deadlinesEmptyImage;
    this.deadlinesEmptyMessage = deadlinesEmptyMessage;
    this.deadlinesEmptyTitle = deadlinesEmptyTitle;
    this.deadlinesRecyclerView = deadlinesRecyclerView;
    this.deadlinesToolbar = deadlinesToolbar;
    this.deadlinesToolbarLayout = deadlinesToolbarLayout;
    this.deadlinesViewFlipper = deadlinesViewFlipper;
    this.errorLayout = errorLayout;
    this.menuAdd = menuAdd;
    this.menuFilter = menuFilter;
    this.progressLayout = progressLayout;
    this.refreshLayout = refreshLayout;
    this.retryButton = retryButton;
    this.toolbarBackgroundImage = toolbarBackgroundImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes until
   * some container adds it.
   */
  @NonNull
  public static FragmentDeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies LayoutParams here, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_deadlines, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView. A root
    // attached here also stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each search covers the root's descendants. A view with the right id but the wrong class throws
   * ClassCastException at its assignment instead of being reported as missing.
   */
  @NonNull
  public static FragmentDeadlinesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each break carries to the throw the id set just before it. With both menuFilter and
    // retryButton absent, the report names menuFilter, because it is checked first.
    missingId: {
      id = R.id.addDeadline;
      TextView addDeadline = ViewBindings.findChildViewById(rootView, id);
      if (addDeadline == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.deadlinesEmptyDescription;
      TextView deadlinesEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesEmptyDescription == null) {
        break missingId;
      }

      id = R.id.deadlinesEmptyImage;
      AppCompatImageView deadlinesEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesEmptyImage == null) {
        break missingId;
      }

      id = R.id.deadlinesEmptyMessage;
      ConstraintLayout deadlinesEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesEmptyMessage == null) {
        break missingId;
      }

      id = R.id.deadlinesEmptyTitle;
      TextView deadlinesEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesEmptyTitle == null) {
        break missingId;
      }

      id = R.id.deadlinesRecyclerView;
      RecyclerView deadlinesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesRecyclerView == null) {
        break missingId;
      }

      id = R.id.deadlinesToolbar;
      Toolbar deadlinesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesToolbar == null) {
        break missingId;
      }

      id = R.id.deadlinesToolbarLayout;
      CollapsingToolbarLayout deadlinesToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesToolbarLayout == null) {
        break missingId;
      }

      id = R.id.deadlinesViewFlipper;
      FrameLayout deadlinesViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesViewFlipper == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.menuAdd;
      ImageView menuAdd = ViewBindings.findChildViewById(rootView, id);
      if (menuAdd == null) {
        break missingId;
      }

      id = R.id.menuFilter;
      ImageView menuFilter = ViewBindings.findChildViewById(rootView, id);
      if (menuFilter == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Runs only once the included root has been found. Any exception thrown inside
      // LayoutProgressBulletinBinding.bind propagates out of this method unchanged, and the
      // lookups after it never run.
      LayoutProgressBulletinBinding binding_progressLayout = LayoutProgressBulletinBinding.bind(progressLayout);

      id = R.id.refreshLayout;
      ColorSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.toolbarBackgroundImage;
      ImageView toolbarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundImage == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. Several TextView and ImageView
      // parameters share a type, so swapping menuAdd and menuFilter would compile and bind each
      // field to the other ImageView.
      return new FragmentDeadlinesBinding((CoordinatorLayout) rootView, addDeadline, appBarLayout,
          deadlinesEmptyDescription, deadlinesEmptyImage, deadlinesEmptyMessage,
          deadlinesEmptyTitle, deadlinesRecyclerView, deadlinesToolbar, deadlinesToolbarLayout,
          deadlinesViewFlipper, errorLayout, menuAdd, menuFilter, binding_progressLayout,
          refreshLayout, retryButton, toolbarBackgroundImage);
    }
    // Reached only through a break. getResourceName turns the stored integer id into its
    // package:type/entry name, for example type id with entry retryButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so both inflate methods pass it straight to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
