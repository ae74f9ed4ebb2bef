package org.torrolia.flagship.feature.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.torrolia.flagship.R

class ProgressFragment : DialogFragment() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Back press and outside touches cannot close it; only dismiss() removes the dialog. Set on
    // the fragment, which applies its own flag to the dialog after this returns.
    isCancelable = false
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.fragment_progress, container, false)

  companion object {
    private const val TAG = "ShrmProgressFragment"

    public fun show(fragmentManager: FragmentManager) {
      // The tag check keeps at most one progress dialog, even if show is called repeatedly.
      if (fragmentManager.findFragmentByTag(TAG) == null) {
        ProgressFragment().show(fragmentManager, TAG)
      }
    }

    // Does nothing when no dialog with the tag is present.
    public fun dismiss(fragmentManager: FragmentManager) {
      (fragmentManager.findFragmentByTag(TAG) as? ProgressFragment)
          ?.dismiss()
    }
  }
}
