/*
 * Binds the layout_news_topics_error tree, a LinearLayout root with an error icon, an errorNews
 * text and a retry button. inflate builds the tree and delegates to bind. bind looks up errorIcon,
 * then errorNews, then retryButton, and throws as soon as one is absent, naming it by resource
 * name. linearLayout2 is the root itself, so it and getRoot refer to the same view.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class LayoutNewsTopicsErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorNews;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton retryButton;

  private LayoutNewsTopicsErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorIcon, @NonNull TextView errorNews,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorNews = errorNews;
    this.linearLayout2 = linearLayout2;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsTopicsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsTopicsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_topics_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsTopicsErrorBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // The order of lookups decides which ID is reported: if both errorIcon and retryButton are
    // missing, only errorIcon is named, because the break happens at the first gap.
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorNews;
      TextView errorNews = ViewBindings.findChildViewById(rootView, id);
      if (errorNews == null) {
        break missingId;
      }

      // linearLayout2 is taken from the root by cast, not by ID; a root of another type fails here
      // with a ClassCastException before retryButton is checked.
      LinearLayout linearLayout2 = (LinearLayout) rootView;

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new LayoutNewsTopicsErrorBinding((LinearLayout) rootView, errorIcon, errorNews,
          linearLayout2, retryButton);
    }
    // Reached only after a break, with id still holding the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
