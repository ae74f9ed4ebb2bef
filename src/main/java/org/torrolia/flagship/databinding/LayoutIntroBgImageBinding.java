/*
 * Wraps the layout_intro_bg_image layout, whose root is a single ImageView, so getRoot is the only
 * way to reach the view. inflate creates it, optionally adds it to the given parent, and passes it
 * to bind for the null check and cast.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.torrolia.flagship.R;

public final class LayoutIntroBgImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutIntroBgImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroBgImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroBgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only informs the layout params, and
    // attachToParent true adds the view afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_intro_bg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroBgImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutIntroBgImageBinding((ImageView) rootView);
  }
}
