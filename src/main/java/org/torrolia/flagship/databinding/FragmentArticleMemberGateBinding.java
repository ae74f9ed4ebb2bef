/*
 * Binds the article member gate layout's five views to typed fields. inflate builds
 * R.layout.fragment_article_member_gate and passes it to bind, which checks each required id in
 * turn and hands the found views to the private constructor. Every existing binding therefore has
 * all fields set, and a missing view throws NullPointerException naming its id.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class FragmentArticleMemberGateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView articleIcon;

  @NonNull
  public final MaterialButton becomeMemBerButton;

  @NonNull
  public final TextView memberGateDescription;

  @NonNull
  public final TextView memberGateTitle;

  @NonNull
  public final MaterialButton signInButton;

  private FragmentArticleMemberGateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articleIcon, @NonNull MaterialButton becomeMemBerButton,
      @NonNull TextView memberGateDescription, @NonNull TextView memberGateTitle,
      @NonNull MaterialButton signInButton) {
    this.rootView = rootView;
    this.articleIcon = articleIcon;
    this.becomeMemBerButton = becomeMemBerButton;
    this.memberGateDescription = memberGateDescription;
    this.memberGateTitle = memberGateTitle;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleMemberGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleMemberGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. Attaching, when requested, is done by the
    // next statement and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_member_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleMemberGateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in this fixed order, so when several views are absent the earliest one in the
    // sequence is the one reported.
    missingId: {
      id = R.id.articleIcon;
      ImageView articleIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleIcon == null) {
        break missingId;
      }

      id = R.id.becomeMemBerButton;
      MaterialButton becomeMemBerButton = ViewBindings.findChildViewById(rootView, id);
      if (becomeMemBerButton == null) {
        break missingId;
      }

      id = R.id.memberGateDescription;
      TextView memberGateDescription = ViewBindings.findChildViewById(rootView, id);
      if (memberGateDescription == null) {
        break missingId;
      }

      id = R.id.memberGateTitle;
      TextView memberGateTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberGateTitle == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a view of another class
      // throws ClassCastException.
      return new FragmentArticleMemberGateBinding((ConstraintLayout) rootView, articleIcon,
          becomeMemBerButton, memberGateDescription, memberGateTitle, signInButton);
    }
    // Example: if articleIcon and becomeMemBerButton exist but memberGateDescription does not, id
    // is R.id.memberGateDescription, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
