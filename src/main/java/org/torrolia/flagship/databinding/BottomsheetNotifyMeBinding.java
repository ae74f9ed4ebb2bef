/*
 * Binds a layout whose FrameLayout root holds one required button: inflate creates the tree and
 * passes its root to bind, which looks up the button and throws if it is absent.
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

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class BottomsheetNotifyMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton notifyMeButton;

  /**
   * Only bind calls this, after the button lookup has returned non-null.
   */
  private BottomsheetNotifyMeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton notifyMeButton) {
    this.rootView = rootView;
    this.notifyMeButton = notifyMeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetNotifyMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetNotifyMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.bottomsheet_notify_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetNotifyMeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean notifyMeButton is missing.
    missingId: {
      id = R.id.notifyMeButton;
      MaterialButton notifyMeButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyMeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new BottomsheetNotifyMeBinding((FrameLayout) rootView, notifyMeButton);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
