/*
 * Wraps the row_article_member_gate layout, whose root FrameLayout is the only view the binding
 * exposes. inflate builds the tree and hands the root to bind. bind checks the root for null and
 * casts it, with no child lookups, so no missing-id error can arise here.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.torrolia.flagship.R;

public final class RowArticleMemberGateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RowArticleMemberGateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowArticleMemberGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowArticleMemberGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_article_member_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowArticleMemberGateBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but this check still turns a null root into an
    // exception naming rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new RowArticleMemberGateBinding((FrameLayout) rootView);
  }
}
