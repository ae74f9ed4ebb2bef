/*
 * Wraps the row_loader layout, a FrameLayout root holding one ShrmSpinner, and exposes the spinner
 * as a field. inflate builds the view tree and passes it to bind, the only place an instance is
 * created.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ShrmSpinner;

public final class RowLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShrmSpinner shrmSpinner;

  private RowLoaderBinding(@NonNull FrameLayout rootView, @NonNull ShrmSpinner shrmSpinner) {
    this.rootView = rootView;
    this.shrmSpinner = shrmSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row comes back detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static RowLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_loader, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLoaderBinding bind(@NonNull View rootView) {
    int id;
    // If the spinner id is not found, the break skips the constructor and id names that view in
    // the thrown exception.
    missingId: {
      id = R.id.shrmSpinner;
      ShrmSpinner shrmSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shrmSpinner == null) {
        break missingId;
      }

      return new RowLoaderBinding((FrameLayout) rootView, shrmSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
