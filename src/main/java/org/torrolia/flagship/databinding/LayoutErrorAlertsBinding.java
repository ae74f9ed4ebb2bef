/*
 * Binds the layout_error_alerts view tree: a LinearLayout root holding the errorAlerts text, the
 * errorIcon image and the retryButton. inflate creates the tree and passes it to bind, which
 * resolves each child in turn. bind stops at the first missing child and throws with that ID's
 * resource name. linearLayout2 is not looked up but is the root itself, so it and getRoot return
 * the same object.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class LayoutErrorAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorAlerts;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton retryButton;

  private LayoutErrorAlertsBinding(@NonNull LinearLayout rootView, @NonNull TextView errorAlerts,
      @NonNull ImageView errorIcon, @NonNull LinearLayout linearLayout2,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorAlerts = errorAlerts;
    this.errorIcon = errorIcon;
    this.linearLayout2 = linearLayout2;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorAlertsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so breaking out of the labeled block leaves id on the
    // child that was not found; reaching the return means all three children were present.
    missingId: {
      id = R.id.errorAlerts;
      TextView errorAlerts = ViewBindings.findChildViewById(rootView, id);
      if (errorAlerts == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this field needs no ID check and can never
      // be the cause of the missing-view exception below.
      LinearLayout linearLayout2 = (LinearLayout) rootView;

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new LayoutErrorAlertsBinding((LinearLayout) rootView, errorAlerts, errorIcon,
          linearLayout2, retryButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, so a
    // missing retry button is reported by its retryButton name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
