/*
 * Binds a prompt layout with three buttons under a LinearLayout root. inflate builds the tree from
 * R.layout.bottomsheet_sign_in_prompt and hands the root to bind, and bind can also take an
 * existing root. bind finds every button before constructing the instance and throws naming the
 * first one it cannot find.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class BottomsheetSignInPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton becomeMemberButton;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Private, so every instance comes from bind with all three buttons non-null.
   */
  private BottomsheetSignInPromptBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton becomeMemberButton, @NonNull MaterialButton signInButton,
      @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.becomeMemberButton = becomeMemberButton;
    this.signInButton = signInButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSignInPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout params are not set by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSignInPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent is used only for layout params; the explicit addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_sign_in_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSignInPromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so it can be reported.
    int id;
    // Buttons are checked in the listed order, so with signInButton and skipButton both missing,
    // the message names signInButton.
    missingId: {
      id = R.id.becomeMemberButton;
      MaterialButton becomeMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (becomeMemberButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout.
      return new BottomsheetSignInPromptBinding((LinearLayout) rootView, becomeMemberButton,
          signInButton, skipButton);
    }
    // Converts the failing id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
