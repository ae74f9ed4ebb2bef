/*
 * Holds typed references to the views of the password reset layout. These include an email input,
 * two buttons, a progress spinner, two guidelines and a toolbar. inflate builds the layout and
 * passes its root to bind, which can also be called on an existing tree. bind looks up each
 * required id in a fixed order and either passes every found view to the private constructor or
 * throws for the first one absent.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ShrmSpinner;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton contactCustomerCareButton;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView enterEmailHint;

  @NonNull
  public final TextView needHelpTitle;

  @NonNull
  public final MaterialButton resetPasswordButton;

  @NonNull
  public final TextView resetPasswordTitle;

  /**
   * A ShrmSpinner from the util package; bind requires the view with this id to be of that class.
   */
  @NonNull
  public final ShrmSpinner resetProgress;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; the ten view arguments follow the same order as the fields and as the call in bind.
   */
  private FragmentResetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton contactCustomerCareButton,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull Guideline endGuideline,
      @NonNull TextView enterEmailHint, @NonNull TextView needHelpTitle,
      @NonNull MaterialButton resetPasswordButton, @NonNull TextView resetPasswordTitle,
      @NonNull ShrmSpinner resetProgress, @NonNull Guideline startGuideline,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contactCustomerCareButton = contactCustomerCareButton;
    this.emailTextInputLayout = emailTextInputLayout;
    this.endGuideline = endGuideline;
    this.enterEmailHint = enterEmailHint;
    this.needHelpTitle = needHelpTitle;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordTitle = resetPasswordTitle;
    this.resetProgress = resetProgress;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout that bind was given, the view to place in a container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent only provides layout params, and addView
    // below attaches when requested.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout root of this layout; the cast in the return throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves the failing id behind; for
      // example, a missing endGuideline leaves id at R.id.endGuideline.
      id = R.id.contactCustomerCareButton;
      MaterialButton contactCustomerCareButton = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerCareButton == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.enterEmailHint;
      TextView enterEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailHint == null) {
        break missingId;
      }

      id = R.id.needHelpTitle;
      TextView needHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (needHelpTitle == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.resetPasswordTitle;
      TextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      id = R.id.resetProgress;
      ShrmSpinner resetProgress = ViewBindings.findChildViewById(rootView, id);
      if (resetProgress == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is declared as MaterialToolbar, so a plain Toolbar under this id fails the
      // cast with ClassCastException.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new FragmentResetPasswordBinding((CoordinatorLayout) rootView,
          contactCustomerCareButton, emailTextInputLayout, endGuideline, enterEmailHint,
          needHelpTitle, resetPasswordButton, resetPasswordTitle, resetProgress, startGuideline,
          toolbar);
    }
    // Only the first missing view is named; later ones are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
