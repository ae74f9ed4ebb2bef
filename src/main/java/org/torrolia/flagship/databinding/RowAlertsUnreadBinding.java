/*
 * Gives typed access to the six child views of the row_alerts_unread layout. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each child in turn and
 * builds the binding only when every lookup succeeds. A missing child stops the lookups early and
 * is reported by its resource name.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

public final class RowAlertsUnreadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDate;

  @NonNull
  public final AppCompatImageView alertImage;

  @NonNull
  public final LinearLayout alertInfoHolder;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertUnreadType;

  /**
   * leftView is typed as a plain View, so bind accepts a view of any class under that id.
   */
  @NonNull
  public final View leftView;

  private RowAlertsUnreadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertDate,
      @NonNull AppCompatImageView alertImage, @NonNull LinearLayout alertInfoHolder,
      @NonNull TextView alertTitle, @NonNull TextView alertUnreadType, @NonNull View leftView) {
    this.rootView = rootView;
    this.alertDate = alertDate;
    this.alertImage = alertImage;
    this.alertInfoHolder = alertInfoHolder;
    this.alertTitle = alertTitle;
    this.alertUnreadType = alertUnreadType;
    this.leftView = leftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAlertsUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAlertsUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards. Either way the
    // parent only supplies layout params to the inflater.
    View root = inflater.inflate(R.layout.row_alerts_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlertsUnreadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order: alertDate, alertImage, alertInfoHolder, alertTitle,
    // alertUnreadType, then leftView. The first null breaks out to the throw, so if alertTitle and
    // leftView were both missing, only alertTitle would be named.
    missingId: {
      id = R.id.alertDate;
      TextView alertDate = ViewBindings.findChildViewById(rootView, id);
      if (alertDate == null) {
        break missingId;
      }

      id = R.id.alertImage;
      AppCompatImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alertInfoHolder;
      LinearLayout alertInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoHolder == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alertUnreadType;
      TextView alertUnreadType = ViewBindings.findChildViewById(rootView, id);
      if (alertUnreadType == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      // Only reached after all six lookups returned non-null views.
      return new RowAlertsUnreadBinding((ConstraintLayout) rootView, alertDate, alertImage,
          alertInfoHolder, alertTitle, alertUnreadType, leftView);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
