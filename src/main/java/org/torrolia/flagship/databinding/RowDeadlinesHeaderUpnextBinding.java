/*
 * Binds the row_deadlines_header_upnext layout: a ConstraintLayout root with one required
 * TextView, upNextText. inflate produces the root and hands it to bind. bind wraps both views, or
 * throws naming upNextText when that child cannot be found.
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

public final class RowDeadlinesHeaderUpnextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView upNextText;

  private RowDeadlinesHeaderUpnextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView upNextText) {
    this.rootView = rootView;
    this.upNextText = upNextText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeadlinesHeaderUpnextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeadlinesHeaderUpnextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater for layout params only. The root is attached
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.row_deadlines_header_upnext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeadlinesHeaderUpnextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If upNextText is missing, the break jumps past the return to the throw, with id still set to
    // its resource id.
    missingId: {
      id = R.id.upNextText;
      TextView upNextText = ViewBindings.findChildViewById(rootView, id);
      if (upNextText == null) {
        break missingId;
      }

      // Reached only with a non-null upNextText. The root must be a ConstraintLayout for the cast.
      return new RowDeadlinesHeaderUpnextBinding((ConstraintLayout) rootView, upNextText);
    }
    // Names the missing view through its resource name instead of the raw numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
