/*
 * Wraps the layout_progress_read_article layout, a lone ShimmerFrameLayout root with no bound
 * children, reachable through getRoot. The one-argument inflate passes a null parent and false, so
 * the result is detached. The three-argument form can add the view to a parent before bind
 * null-checks and casts the root.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.torrolia.flagship.R;

public final class LayoutProgressReadArticleBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private LayoutProgressReadArticleBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressReadArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressReadArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_read_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressReadArticleBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with the message rootView instead of failing later
    // on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutProgressReadArticleBinding((ShimmerFrameLayout) rootView);
  }
}
