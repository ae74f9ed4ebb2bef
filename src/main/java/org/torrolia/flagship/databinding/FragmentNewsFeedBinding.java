/*
 * Binds the fragment_news_feed layout, which has a list, a shimmer progress layout, a banner image
 * view, and an error state with text and a retry button. The inflate overloads create the tree and
 * pass its root to bind. bind checks six child IDs in order and builds the instance through the
 * private constructor. The first absent ID ends the build with a NullPointerException carrying its
 * resource name, and every field is final after construction.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class FragmentNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class carrying this ID passes the lookup without a type
   * check.
   */
  @NonNull
  public final View bannerArticleImage;

  @NonNull
  public final TextView feedErrorText;

  @NonNull
  public final RecyclerView feedRecyclerView;

  @NonNull
  public final LinearLayout feedRetryState;

  @NonNull
  public final MaterialButton feedTryAgainButton;

  /**
   * Assigning the generic lookup result casts it, so a view under progressLayout that is not a
   * ShimmerFrameLayout throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout progressLayout;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bannerArticleImage, @NonNull TextView feedErrorText,
      @NonNull RecyclerView feedRecyclerView, @NonNull LinearLayout feedRetryState,
      @NonNull MaterialButton feedTryAgainButton, @NonNull ShimmerFrameLayout progressLayout,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.bannerArticleImage = bannerArticleImage;
    this.feedErrorText = feedErrorText;
    this.feedRecyclerView = feedRecyclerView;
    this.feedRetryState = feedRetryState;
    this.feedTryAgainButton = feedTryAgainButton;
    this.progressLayout = progressLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The root is added just when attachToParent
    // is true, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the first missing view in this
    // order, for example feedErrorText if that and feedRetryState are both absent.
    missingId: {
      id = R.id.bannerArticleImage;
      View bannerArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerArticleImage == null) {
        break missingId;
      }

      id = R.id.feedErrorText;
      TextView feedErrorText = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorText == null) {
        break missingId;
      }

      id = R.id.feedRecyclerView;
      RecyclerView feedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      id = R.id.feedRetryState;
      LinearLayout feedRetryState = ViewBindings.findChildViewById(rootView, id);
      if (feedRetryState == null) {
        break missingId;
      }

      id = R.id.feedTryAgainButton;
      MaterialButton feedTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (feedTryAgainButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ShimmerFrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed, so a missing child is reported before a root of
      // the wrong type would throw ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentNewsFeedBinding((ConstraintLayout) rootView, bannerArticleImage,
          feedErrorText, feedRecyclerView, feedRetryState, feedTryAgainButton, progressLayout,
          root);
    }
    // getResourceName maps the numeric ID to its package:id/entry form, which keeps the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
