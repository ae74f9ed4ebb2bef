/*
 * Wraps the row_deadlines_upnext layout so callers reach its calendar icon, date text and title
 * text through typed fields instead of repeated lookups. Both inflate overloads create the views
 * and hand the root to bind, which finds the three children and builds the instance; bind can also
 * wrap a view inflated elsewhere. An instance only holds these references.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

public final class RowDeadlinesUpnextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView calendarIcon;

  @NonNull
  public final TextView deadlineDate;

  @NonNull
  public final TextView deadlineTitle;

  private RowDeadlinesUpnextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView calendarIcon, @NonNull TextView deadlineDate,
      @NonNull TextView deadlineTitle) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.deadlineDate = deadlineDate;
    this.deadlineTitle = deadlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeadlinesUpnextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeadlinesUpnextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params;
    // attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_deadlines_upnext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeadlinesUpnextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first child not
    // found, checked in the order icon, date, title.
    missingId: {
      id = R.id.calendarIcon;
      AppCompatImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.deadlineDate;
      TextView deadlineDate = ViewBindings.findChildViewById(rootView, id);
      if (deadlineDate == null) {
        break missingId;
      }

      id = R.id.deadlineTitle;
      TextView deadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (deadlineTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RowDeadlinesUpnextBinding((ConstraintLayout) rootView, calendarIcon, deadlineDate,
          deadlineTitle);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
