/*
 * Wraps the row_news_carousel_parent_item layout, a FrameLayout holding a RecyclerView and a
 * CircleIndicator2, and exposes both. inflate creates the views and calls bind, which finds the
 * indicator and then the list and builds the instance only when both exist. This class does not
 * connect the indicator to the list.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.circleindicator.CircleIndicator2;

import org.torrolia.flagship.R;

public final class RowNewsCarouselParentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleIndicator2 carouselIndicator;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  private RowNewsCarouselParentItemBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicator2 carouselIndicator, @NonNull RecyclerView carouselRecyclerView) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.carouselRecyclerView = carouselRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsCarouselParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsCarouselParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching happens through addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_news_carousel_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsCarouselParentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On a break, id still names the view just searched, so the exception reports the first
      // absent child.
      id = R.id.carouselIndicator;
      CircleIndicator2 carouselIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.carouselRecyclerView;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a FrameLayout.
      return new RowNewsCarouselParentItemBinding((FrameLayout) rootView, carouselIndicator,
          carouselRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
