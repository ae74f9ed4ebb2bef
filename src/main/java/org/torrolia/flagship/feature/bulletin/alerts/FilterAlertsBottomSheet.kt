/*
 * Shows a bottom sheet for choosing time-range options for the alerts list and passes the choice
 * to a view model scoped to the alerts navigation graph. When the view is created, it takes a copy
 * of the model's filter, shows that copy in four toggle buttons, and updates it as each button
 * changes. The model sees nothing until Apply is pressed, which dismisses the sheet and hands the
 * edited filter to setNewFilter.
 */
package org.torrolia.flagship.feature.bulletin.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoinScope
import org.torrolia.flagship.App
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.BottomsheetAlertsFiltersBinding
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.util.FullExpandBottomSheet

class FilterAlertsBottomSheet : FullExpandBottomSheet() {

    private lateinit var binding: BottomsheetAlertsFiltersBinding

    /**
     * Resolved on first use, in onViewCreated. The model's owner and its creation extras both read
     * this one entry.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.alertsGraph)
    }

    // View model shared with the alerts navigation graph
    private val model: AlertsViewModel by viewModels(
        ownerProducer = { backStackEntry },
        factoryProducer = { ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>()) },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras }
    )
    /**
     * Working filter edited by the toggles. It stays null until the first onViewCreated.
     */
    private var filter: AlertsFilter? = null

    fun show(fragmentManager: FragmentManager) {
        // Skips showing if a fragment with this tag is already in the manager, so the sheet is
        // never stacked twice.
        if (fragmentManager.findFragmentByTag("FilterAlerts") == null) {
            show(fragmentManager, "FilterAlerts")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetAlertsFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reusing an existing copy lets a recreated view keep edits that were not yet applied.
        if (filter == null)
            filter = model.filter.copy()

        // Checked states are set before the listeners are attached, so restoring them writes
        // nothing back into filter.
        binding.allTimeButton.isChecked = filter?.allTime == true
        binding.todayButton.isChecked = filter?.today == true
        binding.pastWeekButton.isChecked = filter?.pastWeek == true
        binding.pastMonthButton.isChecked = filter?.pastMonth == true

        binding.allTimeButton.setOnCheckedChangeListener { _, isChecked ->
            filter?.allTime = isChecked
        }

        binding.todayButton.setOnCheckedChangeListener { _, isChecked ->
            filter?.today = isChecked
        }

        binding.pastWeekButton.setOnCheckedChangeListener { _, isChecked ->
            filter?.pastWeek = isChecked
        }

        binding.pastMonthButton.setOnCheckedChangeListener { _, isChecked ->
            filter?.pastMonth = isChecked
        }

        binding.applyButton.setOnClickListener {
            dismiss()
            // filter was assigned above before this listener existed, so it is non-null here.
            model.setNewFilter(filter!!)
        }

    }
}
