/*
 * Binds the layout_settings_error tree: a LinearLayout root holding an errorIcon image, an
 * errorSettings text and a retryButton. inflate builds the tree and delegates to bind. bind
 * resolves those three children in that order and throws on the first absent one, reporting its
 * resource name. linearLayout2 is the root, cast rather than looked up, so it and getRoot return
 * the same view.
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

public final class LayoutSettingsErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorSettings;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton retryButton;

  private LayoutSettingsErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorIcon, @NonNull TextView errorSettings,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorSettings = errorSettings;
    this.linearLayout2 = linearLayout2;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent only shapes the layout params, and the
    // manual addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_settings_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsErrorBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorSettings;
      TextView errorSettings = ViewBindings.findChildViewById(rootView, id);
      if (errorSettings == null) {
        break missingId;
      }

      // There is no ID lookup for linearLayout2: the root is reused, so it can never trigger the
      // missing-view exception, though a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout linearLayout2 = (LinearLayout) rootView;

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new LayoutSettingsErrorBinding((LinearLayout) rootView, errorIcon, errorSettings,
          linearLayout2, retryButton);
    }
    // With errorSettings absent, errorIcon was found, id still holds errorSettings' ID, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
