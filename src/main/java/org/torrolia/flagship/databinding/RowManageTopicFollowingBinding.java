/*
 * Wraps the row_manage_topic_following layout, a LinearLayout row with a MaterialButton and an
 * image view named topicHandle, both exposed as fields. inflate creates the row and delegates to
 * bind, which locates both children and builds the instance; bind can also wrap a view the caller
 * inflated itself. The binding only holds references.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class RowManageTopicFollowingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton followingTopicButton;

  @NonNull
  public final AppCompatImageView topicHandle;

  private RowManageTopicFollowingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton followingTopicButton, @NonNull AppCompatImageView topicHandle) {
    this.rootView = rootView;
    this.followingTopicButton = followingTopicButton;
    this.topicHandle = topicHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowManageTopicFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowManageTopicFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent serves only for layout params, and the
    // addView below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_manage_topic_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowManageTopicFollowingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the first missing child; the button
    // is checked before the handle.
    missingId: {
      id = R.id.followingTopicButton;
      MaterialButton followingTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (followingTopicButton == null) {
        break missingId;
      }

      id = R.id.topicHandle;
      AppCompatImageView topicHandle = ViewBindings.findChildViewById(rootView, id);
      if (topicHandle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException even when both children were
      // found.
      return new RowManageTopicFollowingBinding((LinearLayout) rootView, followingTopicButton,
          topicHandle);
    }
    // The failure path turns the id into its resource name and reports it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
