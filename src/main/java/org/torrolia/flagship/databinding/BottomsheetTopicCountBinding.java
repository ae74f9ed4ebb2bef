/*
 * Binds a layout with a FrameLayout root and one required button: inflate creates the tree and
 * delegates to bind, which finds the button by id and throws if it is missing.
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

public final class BottomsheetTopicCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton topicCountButton;

  /**
   * Reached only from bind after topicCountButton was found, so the field is never null.
   */
  private BottomsheetTopicCountBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton topicCountButton) {
    this.rootView = rootView;
    this.topicCountButton = topicCountButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetTopicCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetTopicCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_topic_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetTopicCountBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is checked, so leaving this block always means topicCountButton is absent.
    missingId: {
      id = R.id.topicCountButton;
      MaterialButton topicCountButton = ViewBindings.findChildViewById(rootView, id);
      if (topicCountButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new BottomsheetTopicCountBinding((FrameLayout) rootView, topicCountButton);
    }
    // Resolves the id to its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
