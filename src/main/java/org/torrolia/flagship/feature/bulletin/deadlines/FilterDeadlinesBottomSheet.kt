/*
 * Shows a bottom sheet of three toggles that edit a private copy of the deadlines filter, taken
 * from a view model scoped to the reminders navigation graph. The copy is taken once when the view
 * is created, and each toggle writes only to that copy. The apply button dismisses the sheet and
 * then passes the copy to the view model.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.navGraphViewModels
import org.koin.android.ext.android.getKoinScope
import org.torrolia.flagship.App
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.BottomsheetDeadlineFiltersBinding
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.util.FullExpandBottomSheet

class FilterDeadlinesBottomSheet : FullExpandBottomSheet() {
	private lateinit var binding: BottomsheetDeadlineFiltersBinding
	private val model: DeadlinesViewModel by navGraphViewModels(R.id.remindersGraph) { ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>()) }

	private var filter: DeadlinesFilter? = null

	fun show(fragmentManager: FragmentManager) {
		// The tag lookup stops a second sheet being shown while one is already attached.
		if (fragmentManager.findFragmentByTag("FilterDeadlines") == null) show(fragmentManager, "FilterDeadlines")
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View = BottomsheetDeadlineFiltersBinding.inflate(inflater, container, false).also {
		binding = it
	}.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The copy is taken only while the field is null, so a recreated view keeps edits already
		// made, and the model's own filter stays unchanged until apply.
		if (filter == null) filter = model.filter.copy()
		binding.allDeadlinesButton.isChecked = filter?.isAll ?: false
		binding.shrmDeadlinesButton.isChecked = filter?.isShrm ?: false
		binding.customDeadlinesButton.isChecked = filter?.isCustom ?: false
		binding.allDeadlinesButton.setOnCheckedChangeListener { button, isChecked -> filter?.apply { isAll = isChecked } }
		binding.shrmDeadlinesButton.setOnCheckedChangeListener { button, isChecked -> filter?.apply { isShrm = isChecked } }
		binding.customDeadlinesButton.setOnCheckedChangeListener { button, isChecked -> filter?.apply { isCustom = isChecked } }

		binding.applyButton.setOnClickListener {
			dismiss()
			filter?.let { model.setNewFilter(it) }
		}
	}
}
