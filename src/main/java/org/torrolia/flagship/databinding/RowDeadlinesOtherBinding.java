/*
 * Gives typed access to the row_deadlines_other layout: a ConstraintLayout root with three
 * required children, a FrameLayout and two TextViews. inflate builds the tree and passes the root
 * to bind. bind looks the children up in order and returns a binding holding all three, or it
 * throws naming the first one not found. The fields are final and set once in the private
 * constructor.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

public final class RowDeadlinesOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so bind hands back whatever view carries this id as a FrameLayout,
   * without checking its class.
   */
  @NonNull
  public final FrameLayout deadlineContent;

  @NonNull
  public final TextView deadlineOtherDate;

  @NonNull
  public final TextView deadlineOtherTitle;

  private RowDeadlinesOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deadlineContent, @NonNull TextView deadlineOtherDate,
      @NonNull TextView deadlineOtherTitle) {
    this.rootView = rootView;
    this.deadlineContent = deadlineContent;
    this.deadlineOtherDate = deadlineOtherDate;
    this.deadlineOtherTitle = deadlineOtherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeadlinesOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeadlinesOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only supplies layout params. The optional attach
    // follows as a separate step.
    View root = inflater.inflate(R.layout.row_deadlines_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeadlinesOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is deadlineContent, deadlineOtherDate, then deadlineOtherTitle. For example, if
    // only deadlineOtherTitle is missing, the first two lookups succeed, the third breaks out, and
    // the exception names deadlineOtherTitle.
    missingId: {
      id = R.id.deadlineContent;
      FrameLayout deadlineContent = ViewBindings.findChildViewById(rootView, id);
      if (deadlineContent == null) {
        break missingId;
      }

      id = R.id.deadlineOtherDate;
      TextView deadlineOtherDate = ViewBindings.findChildViewById(rootView, id);
      if (deadlineOtherDate == null) {
        break missingId;
      }

      id = R.id.deadlineOtherTitle;
      TextView deadlineOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (deadlineOtherTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The root must be a
      // ConstraintLayout for the cast.
      return new RowDeadlinesOtherBinding((ConstraintLayout) rootView, deadlineContent,
          deadlineOtherDate, deadlineOtherTitle);
    }
    // Converts the id left in id by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
