/*
 * Wraps the row_alerts_header_past layout, a ConstraintLayout root with no bound children,
 * reachable only through getRoot. inflate creates the tree, adds it to parent when attachToParent
 * is true, and hands it to bind, which null-checks and casts the root.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.torrolia.flagship.R;

public final class RowAlertsHeaderPastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RowAlertsHeaderPastBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAlertsHeaderPastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAlertsHeaderPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the row is added at most once, by the addView below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_alerts_header_past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlertsHeaderPastBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowAlertsHeaderPastBinding((ConstraintLayout) rootView);
  }
}
