/*
 * Binds the layout_progress_bulletin tree: a ShimmerFrameLayout root holding an alertInfoHolder
 * LinearLayout and four children typed only as View. inflate creates the tree and hands it to
 * bind. bind finds the five children by ID in a fixed order and throws on the first one absent,
 * reporting its resource name. Because four fields are plain View, any widget type with the
 * matching ID satisfies them; only alertInfoHolder and the root are tied to a specific type.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import org.torrolia.flagship.R;

public final class LayoutProgressBulletinBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout alertInfoHolder;

  /**
   * Typed as View, so callers that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View alertPastDate;

  @NonNull
  public final View alertPastImage;

  @NonNull
  public final View alertPastTitle;

  @NonNull
  public final View alertType;

  private LayoutProgressBulletinBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout alertInfoHolder, @NonNull View alertPastDate,
      @NonNull View alertPastImage, @NonNull View alertPastTitle, @NonNull View alertType) {
    this.rootView = rootView;
    this.alertInfoHolder = alertInfoHolder;
    this.alertPastDate = alertPastDate;
    this.alertPastImage = alertPastImage;
    this.alertPastTitle = alertPastTitle;
    this.alertType = alertType;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBulletinBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Lookups run alertInfoHolder, alertPastDate, alertPastImage, alertPastTitle, then alertType;
    // with alertPastImage absent, the block breaks after two successes and the message names
    // alertPastImage.
    missingId: {
      id = R.id.alertInfoHolder;
      LinearLayout alertInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoHolder == null) {
        break missingId;
      }

      id = R.id.alertPastDate;
      View alertPastDate = ViewBindings.findChildViewById(rootView, id);
      if (alertPastDate == null) {
        break missingId;
      }

      id = R.id.alertPastImage;
      View alertPastImage = ViewBindings.findChildViewById(rootView, id);
      if (alertPastImage == null) {
        break missingId;
      }

      id = R.id.alertPastTitle;
      View alertPastTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertPastTitle == null) {
        break missingId;
      }

      id = R.id.alertType;
      View alertType = ViewBindings.findChildViewById(rootView, id);
      if (alertType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast still fails with a
      // ClassCastException if the layout's root is not a ShimmerFrameLayout.
      return new LayoutProgressBulletinBinding((ShimmerFrameLayout) rootView, alertInfoHolder,
          alertPastDate, alertPastImage, alertPastTitle, alertType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
