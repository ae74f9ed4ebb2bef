/*
 * Wraps the row_news_carousel_item layout, a FrameLayout holding an article image and title, and
 * exposes both as typed fields. inflate builds the views and passes the root to bind; bind locates
 * the two children under it and is the only path to the private constructor, so every instance has
 * both fields set.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

public final class RowNewsCarouselItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView carouselArticleImage;

  @NonNull
  public final TextView carouselArticleTitle;

  private RowNewsCarouselItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView carouselArticleImage, @NonNull TextView carouselArticleTitle) {
    this.rootView = rootView;
    this.carouselArticleImage = carouselArticleImage;
    this.carouselArticleTitle = carouselArticleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach: the row comes back detached for the caller to place.
   */
  @NonNull
  public static RowNewsCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_news_carousel_item, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image then title; id always holds the id last searched, so the message names the
    // first one missing.
    missingId: {
      id = R.id.carouselArticleImage;
      AppCompatImageView carouselArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselArticleImage == null) {
        break missingId;
      }

      id = R.id.carouselArticleTitle;
      TextView carouselArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselArticleTitle == null) {
        break missingId;
      }

      return new RowNewsCarouselItemBinding((FrameLayout) rootView, carouselArticleImage,
          carouselArticleTitle);
    }
    // Reached only by a break; getResourceName builds a name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
