/*
 * Binds the row_deadlines_header_other layout, exposing its ConstraintLayout root and one required
 * TextView, monthLabelText. inflate creates the root and passes it to bind. bind finds the text
 * view and wraps both, or throws naming monthLabelText when it is absent.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

public final class RowDeadlinesHeaderOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView monthLabelText;

  private RowDeadlinesHeaderOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView monthLabelText) {
    this.rootView = rootView;
    this.monthLabelText = monthLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeadlinesHeaderOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeadlinesHeaderOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach false uses the parent only for layout params. The root is added to the
    // parent separately, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.row_deadlines_header_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeadlinesHeaderOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only one lookup guards the return. If monthLabelText is not found below the root, the break
    // skips the return and reaches the throw.
    missingId: {
      id = R.id.monthLabelText;
      TextView monthLabelText = ViewBindings.findChildViewById(rootView, id);
      if (monthLabelText == null) {
        break missingId;
      }

      // Built only after the lookup succeeded. The cast requires a ConstraintLayout root.
      return new RowDeadlinesHeaderOtherBinding((ConstraintLayout) rootView, monthLabelText);
    }
    // getResourceName converts the recorded id into its full name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
