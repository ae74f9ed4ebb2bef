/*
 * Wraps one inflated row that shows two news articles side by side on a ConstraintLayout root.
 * Each article has its own click area, image, title, publish date, extras layout and bookmark
 * button, and the row also has a center guideline and two title barriers. The 1 and 2 suffixes
 * split the views into two parallel sets of the same kinds. Both inflate overloads end in bind,
 * which finds all fifteen children by id and hands them to the private constructor, so each
 * instance holds only non-null references.
 */
package org.torrolia.flagship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.BookmarkButton;

public final class RowNewsSideBySideItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as its concrete ConstraintLayout
   * type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type under this id satisfies bind; only the more
   * specific fields can fail with a ClassCastException on a type mismatch.
   */
  @NonNull
  public final View articleClickView1;

  @NonNull
  public final View articleClickView2;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final BookmarkButton pairArticleBookmarkButton1;

  @NonNull
  public final BookmarkButton pairArticleBookmarkButton2;

  @NonNull
  public final LinearLayout pairArticleExtras1;

  @NonNull
  public final LinearLayout pairArticleExtras2;

  @NonNull
  public final AppCompatImageView pairArticleImage1;

  @NonNull
  public final AppCompatImageView pairArticleImage2;

  @NonNull
  public final TextView pairArticlePublishDate1;

  @NonNull
  public final TextView pairArticlePublishDate2;

  @NonNull
  public final TextView pairArticleTitle1;

  @NonNull
  public final TextView pairArticleTitle2;

  @NonNull
  public final Barrier titlesBottomBarrier;

  @NonNull
  public final Barrier titlesTopBarrier;

  /**
   * Takes the fifteen children in the same order as the fields. Many neighbouring arguments share
   * a type, so swapping a 1 view with its 2 counterpart, such as the two titles, still compiles
   * and binds each field to the other set's view.
   */
  private RowNewsSideBySideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View articleClickView1, @NonNull View articleClickView2,
      @NonNull Guideline centerGuideline, @NonNull BookmarkButton pairArticleBookmarkButton1,
      @NonNull BookmarkButton pairArticleBookmarkButton2, @NonNull LinearLayout pairArticleExtras1,
      @NonNull LinearLayout pairArticleExtras2, @NonNull AppCompatImageView pairArticleImage1,
      @NonNull AppCompatImageView pairArticleImage2, @NonNull TextView pairArticlePublishDate1,
      @NonNull TextView pairArticlePublishDate2, @NonNull TextView pairArticleTitle1,
      @NonNull TextView pairArticleTitle2, @NonNull Barrier titlesBottomBarrier,
      @NonNull Barrier titlesTopBarrier) {
    this.rootView = rootView;
    this.articleClickView1 = articleClickView1;
    this.articleClickView2 = articleClickView2;
    this.centerGuideline = centerGuideline;
    this.pairArticleBookmarkButton1 = pairArticleBookmarkButton1;
    this.pairArticleBookmarkButton2 = pairArticleBookmarkButton2;
    this.pairArticleExtras1 = pairArticleExtras1;
    this.pairArticleExtras2 = pairArticleExtras2;
    this.pairArticleImage1 = pairArticleImage1;
    this.pairArticleImage2 = pairArticleImage2;
    this.pairArticlePublishDate1 = pairArticlePublishDate1;
    this.pairArticlePublishDate2 = pairArticlePublishDate2;
    this.pairArticleTitle1 = pairArticleTitle1;
    this.pairArticleTitle2 = pairArticleTitle2;
    this.titlesBottomBarrier = titlesBottomBarrier;
    this.titlesTopBarrier = titlesTopBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsSideBySideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row stays detached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsSideBySideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params, because attachToRoot is
    // false. The row is added to the parent below only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_news_side_by_side_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsSideBySideItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the listed order and stop at the first null, so id is left holding the
      // first missing view. With pairArticleImage2 and titlesTopBarrier both absent, the message
      // names only pairArticleImage2.
      id = R.id.articleClickView1;
      View articleClickView1 = ViewBindings.findChildViewById(rootView, id);
      if (articleClickView1 == null) {
        break missingId;
      }

      id = R.id.articleClickView2;
      View articleClickView2 = ViewBindings.findChildViewById(rootView, id);
      if (articleClickView2 == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.pairArticleBookmarkButton1;
      // The assignment casts the found view to BookmarkButton, so a different view type under this
      // id throws ClassCastException rather than breaking out.
      BookmarkButton pairArticleBookmarkButton1 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticleBookmarkButton1 == null) {
        break missingId;
      }

      id = R.id.pairArticleBookmarkButton2;
      BookmarkButton pairArticleBookmarkButton2 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticleBookmarkButton2 == null) {
        break missingId;
      }

      id = R.id.pairArticleExtras1;
      LinearLayout pairArticleExtras1 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticleExtras1 == null) {
        break missingId;
      }

      id = R.id.pairArticleExtras2;
      LinearLayout pairArticleExtras2 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticleExtras2 == null) {
        break missingId;
      }

      id = R.id.pairArticleImage1;
      AppCompatImageView pairArticleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticleImage1 == null) {
        break missingId;
      }

      id = R.id.pairArticleImage2;
      AppCompatImageView pairArticleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticleImage2 == null) {
        break missingId;
      }

      id = R.id.pairArticlePublishDate1;
      TextView pairArticlePublishDate1 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticlePublishDate1 == null) {
        break missingId;
      }

      id = R.id.pairArticlePublishDate2;
      TextView pairArticlePublishDate2 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticlePublishDate2 == null) {
        break missingId;
      }

      id = R.id.pairArticleTitle1;
      TextView pairArticleTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticleTitle1 == null) {
        break missingId;
      }

      id = R.id.pairArticleTitle2;
      TextView pairArticleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (pairArticleTitle2 == null) {
        break missingId;
      }

      id = R.id.titlesBottomBarrier;
      Barrier titlesBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titlesBottomBarrier == null) {
        break missingId;
      }

      id = R.id.titlesTopBarrier;
      Barrier titlesTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titlesTopBarrier == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all fifteen lookups have succeeded.
      return new RowNewsSideBySideItemBinding((ConstraintLayout) rootView, articleClickView1,
          articleClickView2, centerGuideline, pairArticleBookmarkButton1, pairArticleBookmarkButton2,
          pairArticleExtras1, pairArticleExtras2, pairArticleImage1, pairArticleImage2,
          pairArticlePublishDate1, pairArticlePublishDate2, pairArticleTitle1, pairArticleTitle2,
          titlesBottomBarrier, titlesTopBarrier);
    }
    // Turns the failing id into its resource name so the exception names the layout entry; the
    // message is built only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
