/*
 * Binds the fragment_intro layout, whose root is a ScrimInsetsFrameLayout, to typed fields.
 * Inflation goes through bind, which checks eight required children in a set order and fails on
 * the first absent one. Only a complete set produces an instance.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import me.relex.circleindicator.CircleIndicator3;

import org.torrolia.flagship.R;

/**
 * Each field is final and assigned once; unlike the other screens, the root is a
 * ScrimInsetsFrameLayout, and the layout holds two ViewPager2 instances and a CircleIndicator3.
 */
public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 introViewPager;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final AppCompatImageView logoBlackWhite;

  @NonNull
  public final ViewPager2 noOpViewPager;

  private FragmentIntroBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull MaterialButton continueButton,
      @NonNull ConstraintLayout frameLayout, @NonNull CircleIndicator3 indicator,
      @NonNull ViewPager2 introViewPager, @NonNull Guideline leftGuideline,
      @NonNull AppCompatImageView logoBlackWhite, @NonNull ViewPager2 noOpViewPager) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.continueButton = continueButton;
    this.frameLayout = frameLayout;
    this.indicator = indicator;
    this.introViewPager = introViewPager;
    this.leftGuideline = leftGuideline;
    this.logoBlackWhite = logoBlackWhite;
    this.noOpViewPager = noOpViewPager;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  /**
   * No container: the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is left out of inflate so it returns the layout root itself, then done with
   * addView; a true flag with a null parent fails there.
   */
  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root already sits in parent.
    return bind(root);
  }

  /**
   * Looks only among rootView's descendants; if bottomGuideline and noOpViewPager were both
   * absent, the error names bottomGuideline, the first one checked.
   */
  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.introViewPager;
      ViewPager2 introViewPager = ViewBindings.findChildViewById(rootView, id);
      if (introViewPager == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.logoBlackWhite;
      AppCompatImageView logoBlackWhite = ViewBindings.findChildViewById(rootView, id);
      if (logoBlackWhite == null) {
        break missingId;
      }

      id = R.id.noOpViewPager;
      ViewPager2 noOpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (noOpViewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast throws ClassCastException when
      // the root is not a ScrimInsetsFrameLayout.
      return new FragmentIntroBinding((ScrimInsetsFrameLayout) rootView, bottomGuideline,
          continueButton, frameLayout, indicator, introViewPager, leftGuideline, logoBlackWhite,
          noOpViewPager);
    }
    // Converts the failing int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
