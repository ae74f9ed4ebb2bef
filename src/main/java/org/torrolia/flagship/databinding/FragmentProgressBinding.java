/*
 * Binds the fragment_progress layout's root together with its progressBar2 and textView24
 * children, going from inflate through bind to the private constructor, and fails with a
 * NullPointerException naming the first missing ID.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ShrmSpinner;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from a generic lookup, so the view under progressBar2 must be a ShrmSpinner or a
   * subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final ShrmSpinner progressBar2;

  @NonNull
  public final TextView textView24;

  private FragmentProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ShrmSpinner progressBar2, @NonNull TextView textView24) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the layout params. Attaching needs attachToParent true and a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressBar2 is checked before textView24, so if both are absent the error names
      // progressBar2.
      id = R.id.progressBar2;
      ShrmSpinner progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type, but only
      // after both lookups have succeeded.
      return new FragmentProgressBinding((LinearLayout) rootView, progressBar2, textView24);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
