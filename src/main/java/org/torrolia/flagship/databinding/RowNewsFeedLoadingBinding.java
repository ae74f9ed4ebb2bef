/*
 * Wraps the row_news_feed_loading layout, a ConstraintLayout row with an image, title, topic,
 * publish date, an extras container and a bookmark image view, and exposes these six children as
 * fields. Both inflate overloads build the tree and pass its root to bind, which looks up the six
 * children in a fixed order and builds the instance only when all are present. The first one not
 * found ends the lookup and is named in a NullPointerException. Fields are final, and the binding
 * holds no other state.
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

public final class RowNewsFeedLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout articleExtrasLayout;

  /**
   * Typed as plain View, so this field offers no image-specific methods to callers.
   */
  @NonNull
  public final View articleImage;

  @NonNull
  public final TextView articlePublishDate;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView articleTopic;

  @NonNull
  public final AppCompatImageView bookmarkArticleButton;

  private RowNewsFeedLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout articleExtrasLayout, @NonNull View articleImage,
      @NonNull TextView articlePublishDate, @NonNull TextView articleTitle,
      @NonNull TextView articleTopic, @NonNull AppCompatImageView bookmarkArticleButton) {
    this.rootView = rootView;
    this.articleExtrasLayout = articleExtrasLayout;
    this.articleImage = articleImage;
    this.articlePublishDate = articlePublishDate;
    this.articleTitle = articleTitle;
    this.articleTopic = articleTopic;
    this.bookmarkArticleButton = bookmarkArticleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsFeedLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsFeedLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; parent only shapes layout params, and addView attaches
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_news_feed_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsFeedLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a jump: any failed lookup breaks out with id still set to that
    // view's id, skipping the constructor. Order is extras, image, date, title, topic, bookmark,
    // so with both date and topic missing only the date is reported.
    missingId: {
      id = R.id.articleExtrasLayout;
      LinearLayout articleExtrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleExtrasLayout == null) {
        break missingId;
      }

      id = R.id.articleImage;
      View articleImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.articleTopic;
      TextView articleTopic = ViewBindings.findChildViewById(rootView, id);
      if (articleTopic == null) {
        break missingId;
      }

      id = R.id.bookmarkArticleButton;
      AppCompatImageView bookmarkArticleButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkArticleButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RowNewsFeedLoadingBinding((ConstraintLayout) rootView, articleExtrasLayout,
          articleImage, articlePublishDate, articleTitle, articleTopic, bookmarkArticleButton);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
