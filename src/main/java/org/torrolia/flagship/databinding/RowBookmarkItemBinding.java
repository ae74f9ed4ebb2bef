/*
 * Gives typed access to the row_bookmark_item layout. That means seven child views that are looked
 * up by id, plus the LinearLayout root, which is exposed twice: once as getRoot and once as
 * parentLayout. inflate creates the tree and passes the root to bind. bind resolves the children
 * in order and stops at the first one missing, throwing with its resource name. The constructor
 * just stores what bind found, and the fields never change afterwards.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

public final class RowBookmarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bookmarkImage;

  @NonNull
  public final AppCompatImageView bookmarkMoreOptions;

  @NonNull
  public final TextView bookmarkNote;

  @NonNull
  public final TextView bookmarkPublishDate;

  @NonNull
  public final TextView bookmarkTitle;

  @NonNull
  public final LinearLayout dateAndOptions;

  @NonNull
  public final FrameLayout noteHolder;

  /**
   * The same object as rootView, not a separate child. bind assigns it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private RowBookmarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bookmarkImage, @NonNull AppCompatImageView bookmarkMoreOptions,
      @NonNull TextView bookmarkNote, @NonNull TextView bookmarkPublishDate,
      @NonNull TextView bookmarkTitle, @NonNull LinearLayout dateAndOptions,
      @NonNull FrameLayout noteHolder, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.bookmarkImage = bookmarkImage;
    this.bookmarkMoreOptions = bookmarkMoreOptions;
    this.bookmarkNote = bookmarkNote;
    this.bookmarkPublishDate = bookmarkPublishDate;
    this.bookmarkTitle = bookmarkTitle;
    this.dateAndOptions = dateAndOptions;
    this.noteHolder = noteHolder;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The root is added to the parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookmarkItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups, in order: bookmarkImage, bookmarkMoreOptions, bookmarkNote,
    // bookmarkPublishDate, bookmarkTitle, dateAndOptions and noteHolder. Any null breaks to the
    // throw with that view's id still in id.
    missingId: {
      id = R.id.bookmarkImage;
      AppCompatImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.bookmarkMoreOptions;
      AppCompatImageView bookmarkMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkMoreOptions == null) {
        break missingId;
      }

      id = R.id.bookmarkNote;
      TextView bookmarkNote = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNote == null) {
        break missingId;
      }

      id = R.id.bookmarkPublishDate;
      TextView bookmarkPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkPublishDate == null) {
        break missingId;
      }

      id = R.id.bookmarkTitle;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      id = R.id.dateAndOptions;
      LinearLayout dateAndOptions = ViewBindings.findChildViewById(rootView, id);
      if (dateAndOptions == null) {
        break missingId;
      }

      id = R.id.noteHolder;
      FrameLayout noteHolder = ViewBindings.findChildViewById(rootView, id);
      if (noteHolder == null) {
        break missingId;
      }

      // No lookup is made here. findChildViewById searches only below the root, and this view is
      // the root itself, so it is taken by casting rootView. This step adds no path to the
      // missing-id error.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // The root is cast twice, once for rootView and once for parentLayout (already cast above).
      // Both casts require it to be a LinearLayout.
      return new RowBookmarkItemBinding((LinearLayout) rootView, bookmarkImage, bookmarkMoreOptions,
          bookmarkNote, bookmarkPublishDate, bookmarkTitle, dateAndOptions, noteHolder, parentLayout);
    }
    // Turns the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
