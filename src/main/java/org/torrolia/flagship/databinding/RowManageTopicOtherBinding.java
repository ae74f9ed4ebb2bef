/*
 * Wraps the row_manage_topic_other layout, whose root is itself a MaterialButton. bind makes no
 * child lookups and stores that one button under two names.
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

public final class RowManageTopicOtherBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView, so getRoot and otherTopicButton return one view.
   */
  @NonNull
  public final MaterialButton otherTopicButton;

  private RowManageTopicOtherBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton otherTopicButton) {
    this.rootView = rootView;
    this.otherTopicButton = otherTopicButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RowManageTopicOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowManageTopicOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_manage_topic_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowManageTopicOtherBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name, before either cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched for, so a root of another type throws
    // ClassCastException here.
    MaterialButton otherTopicButton = (MaterialButton) rootView;

    return new RowManageTopicOtherBinding((MaterialButton) rootView, otherTopicButton);
  }
}
