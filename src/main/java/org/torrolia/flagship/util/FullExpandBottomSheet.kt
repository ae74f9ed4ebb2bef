/*
 * A base class for bottom sheet dialogs that open fully expanded over a light dim instead of
 * stopping at the peek height.
 */
package org.torrolia.flagship.util

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.torrolia.flagship.R

abstract class FullExpandBottomSheet : BottomSheetDialogFragment() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    //need to make the dialog full screen without blurred background
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.setDimAmount(0.1f)
    // This runs on every show. If a subclass sets its own show listener on this dialog, that
    // listener replaces this one, and a layout without design_bottom_sheet throws at the !!.
    dialog.setOnShowListener {
      val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
      val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
    return dialog
  }
}
