/*
 * Wraps the row_manage_topic_category_following layout, whose root is a single TextView, so the
 * binding holds nothing but that root. inflate creates the view, and bind only checks and casts
 * it.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.torrolia.flagship.R;

public final class RowManageTopicCategoryFollowingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RowManageTopicCategoryFollowingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowManageTopicCategoryFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowManageTopicCategoryFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_manage_topic_category_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowManageTopicCategoryFollowingBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, so a null from a caller that ignores
    // annotations fails here with the parameter name instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made; a root of another type throws ClassCastException here.
    return new RowManageTopicCategoryFollowingBinding((TextView) rootView);
  }
}
