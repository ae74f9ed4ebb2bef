/*
 * Wraps the outline_button_topic layout, whose root is a MaterialButton, so the binding has no
 * child fields and getRoot returns the button. inflate creates the view, optionally adds it to the
 * parent, and passes it to bind for a null check and cast.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class OutlineButtonTopicBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private OutlineButtonTopicBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineButtonTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineButtonTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outline_button_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineButtonTopicBinding bind(@NonNull View rootView) {
    // Null input throws a NullPointerException with the message rootView; a root other than a
    // MaterialButton fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OutlineButtonTopicBinding((MaterialButton) rootView);
  }
}
