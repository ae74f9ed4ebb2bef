/*
 * Maps the fragment_help layout onto typed fields, so callers reach each view without searching by
 * id. The inflate overloads create the view tree and pass its root to bind. bind resolves fourteen
 * required children one after another and constructs the binding only when all exist and the root
 * is a CoordinatorLayout. Otherwise it throws, naming the first id that could not be found.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

/**
 * Every view field is final and set once, so the binding keeps pointing at the tree it was bound
 * from.
 */
public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns CoordinatorLayout to match the layout's root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton askQuestionButton;

  @NonNull
  public final TextView callInstructions;

  @NonNull
  public final TextView callTitle;

  @NonNull
  public final TextView emailInstructions;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Typed as plain View, so any view class under this id is accepted by bind.
   */
  @NonNull
  public final View helpDivider;

  @NonNull
  public final TextView internationalLabel;

  @NonNull
  public final TextView internationalPhoneNumber;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView usLabel;

  @NonNull
  public final TextView usPhoneNumber;

  /**
   * Private; bind is its only caller and passes only views that were found, so no field is ever
   * null.
   */
  private FragmentHelpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton askQuestionButton,
      @NonNull TextView callInstructions, @NonNull TextView callTitle,
      @NonNull TextView emailInstructions, @NonNull TextView emailTitle,
      @NonNull Guideline endGuideline, @NonNull View helpDivider,
      @NonNull TextView internationalLabel, @NonNull TextView internationalPhoneNumber,
      @NonNull Guideline startGuideline, @NonNull Toolbar toolBar, @NonNull TextView usLabel,
      @NonNull TextView usPhoneNumber) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.askQuestionButton = askQuestionButton;
    this.callInstructions = callInstructions;
    this.callTitle = callTitle;
    this.emailInstructions = emailInstructions;
    this.emailTitle = emailTitle;
    this.endGuideline = endGuideline;
    this.helpDivider = helpDivider;
    this.internationalLabel = internationalLabel;
    this.internationalPhoneNumber = internationalPhoneNumber;
    this.startGuideline = startGuideline;
    this.toolBar = toolBar;
    this.usLabel = usLabel;
    this.usPhoneNumber = usPhoneNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: no layout params from a container and no
   * attachment.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachment off makes LayoutInflater return the layout root, not the parent, and
   * the parent, when given, still shapes layout params. The root is attached by hand, and
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a binding failure happens with the root already attached.
    return bind(root);
  }

  /**
   * Searches only below rootView, never rootView itself. The class of each found view must match
   * its declared type, or the assignment throws ClassCastException.
   */
  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so the first null leaves the block with that id. For
    // example, with callTitle and usPhoneNumber both missing, the error reports callTitle because
    // it is looked up earlier.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.askQuestionButton;
      MaterialButton askQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (askQuestionButton == null) {
        break missingId;
      }

      id = R.id.callInstructions;
      TextView callInstructions = ViewBindings.findChildViewById(rootView, id);
      if (callInstructions == null) {
        break missingId;
      }

      id = R.id.callTitle;
      TextView callTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTitle == null) {
        break missingId;
      }

      id = R.id.emailInstructions;
      TextView emailInstructions = ViewBindings.findChildViewById(rootView, id);
      if (emailInstructions == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.helpDivider;
      View helpDivider = ViewBindings.findChildViewById(rootView, id);
      if (helpDivider == null) {
        break missingId;
      }

      id = R.id.internationalLabel;
      TextView internationalLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalLabel == null) {
        break missingId;
      }

      id = R.id.internationalPhoneNumber;
      TextView internationalPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (internationalPhoneNumber == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.usLabel;
      TextView usLabel = ViewBindings.findChildViewById(rootView, id);
      if (usLabel == null) {
        break missingId;
      }

      id = R.id.usPhoneNumber;
      TextView usPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneNumber == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views; the cast throws ClassCastException
      // if rootView is not a CoordinatorLayout.
      return new FragmentHelpBinding((CoordinatorLayout) rootView, appBarLayout, askQuestionButton,
          callInstructions, callTitle, emailInstructions, emailTitle, endGuideline, helpDivider,
          internationalLabel, internationalPhoneNumber, startGuideline, toolBar, usLabel,
          usPhoneNumber);
    }
    // Resolves the numeric id to its package:type/entry name so the failing view is identifiable
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the missing view is reported immediately as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
