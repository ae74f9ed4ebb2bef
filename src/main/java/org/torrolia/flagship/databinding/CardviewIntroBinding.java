/*
 * Inflates the cardview_intro layout and holds typed references to its six required child views
 * under a ConstraintLayout root. Both inflate overloads end in bind, which resolves every view by
 * id and throws on the first absent one, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;

/**
 * Instances come only from bind because the constructor is private, and getRoot returns the same
 * view that bind was given.
 */
public final class CardviewIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView introIcon;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline leftInnerGuideline;

  @NonNull
  public final Guideline rightInnerGuideline;

  @NonNull
  public final TextView title;

  private CardviewIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView introIcon, @NonNull Guideline leftGuideline,
      @NonNull Guideline leftInnerGuideline, @NonNull Guideline rightInnerGuideline,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.introIcon = introIcon;
    this.leftGuideline = leftGuideline;
    this.leftInnerGuideline = leftInnerGuideline;
    this.rightInnerGuideline = rightInnerGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters come from it, and attaching is fixed
    // to false here; addView does the attaching below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cardview_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewIntroBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.introIcon;
      ImageView introIcon = ViewBindings.findChildViewById(rootView, id);
      if (introIcon == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.leftInnerGuideline;
      Guideline leftInnerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftInnerGuideline == null) {
        break missingId;
      }

      id = R.id.rightInnerGuideline;
      Guideline rightInnerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightInnerGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all six lookups have passed.
      return new CardviewIntroBinding((ConstraintLayout) rootView, description, introIcon,
          leftGuideline, leftInnerGuideline, rightInnerGuideline, title);
    }
    // Example: if introIcon and title are both absent, introIcon is checked first, so the message
    // names it in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
