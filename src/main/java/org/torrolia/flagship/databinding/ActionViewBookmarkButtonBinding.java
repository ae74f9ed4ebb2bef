/*
 * Gives typed access to the views of the action_view_bookmark_button layout. inflate builds the
 * layout and passes its root to bind, which finds the single BookmarkButton child and stores it
 * with the root FrameLayout.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.BookmarkButton;

public final class ActionViewBookmarkButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BookmarkButton bookmarkButton;

  private ActionViewBookmarkButtonBinding(@NonNull FrameLayout rootView,
      @NonNull BookmarkButton bookmarkButton) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionViewBookmarkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionViewBookmarkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so the root returned is the
    // layout's own root; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_view_bookmark_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionViewBookmarkButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block with id holding the missing view's
    // resource id; only a full set of views reaches the return.
    missingId: {
      id = R.id.bookmarkButton;
      BookmarkButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActionViewBookmarkButtonBinding((FrameLayout) rootView, bookmarkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
