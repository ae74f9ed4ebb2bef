/*
 * Lets the user create or edit a custom deadline (title, date, reminder and about text) by keeping
 * one working CustomDeadlineItem that every input listener updates before calling onDataChanged.
 * onDataChanged shows the add/save menu item only while model.isValidDeadline accepts that item.
 * Tapping the menu item either leaves without saving, when nothing changed from the edited item,
 * or hands the item to addCustomDeadline. The fragment then waits for the observed state to report
 * isUpdatingDeadline before navigating up. Picking a date rebuilds the reminder drop-down so it
 * offers only reminders that DeadlineUtils accepts for that date.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope

import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentAddCustomDeadlineBinding
import org.torrolia.flagship.feature.SHORT_DATE_FORMATTER
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.util.endOfDay
import org.torrolia.flagship.util.hideKeyboard
import org.torrolia.flagship.util.openerGraphEntry
import org.torrolia.flagship.util.showKeyboard
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class AddCustomDeadlineFragment : BaseFragment() {

    lateinit var binding: FragmentAddCustomDeadlineBinding

    private val args: AddCustomDeadlineFragmentArgs by navArgs()
    /**
     * Scoped through ownerProducer to openerGraphEntry, so this fragment and the screen that
     * opened it share one DeadlinesViewModel, built by ViewModelFactory from dependencies in the
     * Koin scope.
     */
    private val model: DeadlinesViewModel by viewModels(ownerProducer = { openerGraphEntry }) {
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }

    /**
     * Working copy edited in place by the listeners; in edit mode it is replaced by a copy of the
     * argument, so the argument stays untouched for the == check in the menu handler.
     */
    private var deadline = CustomDeadlineItem()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        binding = FragmentAddCustomDeadlineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolBar.setNavigationOnClickListener {
            lifecycleScope.launch {
                binding.notificationReminderTextView.hideKeyboard()
                // Navigation runs 200 ms after the hide-keyboard call instead of immediately.
                delay(200)
                findNavController().navigateUp()
            }
        }
        binding.toolBar.inflateMenu(R.menu.add_deadline_menu)
        val addDeadlineMenuItem = binding.toolBar.menu.findItem(R.id.addDeadline)
        addDeadlineMenuItem.setOnMenuItemClickListener {
            binding.notificationReminderTextView.hideKeyboard()
            // When creating, args.deadlineItem is null and never equals the working item, so a new
            // deadline always goes to addCustomDeadline; an edit with no changes just closes the
            // screen.
            if (deadline == args.deadlineItem) {
                findNavController().navigateUp()
            } else {
                model.addCustomDeadline(deadline)
            }
            true
        }

        val reminderOptions = resources.getStringArray(R.array.deadline_reminder_options)
        // Edit mode: fields are filled before the TextWatchers below are attached, so these
        // setText calls do not write back into deadline; onDataChanged then sets the save item's
        // visibility for the loaded values.
        args.deadlineItem?.let {
            deadline = it.copy()
            binding.toolBar.title = "Edit Deadline"
            addDeadlineMenuItem.title = "SAVE"

            bindDeadline(deadline, reminderOptions)
            onDataChanged()
        }

        // The Next IME action triggers the date field's click listener, which opens the date
        // picker; any other action returns false so the default handling still runs.
        binding.deadlineTitleTextInputLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.deadlineDateTextInputLayout.editText?.callOnClick()
                binding.deadlineTitleTextInputLayout.editText?.let { it.hideKeyboard() }
            } else {
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener true
        }
        binding.deadlineTitleTextInputLayout.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

                override fun onTextChanged(newText: CharSequence?, p1: Int, p2: Int, p3: Int) { }

                override fun afterTextChanged(newText: Editable?) {
                    deadline.title = newText.toString()
                    onDataChanged()
                }
            },
        )

        binding.deadlineDateTextInputLayout.editText?.setOnClickListener {
            binding.deadlineTitleTextInputLayout.editText?.let { it.hideKeyboard() }
            setDateSelectionHandler()
        }

        // Shows the reminder label for the current reminder; in edit mode this repeats the text
        // bindDeadline already set.
        val reminder = deadline.reminder
        val listIndex = DeadlineUtils.toListPosition(reminder)
        val text = reminderOptions[listIndex]
        setReminderText(listIndex, text)

        val adapter = MaterialSpinnerAdapter(view.context, R.layout.item_drop_down_deadlines, reminderOptions)
        binding.notificationReminderTextView.setAdapter(adapter)
        // The clicked position is turned back into a reminder by DeadlineUtils.toReminder, and
        // focus moves on to the about field with the keyboard shown.
        binding.notificationReminderTextView.setOnItemClickListener { _, _, position, _ ->
            binding.aboutTextInputLayout.editText?.apply {
                requestFocus()
                showKeyboard()
            }
            deadline.reminder = DeadlineUtils.toReminder(position)
            onDataChanged()
        }

        binding.aboutTextInputLayout.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

                override fun onTextChanged(newText: CharSequence?, p1: Int, p2: Int, p3: Int) { }

                override fun afterTextChanged(newText: Editable?) {
                    deadline.about = newText.toString()
                    onDataChanged()
                }
            },
        )

        // Every state emission is checked: isUpdatingDeadline closes the screen, and a non-null
        // hasError is shown as a long toast.
        model.state.observe(viewLifecycleOwner) {
            if (it.isUpdatingDeadline) findNavController().navigateUp()

            it.hasError?.let { error ->
                Toast.makeText(view.context, error, Toast.LENGTH_LONG).show()
            }
        }

        // Only on a fresh start with an empty title, which is the create case; the keyboard opens
        // after the slide animation's duration, once the fragment is resumed.
        if (savedInstanceState == null && binding.deadlineTitleTextInputLayout.editText?.text.isNullOrEmpty()) {
            lifecycleScope.launchWhenResumed {
                val animTime = resources.getInteger(R.integer.slide_anim_duration).toLong()
                delay(animTime)
                binding.deadlineTitleTextInputLayout.editText?.apply {
                    showKeyboard()
                }
            }
        }
    }

    /**
     * Copies a loaded item into the inputs; deadline.date is passed straight to
     * SHORT_DATE_FORMATTER, so the edited item is expected to carry a date.
     */
    private fun bindDeadline(deadline: CustomDeadlineItem, reminderOptions: Array<String>) {
        binding.aboutTextInputLayout.editText?.setText(deadline.about)
        binding.deadlineTitleTextInputLayout.editText?.setText(deadline.title)
        binding.deadlineDateTextInputLayout.editText?.setText(SHORT_DATE_FORMATTER.format(deadline.date))
        val reminderListPosition = DeadlineUtils.toListPosition(deadline.reminder)
        setReminderText(reminderListPosition, reminderOptions[reminderListPosition])
    }

    /**
     * Sets both the list selection and the visible text, so the label shown and the selected
     * position stay in step.
     */
    private fun setReminderText(position: Int, reminderText: String) {
        binding.notificationReminderTextView.setListSelection(position)
        binding.notificationReminderTextView.setText(reminderText)
    }

    /**
     * Hides the menu item rather than disabling it, so an invalid deadline offers no save action
     * at all.
     */
    private fun onDataChanged() {
        val isSaveEnabled = model.isValidDeadline(deadline)
        binding.toolBar.menu.findItem(R.id.addDeadline).isVisible = isSaveEnabled
    }

    /**
     * Selectable days run from the end of today to 732 days later, and DeadlineDateValidator can
     * rule out further days inside that range.
     */
    private fun setDateSelectionHandler() {
        val myValidator = DeadlineDateValidator()

        val calendarConstraintsBuilder = CalendarConstraints.Builder()
        val start = endOfDay().toEpochMilli()
        val end = start + Duration.ofDays(732).toMillis()
        calendarConstraintsBuilder.setStart(start)
        calendarConstraintsBuilder.setEnd(end)
        calendarConstraintsBuilder.setValidator(myValidator)
        val calendarConstraints = calendarConstraintsBuilder.build()

        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        builder.setCalendarConstraints(calendarConstraints)
        builder.setTitleText(R.string.reminder_date)
        val materialDatePicker: MaterialDatePicker<Long> = builder.build()
        // The picker hands back the chosen day as UTC epoch millis, which is stored as an Instant;
        // the date is set before updateDropDownReminderOptions, which reads it with !!.
        materialDatePicker.addOnPositiveButtonClickListener { utcTimeInMillis ->
            val instant = Instant.ofEpochMilli(utcTimeInMillis)
            binding.deadlineDateTextInputLayout.editText?.setText(SHORT_DATE_FORMATTER.format(instant))
            deadline.date = instant
            updateDropDownReminderOptions()
            onDataChanged()
            // INVALID_POSITION means no reminder row is selected, so the drop-down is opened to
            // prompt for one.
            if (binding.notificationReminderTextView.listSelection == AbsListView.INVALID_POSITION) {
                binding.notificationReminderTextView.showDropDown()
            }
        }
        materialDatePicker.show(childFragmentManager, "DeadlineDatePickerFragment")
    }

    /**
     * Labels are matched to reminders by position: if, say, three reminders pass
     * isReminderOnDateValid, the first three strings of the options array are offered. If the
     * current reminder is not valid for the new date, the last offered option is chosen and
     * written back to deadline.reminder.
     */
    private fun updateDropDownReminderOptions() {
        val currentReminder = deadline.reminder
        var currentReminderIdx = DeadlineUtils.toListPosition(currentReminder)
        // Only reached from the date picker's positive button, after deadline.date has been
        // assigned.
        val customDate = deadline.date!!

        val allReminders = DeadlineUtils.getAllReminders()
        val reminderOptions = resources.getStringArray(R.array.deadline_reminder_options).asList()
        val scheduledReminders = allReminders.filter { reminder -> DeadlineUtils.isReminderOnDateValid(customDate, reminder) }
        val validReminderOptions = scheduledReminders.indices.map { index -> reminderOptions[index] }

        if (!DeadlineUtils.isReminderOnDateValid(customDate, currentReminder)) {
            currentReminderIdx = validReminderOptions.lastIndex
        }

        val text = validReminderOptions[currentReminderIdx]
        setReminderText(currentReminderIdx, text)

        deadline.reminder = DeadlineUtils.toReminder(currentReminderIdx)

        // The adapter is replaced so that the drop-down lists only the options valid for the
        // chosen date.
        val adapter = MaterialSpinnerAdapter(requireContext(), R.layout.item_drop_down_deadlines, validReminderOptions.toTypedArray())
        binding.notificationReminderTextView.setAdapter(adapter)
    }
}
