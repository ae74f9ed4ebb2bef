/*
 * Binds the become-member layout, whose root is a NestedScrollView, to nine typed child
 * references. inflate builds R.layout.fragment_become_member and always passes the tree to bind.
 * bind finds each child by id and only then calls the private constructor, so every public field
 * of an instance is non-null. The first child that cannot be found ends binding with a
 * NullPointerException naming its resource id.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.torrolia.flagship.R;

public final class FragmentBecomeMemberBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton becomeAMemberButton;

  @NonNull
  public final TextView joinShrmDescription;

  /**
   * Guidelines are required just as strictly as the buttons: bind fails if either guideline id is
   * missing from the layout.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final MaterialButton maybeLaterButton;

  @NonNull
  public final CardView memberMemberCard;

  @NonNull
  public final TextView membershipTitle;

  @NonNull
  public final AppCompatImageView notificationsIcon;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final MaterialButton signInButton;

  /**
   * Only bind calls this, so every argument arrives already null-checked.
   */
  private FragmentBecomeMemberBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton becomeAMemberButton, @NonNull TextView joinShrmDescription,
      @NonNull Guideline leftGuideline, @NonNull MaterialButton maybeLaterButton,
      @NonNull CardView memberMemberCard, @NonNull TextView membershipTitle,
      @NonNull AppCompatImageView notificationsIcon, @NonNull Guideline rightGuideline,
      @NonNull MaterialButton signInButton) {
    this.rootView = rootView;
    this.becomeAMemberButton = becomeAMemberButton;
    this.joinShrmDescription = joinShrmDescription;
    this.leftGuideline = leftGuideline;
    this.maybeLaterButton = maybeLaterButton;
    this.memberMemberCard = memberMemberCard;
    this.membershipTitle = membershipTitle;
    this.notificationsIcon = notificationsIcon;
    this.rightGuideline = rightGuideline;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBecomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBecomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and then optionally added to parent. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_become_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBecomeMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break carries the exact id that failed out of the
    // block.
    missingId: {
      id = R.id.becomeAMemberButton;
      MaterialButton becomeAMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (becomeAMemberButton == null) {
        break missingId;
      }

      id = R.id.joinShrmDescription;
      TextView joinShrmDescription = ViewBindings.findChildViewById(rootView, id);
      if (joinShrmDescription == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.maybeLaterButton;
      MaterialButton maybeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterButton == null) {
        break missingId;
      }

      id = R.id.memberMemberCard;
      CardView memberMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (memberMemberCard == null) {
        break missingId;
      }

      id = R.id.membershipTitle;
      TextView membershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (membershipTitle == null) {
        break missingId;
      }

      id = R.id.notificationsIcon;
      // findChildViewById is generic, so a view of an unrelated class under this id fails with
      // ClassCastException at this assignment. The null check below never sees it.
      AppCompatImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // This is the only branch that builds an instance, so a returned binding always has all nine
      // views. The cast requires the layout root to be a NestedScrollView.
      return new FragmentBecomeMemberBinding((NestedScrollView) rootView, becomeAMemberButton,
          joinShrmDescription, leftGuideline, maybeLaterButton, memberMemberCard, membershipTitle,
          notificationsIcon, rightGuideline, signInButton);
    }
    // Example: if becomeAMemberButton through membershipTitle are found but notificationsIcon is
    // not, id is R.id.notificationsIcon here, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
