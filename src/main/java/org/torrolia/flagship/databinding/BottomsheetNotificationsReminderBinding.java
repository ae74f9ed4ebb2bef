/*
 * Binds a two-button prompt sheet: a title, a description, two buttons and two guidelines inside a
 * ConstraintLayout root. inflate turns R.layout.bottomsheet_notifications_reminder into views and
 * passes the root to bind. bind fetches the six children by id and builds the instance only when
 * all are present. The resulting references are fixed, so button listeners and text are set
 * through the public fields after creation.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

/**
 * Immutable holder; every field is final and set only by the private constructor.
 */
public final class BottomsheetNotificationsReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialButton reminderNotNowButton;

  @NonNull
  public final MaterialButton reminderNotifyMeButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called solely from bind once all six lookups have succeeded, so no field can be null.
   */
  private BottomsheetNotificationsReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Guideline endGuideline,
      @NonNull MaterialButton reminderNotNowButton, @NonNull MaterialButton reminderNotifyMeButton,
      @NonNull Guideline startGuideline, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.endGuideline = endGuideline;
    this.reminderNotNowButton = reminderNotNowButton;
    this.reminderNotifyMeButton = reminderNotifyMeButton;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetNotificationsReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root's layout params stay unset
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetNotificationsReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; attaching follows, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_notifications_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetNotificationsReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    // The fixed lookup order decides which id is reported; if the two buttons are both absent,
    // reminderNotNowButton is named because it is checked first.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.reminderNotNowButton;
      MaterialButton reminderNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotNowButton == null) {
        break missingId;
      }

      id = R.id.reminderNotifyMeButton;
      MaterialButton reminderNotifyMeButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotifyMeButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // ClassCastException results if the supplied root is not a ConstraintLayout.
      return new BottomsheetNotificationsReminderBinding((ConstraintLayout) rootView,
          descriptionTextView, endGuideline, reminderNotNowButton, reminderNotifyMeButton,
          startGuideline, titleTextView);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
