/*
 * Shows one deadline item in a dialog, with a toolbar for going back and opening the editor, and
 * buttons that delete the item or open a calendar event for it. Subclasses choose where the item
 * comes from and where the edit action goes, through the two abstract properties. onViewCreated
 * reads the item once, fills the views from it, and hands the same item to the delete and calendar
 * click handlers. Deleting goes through the DeadlinesViewModel and then closes the dialog. The
 * binding is set in onCreateView, and onViewCreated relies on it already being there.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.torrolia.flagship.App
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentDetailCustomBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.feature.bulletin.deadlines.DeadlineUtils
import org.torrolia.flagship.feature.bulletin.deadlines.DeadlinesViewModel
import org.torrolia.flagship.feature.toCalendarEventIntent
import org.torrolia.flagship.util.navigate
import org.torrolia.flagship.util.openerGraphEntry

abstract class DetailCustomDeadlineFragment : DialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: FragmentDetailCustomBinding
    private val analytics: Analytics by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailCustomBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Scoped to the graph the detail was opened from (remindersGraph or alertsGraph), so the list
     * there shares this model and sees the removal, and the delete outlives this dialog.
     */
    private val model: DeadlinesViewModel by viewModels(ownerProducer = { openerGraphEntry }) {
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.toolBar.inflateMenu(R.menu.custom_deadline_detail_menu)
        // The handler ignores which menu item was clicked, so any item opens the edit screen;
        // returning true marks the click as handled.
        binding.toolBar.setOnMenuItemClickListener {
            navigate(editNavDirections)
            true
        }

        // Read once so every view and both click lambdas use the same item, even when a subclass
        // getter builds a new value on each call.
        val deadline = deadlineItem

        binding.customTitle.setText(deadline.title)
        binding.customStartDate.setText(deadline.formattedDate)
        binding.customAbout.setText(deadline.about)

        // The reminder text is picked from the options array by the position toListPosition
        // returns, so the order of that array has to match that mapping.
        val optionIndex = DeadlineUtils.toListPosition(deadline.reminderPrefixDays)
        val reminderOptions = resources.getStringArray(R.array.deadline_reminder_options)
        binding.customReminder.setText(reminderOptions[optionIndex])

        binding.customDeleteDeadline.setOnClickListener {
            // The removal is started before leaving, so the opener's list sees the change once the
            // dialog closes.
            model.removeDeadline(deadline)
            findNavController().navigateUp()
        }

        // A null or blank description hides both the value and its label; otherwise both stay
        // visible with the text set above.
        if (deadline.about.isNullOrBlank()) {
            binding.customAbout.isGone = true
            binding.customAboutLabel.isGone = true
        }
        binding.customAddToCalendar.setOnClickListener {
            analytics.onAddDeadlineToCalendar()
            startActivity(deadline.toCalendarEventIntent())
        }
    }

    /**
     * Read in onViewCreated, so it must be available by the time the view exists.
     */
    abstract val deadlineItem: DeadlineItem

    /**
     * Read only when a toolbar menu item is clicked.
     */
    abstract val editNavDirections: NavDirections
}
