/*
 * Wraps the row_manage_topic_category_other layout, which has a LinearLayout root and no bound
 * children, so getRoot is the only access to its views. Both inflate overloads end in bind, which
 * checks and casts the root.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.torrolia.flagship.R;

public final class RowManageTopicCategoryOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowManageTopicCategoryOtherBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned unattached.
   */
  @NonNull
  public static RowManageTopicCategoryOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowManageTopicCategoryOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_manage_topic_category_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowManageTopicCategoryOtherBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name when a null view reaches bind.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a LinearLayout.
    return new RowManageTopicCategoryOtherBinding((LinearLayout) rootView);
  }
}
