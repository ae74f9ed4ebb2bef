/*
 * Wraps the views of the fragment_sign_in layout, whose root is a FrameLayout, in one object of
 * typed references. inflate builds the view tree and passes its root to bind. bind looks up twelve
 * descendant ids in a fixed order. It returns a binding only when all twelve are found, and
 * otherwise throws a NullPointerException naming the first id that is absent.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ShrmSpinner;

/**
 * The constructor is private and bind calls it only after every lookup succeeds, so each public
 * field is non-null on any instance.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds the TextInputLayout wrapper, not the text field inside it. Entered text has
   * to be read through the wrapper, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextView enterEmailHint;

  @NonNull
  public final ImageView exitIcon;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final MaterialButton initSignInButton;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * This is a separate wrapper from emailTextInputLayout. The binding does not read or clear what
   * it holds.
   */
  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final ShrmSpinner progressSignIn;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView shrmColoredLogo;

  @NonNull
  public final TextView signInTitle;

  @NonNull
  public final TextView tosAndPrivacyPolicy;

  /**
   * The parameters follow the field order, and bind passes them in that same order. Several share
   * a type, such as the two Guidelines, the two TextInputLayouts and the three TextViews, so
   * swapping two in the call would compile but bind the wrong views.
   */
  private FragmentSignInBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull TextView enterEmailHint,
      @NonNull ImageView exitIcon, @NonNull MaterialButton forgotPasswordButton,
      @NonNull MaterialButton initSignInButton, @NonNull Guideline leftGuideline,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull ShrmSpinner progressSignIn,
      @NonNull Guideline rightGuideline, @NonNull ImageView shrmColoredLogo,
      @NonNull TextView signInTitle, @NonNull TextView tosAndPrivacyPolicy) {
    this.rootView = rootView;
    this.emailTextInputLayout = emailTextInputLayout;
    this.enterEmailHint = enterEmailHint;
    this.exitIcon = exitIcon;
    this.forgotPasswordButton = forgotPasswordButton;
    this.initSignInButton = initSignInButton;
    this.leftGuideline = leftGuideline;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.progressSignIn = progressSignIn;
    this.rightGuideline = rightGuideline;
    this.shrmColoredLogo = shrmColoredLogo;
    this.signInTitle = signInTitle;
    this.tosAndPrivacyPolicy = tosAndPrivacyPolicy;
  }

  /**
   * Returns the FrameLayout that was passed to bind. It is the only route to the root, because
   * rootView is private.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false makes the inflater return the layout root rather than
   * parent, while parent still provides layout parameters; addView then attaches the root. With
   * attachToParent true, parent is dereferenced and must be non-null.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // A failed lookup breaks out of this block with id holding the failing id. For example, if
    // emailTextInputLayout through leftGuideline are found but passwordTextInputLayout is not, the
    // exception names passwordTextInputLayout. progressSignIn and the views after it are then
    // never checked.
    missingId: {
      id = R.id.emailTextInputLayout;
      // The result type is taken from the assignment. A view with this id that is not a
      // TextInputLayout throws ClassCastException here instead of returning null.
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.enterEmailHint;
      TextView enterEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailHint == null) {
        break missingId;
      }

      id = R.id.exitIcon;
      ImageView exitIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.initSignInButton;
      MaterialButton initSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (initSignInButton == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressSignIn;
      ShrmSpinner progressSignIn = ViewBindings.findChildViewById(rootView, id);
      if (progressSignIn == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.shrmColoredLogo;
      ImageView shrmColoredLogo = ViewBindings.findChildViewById(rootView, id);
      if (shrmColoredLogo == null) {
        break missingId;
      }

      id = R.id.signInTitle;
      TextView signInTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInTitle == null) {
        break missingId;
      }

      id = R.id.tosAndPrivacyPolicy;
      TextView tosAndPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tosAndPrivacyPolicy == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a FrameLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new FragmentSignInBinding((FrameLayout) rootView, emailTextInputLayout, enterEmailHint,
          exitIcon, forgotPasswordButton, initSignInButton, leftGuideline, passwordTextInputLayout,
          progressSignIn, rightGuideline, shrmColoredLogo, signInTitle, tosAndPrivacyPolicy);
    }
    // The package-qualified resource name stands in for the numeric id, so the message identifies
    // the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
