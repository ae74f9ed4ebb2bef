/*
 * Inflates the fragment_account_details layout and exposes typed references to its 39 required
 * child views beneath a CoordinatorLayout root, 31 of them TextViews. Callers get an instance from
 * an inflate overload, which inflates and then delegates to bind, or from bind directly on an
 * existing view tree. bind resolves the views one at a time in a fixed order and throws on the
 * first id it cannot find. Because only bind calls the private constructor, a returned binding
 * holds no null view, and it keeps no state beyond these final references.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.torrolia.flagship.R;
import org.torrolia.flagship.util.ColorSwipeRefreshLayout;

public final class FragmentAccountDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows ViewBinding's View return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutEmployerEdit;

  @NonNull
  public final TextView aboutEmployerLabel;

  @NonNull
  public final TextView aboutMeEdit;

  @NonNull
  public final TextView aboutMeLabel;

  @NonNull
  public final NestedScrollView accountDetailsHolder;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView changeProfileText;

  @NonNull
  public final TextView companySize;

  @NonNull
  public final TextView companySizeLabel;

  @NonNull
  public final TextView deleteAccountEdit;

  @NonNull
  public final TextView deleteAccountTitle;

  @NonNull
  public final TextView directReports;

  @NonNull
  public final TextView directReportsLabel;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView hrDepartmentSize;

  @NonNull
  public final TextView hrDepartmentSizeLabel;

  @NonNull
  public final TextView industry;

  @NonNull
  public final TextView industryLabel;

  @NonNull
  public final TextView international;

  @NonNull
  public final TextView internationalLabel;

  @NonNull
  public final TextView jobBossTitle;

  @NonNull
  public final TextView jobBossTitleLabel;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView positionLevel;

  @NonNull
  public final TextView positionLevelLabel;

  @NonNull
  public final AppCompatImageView profileImageView;

  @NonNull
  public final LinearLayout profilePictureHolder;

  @NonNull
  public final ColorSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView settingsEdit;

  @NonNull
  public final TextView settingsLabel;

  @NonNull
  public final TextView specialty;

  @NonNull
  public final TextView specialtyLabel;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView unionized;

  @NonNull
  public final TextView unionizedLabel;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null; it
   * stores the references without checking them again.
   */
  private FragmentAccountDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aboutEmployerEdit, @NonNull TextView aboutEmployerLabel,
      @NonNull TextView aboutMeEdit, @NonNull TextView aboutMeLabel,
      @NonNull NestedScrollView accountDetailsHolder, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView changePassword, @NonNull TextView changeProfileText,
      @NonNull TextView companySize, @NonNull TextView companySizeLabel,
      @NonNull TextView deleteAccountEdit, @NonNull TextView deleteAccountTitle,
      @NonNull TextView directReports, @NonNull TextView directReportsLabel, @NonNull TextView email,
      @NonNull TextView emailLabel, @NonNull Guideline endGuideline,
      @NonNull TextView hrDepartmentSize, @NonNull TextView hrDepartmentSizeLabel,
      @NonNull TextView industry, @NonNull TextView industryLabel, @NonNull TextView international,
      @NonNull TextView internationalLabel, @NonNull TextView jobBossTitle,
      @NonNull TextView jobBossTitleLabel, @NonNull TextView passwordLabel,
      @NonNull TextView positionLevel, @NonNull TextView positionLevelLabel,
      @NonNull AppCompatImageView profileImageView, @NonNull LinearLayout profilePictureHolder,
      @NonNull ColorSwipeRefreshLayout refreshLayout, @NonNull TextView settingsEdit,
      @NonNull TextView settingsLabel, @NonNull TextView specialty,
      @NonNull TextView specialtyLabel, @NonNull Guideline startGuideline, @NonNull Toolbar toolBar,
      @NonNull TextView unionized, @NonNull TextView unionizedLabel) {
    this.rootView = rootView;
    this.aboutEmployerEdit = aboutEmployerEdit;
    this.aboutEmployerLabel = aboutEmployerLabel;
    this.aboutMeEdit = aboutMeEdit;
    this.aboutMeLabel = aboutMeLabel;
    this.accountDetailsHolder = accountDetailsHolder;
    this.appBarLayout = appBarLayout;
    this.changePassword = changePassword;
    this.changeProfileText = changeProfileText;
    this.companySize = companySize;
    this.companySizeLabel = companySizeLabel;
    this.deleteAccountEdit = deleteAccountEdit;
    this.deleteAccountTitle = deleteAccountTitle;
    this.directReports = directReports;
    this.directReportsLabel = directReportsLabel;
    this.email = email;
    this.emailLabel = emailLabel;
    this.endGuideline = endGuideline;
    this.hrDepartmentSize = hrDepartmentSize;
    this.hrDepartmentSizeLabel = hrDepartmentSizeLabel;
    this.industry = industry;
    this.industryLabel = industryLabel;
    this.international = international;
    this.internationalLabel = internationalLabel;
    this.jobBossTitle = jobBossTitle;
    this.jobBossTitleLabel = jobBossTitleLabel;
    this.passwordLabel = passwordLabel;
    this.positionLevel = positionLevel;
    this.positionLevelLabel = positionLevelLabel;
    this.profileImageView = profileImageView;
    this.profilePictureHolder = profilePictureHolder;
    this.refreshLayout = refreshLayout;
    this.settingsEdit = settingsEdit;
    this.settingsLabel = settingsLabel;
    this.specialty = specialty;
    this.specialtyLabel = specialtyLabel;
    this.startGuideline = startGuideline;
    this.toolBar = toolBar;
    this.unionized = unionized;
    this.unionizedLabel = unionizedLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no parent-generated layout parameters and is attached
    // nowhere; showing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, since attach is fixed to false; attaching
    // happens through addView next, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's id.
    int id;
    missingId: {
      // Lookups follow the same alphabetical order as the fields and the constructor's parameters.
      // ViewBindings.findChildViewById searches below the root, so each of the 39 steps walks the
      // tree; binding once per inflated tree and keeping the result avoids repeating those
      // searches.
      id = R.id.aboutEmployerEdit;
      TextView aboutEmployerEdit = ViewBindings.findChildViewById(rootView, id);
      if (aboutEmployerEdit == null) {
        break missingId;
      }

      id = R.id.aboutEmployerLabel;
      TextView aboutEmployerLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutEmployerLabel == null) {
        break missingId;
      }

      id = R.id.aboutMeEdit;
      TextView aboutMeEdit = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeEdit == null) {
        break missingId;
      }

      id = R.id.aboutMeLabel;
      TextView aboutMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeLabel == null) {
        break missingId;
      }

      id = R.id.accountDetailsHolder;
      // The assignment casts the found view to the local's type. A view of another class under
      // this id therefore throws ClassCastException instead of taking the null branch.
      NestedScrollView accountDetailsHolder = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsHolder == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.changeProfileText;
      TextView changeProfileText = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileText == null) {
        break missingId;
      }

      id = R.id.companySize;
      TextView companySize = ViewBindings.findChildViewById(rootView, id);
      if (companySize == null) {
        break missingId;
      }

      id = R.id.companySizeLabel;
      TextView companySizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (companySizeLabel == null) {
        break missingId;
      }

      id = R.id.deleteAccountEdit;
      TextView deleteAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountEdit == null) {
        break missingId;
      }

      id = R.id.deleteAccountTitle;
      TextView deleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTitle == null) {
        break missingId;
      }

      id = R.id.directReports;
      TextView directReports = ViewBindings.findChildViewById(rootView, id);
      if (directReports == null) {
        break missingId;
      }

      id = R.id.directReportsLabel;
      TextView directReportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (directReportsLabel == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      // Guideline is a ConstraintLayout helper that draws nothing, yet it is still required here.
      // A layout without this id makes bind throw just as for a visible view.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.hrDepartmentSize;
      TextView hrDepartmentSize = ViewBindings.findChildViewById(rootView, id);
      if (hrDepartmentSize == null) {
        break missingId;
      }

      id = R.id.hrDepartmentSizeLabel;
      TextView hrDepartmentSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrDepartmentSizeLabel == null) {
        break missingId;
      }

      id = R.id.industry;
      TextView industry = ViewBindings.findChildViewById(rootView, id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.industryLabel;
      TextView industryLabel = ViewBindings.findChildViewById(rootView, id);
      if (industryLabel == null) {
        break missingId;
      }

      id = R.id.international;
      TextView international = ViewBindings.findChildViewById(rootView, id);
      if (international == null) {
        break missingId;
      }

      id = R.id.internationalLabel;
      TextView internationalLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalLabel == null) {
        break missingId;
      }

      id = R.id.jobBossTitle;
      TextView jobBossTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobBossTitle == null) {
        break missingId;
      }

      id = R.id.jobBossTitleLabel;
      TextView jobBossTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (jobBossTitleLabel == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.positionLevel;
      TextView positionLevel = ViewBindings.findChildViewById(rootView, id);
      if (positionLevel == null) {
        break missingId;
      }

      id = R.id.positionLevelLabel;
      TextView positionLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLevelLabel == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      // Must be an AppCompatImageView or a subclass of it; a plain ImageView under this id fails
      // the cast.
      AppCompatImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profilePictureHolder;
      LinearLayout profilePictureHolder = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureHolder == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // ColorSwipeRefreshLayout comes from the app's util package, and only an instance of that
      // class or a subclass satisfies this lookup.
      ColorSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.settingsEdit;
      TextView settingsEdit = ViewBindings.findChildViewById(rootView, id);
      if (settingsEdit == null) {
        break missingId;
      }

      id = R.id.settingsLabel;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.specialty;
      TextView specialty = ViewBindings.findChildViewById(rootView, id);
      if (specialty == null) {
        break missingId;
      }

      id = R.id.specialtyLabel;
      TextView specialtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (specialtyLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under this
      // id throws ClassCastException.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.unionized;
      TextView unionized = ViewBindings.findChildViewById(rootView, id);
      if (unionized == null) {
        break missingId;
      }

      id = R.id.unionizedLabel;
      // This is the last lookup: if only this view is missing, all 38 lookups before it run before
      // bind throws.
      TextView unionizedLabel = ViewBindings.findChildViewById(rootView, id);
      if (unionizedLabel == null) {
        break missingId;
      }

      // Thirty-one arguments are TextViews, so this order must match the constructor's parameter
      // order exactly; swapping two of them still compiles but binds each field to the wrong view.
      // A root that is not a CoordinatorLayout throws ClassCastException at the cast.
      return new FragmentAccountDetailsBinding((CoordinatorLayout) rootView, aboutEmployerEdit,
          aboutEmployerLabel, aboutMeEdit, aboutMeLabel, accountDetailsHolder, appBarLayout,
          changePassword, changeProfileText, companySize, companySizeLabel, deleteAccountEdit,
          deleteAccountTitle, directReports, directReportsLabel, email, emailLabel, endGuideline,
          hrDepartmentSize, hrDepartmentSizeLabel, industry, industryLabel, international,
          internationalLabel, jobBossTitle, jobBossTitleLabel, passwordLabel, positionLevel,
          positionLevelLabel, profileImageView, profilePictureHolder, refreshLayout, settingsEdit,
          settingsLabel, specialty, specialtyLabel, startGuideline, toolBar, unionized,
          unionizedLabel);
    }
    // Example: bind on a tree lacking both email and industry stops at email, which is checked
    // first, and reports it in the package:id/entry form that getResourceName returns. industry is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
