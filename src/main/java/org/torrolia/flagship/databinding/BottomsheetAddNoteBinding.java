/*
 * Binds the bottomsheet_add_note layout, whose root is a NestedScrollView. inflate builds the
 * views and bind finds the add-note button, the title text, the note text input layout and the
 * progress indicator, then stores all four with the root. The lookups run in a fixed order, and a
 * missing child ends binding with a NullPointerException naming it, so every field of a returned
 * binding is set.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ShrmSpinner;

public final class BottomsheetAddNoteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton addNoteButton;

  @NonNull
  public final TextView bookmarkTitle;

  /**
   * This is the layout wrapper around the note input, not the edit field itself.
   */
  @NonNull
  public final TextInputLayout noteTextInputLayout;

  @NonNull
  public final ShrmSpinner progressBar;

  private BottomsheetAddNoteBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton addNoteButton, @NonNull TextView bookmarkTitle,
      @NonNull TextInputLayout noteTextInputLayout, @NonNull ShrmSpinner progressBar) {
    this.rootView = rootView;
    this.addNoteButton = addNoteButton;
    this.bookmarkTitle = bookmarkTitle;
    this.noteTextInputLayout = noteTextInputLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; it is added to the parent only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // holding the resource id that failed.
    missingId: {
      id = R.id.addNoteButton;
      MaterialButton addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.bookmarkTitle;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      // id is updated before each lookup, so a missing note input is reported under its own name
      // and not under the previous view's.
      id = R.id.noteTextInputLayout;
      TextInputLayout noteTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ShrmSpinner progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException.
      return new BottomsheetAddNoteBinding((NestedScrollView) rootView, addNoteButton, bookmarkTitle,
          noteTextInputLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
