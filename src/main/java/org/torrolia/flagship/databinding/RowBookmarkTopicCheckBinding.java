/*
 * Binds the row_bookmark_topic_check layout, whose whole tree is a single MaterialCheckBox. The
 * binding exposes that one view both through getRoot and as bookmarkTopicCheckBox. inflate creates
 * it and bind wraps it, making no child lookups.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.torrolia.flagship.R;

public final class RowBookmarkTopicCheckBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox bookmarkTopicCheckBox;

  private RowBookmarkTopicCheckBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox bookmarkTopicCheckBox) {
    this.rootView = rootView;
    this.bookmarkTopicCheckBox = bookmarkTopicCheckBox;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookmarkTopicCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookmarkTopicCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false. The parent, if given, only supplies layout params, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.row_bookmark_topic_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookmarkTopicCheckBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, despite the annotation, with an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The checkbox is the root itself, so it is cast rather than searched for. A root of any other
    // class throws ClassCastException here.
    MaterialCheckBox bookmarkTopicCheckBox = (MaterialCheckBox) rootView;

    return new RowBookmarkTopicCheckBinding((MaterialCheckBox) rootView, bookmarkTopicCheckBox);
  }
}
