/*
 * Wraps one inflated news row that has a ConstraintLayout root, giving typed, non-null handles to
 * its image, title, publish date, extras layout, bookmark button and barrier. Both inflate
 * overloads end in bind, which finds each child by id and passes them all to the private
 * constructor, so an instance exists only once all six were found. Code that already holds an
 * inflated row can call bind directly.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.BookmarkButton;

public final class RowNewsNormalItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as its concrete ConstraintLayout
   * type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout articleExtrasLayout;

  @NonNull
  public final AppCompatImageView articleImage;

  @NonNull
  public final TextView articlePublishDate;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final BookmarkButton bookmarkArticleButton;

  @NonNull
  public final Barrier bottomBarrier;

  private RowNewsNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout articleExtrasLayout, @NonNull AppCompatImageView articleImage,
      @NonNull TextView articlePublishDate, @NonNull TextView articleTitle,
      @NonNull BookmarkButton bookmarkArticleButton, @NonNull Barrier bottomBarrier) {
    this.rootView = rootView;
    this.articleExtrasLayout = articleExtrasLayout;
    this.articleImage = articleImage;
    this.articlePublishDate = articlePublishDate;
    this.articleTitle = articleTitle;
    this.bookmarkArticleButton = bookmarkArticleButton;
    this.bottomBarrier = bottomBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it stays detached and its root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent without adding the view, and adding it separately keeps the returned root as the row
    // itself. A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.row_news_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsNormalItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.articleExtrasLayout;
      // The found view is cast to the declared type on assignment, so a view of another type under
      // this id throws ClassCastException instead of breaking out.
      LinearLayout articleExtrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleExtrasLayout == null) {
        break missingId;
      }

      id = R.id.articleImage;
      AppCompatImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articlePublishDate;
      TextView articlePublishDate = ViewBindings.findChildViewById(rootView, id);
      if (articlePublishDate == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.bookmarkArticleButton;
      BookmarkButton bookmarkArticleButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkArticleButton == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // even when all six children exist.
      return new RowNewsNormalItemBinding((ConstraintLayout) rootView, articleExtrasLayout,
          articleImage, articlePublishDate, articleTitle, bookmarkArticleButton, bottomBarrier);
    }
    // Lookups stop at the first failure, so when both articleImage and articleTitle are absent,
    // the message names only articleImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
