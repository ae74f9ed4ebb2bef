/*
 * Wraps row_news_large_item, a ConstraintLayout row with a banner image, title, publish date, an
 * extras container and a BookmarkButton, all exposed as public final fields. inflate creates the
 * tree and delegates to bind, the only caller of the private constructor; bind finds the five
 * children in order and fails on the first missing one. A view inflated elsewhere can also be
 * wrapped by calling bind directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.BookmarkButton;

public final class RowNewsLargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout articleExtrasLayout;

  @NonNull
  public final AppCompatImageView bannerArticleImage;

  @NonNull
  public final TextView bannerArticlePublishDate;

  @NonNull
  public final TextView bannerArticleTitle;

  /**
   * Typed as BookmarkButton, so the view with this id must be that class, or the assignment from
   * findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final BookmarkButton bookmarkBannerArticleButton;

  private RowNewsLargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout articleExtrasLayout, @NonNull AppCompatImageView bannerArticleImage,
      @NonNull TextView bannerArticlePublishDate, @NonNull TextView bannerArticleTitle,
      @NonNull BookmarkButton bookmarkBannerArticleButton) {
    this.rootView = rootView;
    this.articleExtrasLayout = articleExtrasLayout;
    this.bannerArticleImage = bannerArticleImage;
    this.bannerArticlePublishDate = bannerArticlePublishDate;
    this.bannerArticleTitle = bannerArticleTitle;
    this.bookmarkBannerArticleButton = bookmarkBannerArticleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsLargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the row detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies layout params only, and addView below attaches
    // when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.row_news_large_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsLargeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run extras, image, date, title, bookmark; id is reassigned before each, so a break
    // leaves it naming the first absent view. For example, with date and title both missing only
    // the date is reported.
    missingId: {
      id = R.id.articleExtrasLayout;
      LinearLayout articleExtrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleExtrasLayout == null) {
        break missingId;
      }

      id = R.id.bannerArticleImage;
      AppCompatImageView bannerArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerArticleImage == null) {
        break missingId;
      }

      id = R.id.bannerArticlePublishDate;
      TextView bannerArticlePublishDate = ViewBindings.findChildViewById(rootView, id);
      if (bannerArticlePublishDate == null) {
        break missingId;
      }

      id = R.id.bannerArticleTitle;
      TextView bannerArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerArticleTitle == null) {
        break missingId;
      }

      id = R.id.bookmarkBannerArticleButton;
      BookmarkButton bookmarkBannerArticleButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBannerArticleButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout root is a ConstraintLayout.
      return new RowNewsLargeItemBinding((ConstraintLayout) rootView, articleExtrasLayout,
          bannerArticleImage, bannerArticlePublishDate, bannerArticleTitle,
          bookmarkBannerArticleButton);
    }
    // Only a break reaches here; the id becomes its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
