/*
 * Holds the deadline list screen state, loads deadlines from the repository page by page and
 * publishes each result through one LiveData. Each load appends a page to pagedDeadlines, applies
 * the current filter, then rebuilds the whole list into an ordered mix of marker entries, deadline
 * items and month headers. Adding, editing and removing deadlines go through the repository, and
 * on success the list is either reloaded or rebuilt in place. A filter change or a session change
 * resets the offset and the list and starts loading again.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.torrolia.flagship.api.model.DeadlineBody
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.util.capitalizeFirstLetter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class DeadlinesViewModel(
    val repo: Repository,
    val analytics: Analytics,
    manager: SessionManager
) : ViewModel() {

    /**
     * Every emit replaces the whole state, so an emitted state carries only the fields set in it
     * and everything else is at its default.
     */
    private val mutableState = MutableLiveData(DeadlineState())
    val state: LiveData<DeadlineState> get() = mutableState

    private var deadlinesJob: Job? = null
    private var addingJob: Job? = null
    private var removeJob: Job? = null

    private var lastDeadline: CustomDeadlineItem? = null
    private var lastRemovedDeadline: DeadlineItem? = null

    /**
     * A mixed list: sortDeadlinesByDate fills it with Int markers, month headers and DeadlineItem
     * entries, and it is rebuilt from the DeadlineItem entries alone whenever it changes.
     */
    private var pagedDeadlines = ArrayList<Any>()
    /**
     * Counts items received from the server, not items shown after filtering, so the next page
     * request starts after every item already fetched.
     */
    private var offset = 0
    /**
     * Taken once at construction; later changes arrive only through setSessionState.
     */
    private var sessionState: SessionState? = manager.sessionState.value
    internal var filter: DeadlinesFilter = DeadlinesFilter()

    var isFirstLoad = true

    private fun emit(state: DeadlineState) {
        mutableState.value = state
    }

    /**
     * Observers receive the error state and then a default state right after it, so the error is
     * delivered once rather than kept as the current state.
     */
    private fun emitClear(state: DeadlineState) {
        mutableState.value = state
        mutableState.value = DeadlineState()
    }

    fun loadDeadlines() {
        // While a load is running, further calls are ignored; refreshDeadlines cancels it first.
        if (deadlinesJob?.isActive == true) return
        deadlinesJob = viewModelScope.launch {
            isFirstLoad = false

            emit(DeadlineState(isLoading = true))

            when (val result = repo.getAllDeadlines(offset)) {
                is Result.Success -> {
                    // Uses the size of the raw page before filtering, for the reason given on
                    // offset.
                    offset += result.value.size

                    val filteredDeadlines = getFilteredDeadlines(result.value)

                    val sortedDeadlines = sortDeadlinesByDate(filteredDeadlines)
                    // The page is appended, then the whole list is sorted and grouped again, so
                    // it keeps one leading marker and one header per month.
                    pagedDeadlines.addAll(sortedDeadlines)
                    resortPagedDeadlines()

                    emit(DeadlineState(deadlines = getPagedDeadlines()))
                }
                is Result.Error -> {
                    emit(DeadlineState(hasError = "Unable to load deadlines."))
                }
            }
        }
    }

    private fun getFilteredDeadlines(unfilteredItems: ArrayList<DeadlineItem>): List<DeadlineItem> {
        return when {
            filter.isCustom -> unfilteredItems.filter { it.isCustomDeadline }
            filter.isShrm -> unfilteredItems.filter { !it.isCustomDeadline }
            else -> unfilteredItems
        }
    }

    /**
     * Example: deadlines on Mar 3, Mar 3, Mar 10 and Apr 2 become [0, Mar3, Mar3, MARCH, Mar10,
     * "April", Apr2]. A single deadline becomes [0, item, current month, 4].
     */
    private fun sortDeadlinesByDate(items: List<DeadlineItem>): ArrayList<Any> {
        if (items.isEmpty()) return arrayListOf()

        val sortedDeadlines = ArrayList(items.sortedBy { it.startDate })
        val processedDeadlines = ArrayList<Any>()

        processedDeadlines.add(0)
        processedDeadlines.add(sortedDeadlines.removeAt(0))
        //second deadline
        if (sortedDeadlines.size >= 1) {
            val firstDeadline = processedDeadlines[1] as DeadlineItem
            val secondDeadline = sortedDeadlines[0]
            val firstDateZoned = LocalDateTime.ofInstant(firstDeadline.startDate, ZoneId.systemDefault())
                .toLocalDate()
            val nextDateZoned =
                LocalDateTime.ofInstant(secondDeadline.startDate, ZoneId.systemDefault()).toLocalDate()
            // Only a second deadline on the same local calendar day as the first joins it before
            // the first month header. Day matching uses the device zone, while month grouping
            // below uses UTC.
            if (firstDateZoned.year == nextDateZoned.year &&
                firstDateZoned.dayOfYear == nextDateZoned.dayOfYear
            ) {
                processedDeadlines.add(sortedDeadlines.removeAt(0))
            }
        }
        //remaining dates
        val utc = ZoneId.of("UTC")
        if (sortedDeadlines.isNotEmpty()) {
            // The first header is added as a Month value, and each later month change adds a
            // capitalized month-name string.
            var month = sortedDeadlines[0].startDate.atZone(utc).month
            processedDeadlines.add(month)
            sortedDeadlines.forEach { deadline ->
                val currentMonth = deadline.startDate.atZone(utc).month
                if (currentMonth != month) {
                    month = currentMonth
                    processedDeadlines.add(
                        month.name.lowercase().capitalizeFirstLetter()
                    )
                }
                processedDeadlines.add(deadline)
            }
        } else {
            // no further deadlines: current month header and a trailing marker entry
            processedDeadlines.add(Instant.now().atZone(utc).month)
            processedDeadlines.add(4)
        }
        return processedDeadlines
    }

    /**
     * Returns a copy, so an emitted list stays unchanged when pagedDeadlines is modified later.
     */
    fun getPagedDeadlines() = ArrayList(pagedDeadlines)

    /**
     * A deadline is valid only if its title has non-blank text, its date is set and DeadlineUtils
     * accepts its reminder for that date.
     */
    fun isValidDeadline(deadline: CustomDeadlineItem): Boolean {
        return !deadline.title.isNullOrBlank()
                && deadline.date != null
                && DeadlineUtils.isReminderOnDateValid(deadline.date!!, deadline.reminder)
    }

    fun addCustomDeadline(deadline: CustomDeadlineItem) {
        if (addingJob?.isActive == true) return
        addingJob = viewModelScope.launch {
            lastDeadline = deadline

            // A null or non-positive id means a new deadline, so the add endpoint is used; a
            // positive id updates.
            val isEdit = (deadline.id ?: 0L) > 0L

            try {
                val response = if (isEdit) {
                    repo.updateDeadline(deadline.toBody())
                } else {
                    repo.addDeadline(deadline.toBody())
                }

                if (isEdit) {
                    analytics.onUpdateDeadline()
                } else {
                    analytics.onAddDeadline()
                }

                // Any unsuccessful code counts as failure; a success refreshes the list. On failure
                // lastDeadline keeps the submitted item.
                if (!response.isSuccessful) throw Exception("The call was not successful")
                // Emitted before refreshDeadlines, which emits its own loading state right after.
                emit(DeadlineState(isUpdatingDeadline = true))
                lastDeadline = null
                refreshDeadlines()

            } catch (ex: Exception) {
                val action = if (isEdit) "update" else "add"
                // Failures from the repository call and from an unsuccessful response both end up
                // here.
                emitClear(DeadlineState(hasError = "Unable to $action deadline."))
            }
        }
    }

    /**
     * The !! assertions assume isValidDeadline passed. Example: repeats 0 sends repeats=false with
     * no pattern; repeats 2 sends true and pattern index 1.
     */
    private fun CustomDeadlineItem.toBody() = DeadlineBody(
        id = id,
        title = title!!,
        about = about,
        date = date!!,
        repeats = repeats > 0,
        reminder = reminder
    ).also { if (repeats > 0) it.setRecurringPatternTypeByIndex(repeats - 1) }

    fun removeDeadline(deadline: DeadlineItem) {
        analytics.onDeleteDeadline()
        if (removeJob?.isActive == true) return
        removeJob = viewModelScope.launch {
            emit(DeadlineState(isUpdatingDeadline = true))
            lastRemovedDeadline = deadline
            try {
                repo.deleteDeadline(deadline.deadlineId)
                // Removes the item locally instead of reloading, so the offset is left unchanged.
                val index = pagedDeadlines.indexOfFirst {
                    it is DeadlineItem && it.deadlineId == deadline.deadlineId
                }
                if (index != -1) {
                    val deletedItem = pagedDeadlines.removeAt(index)
                    //resort list
                    if (deletedItem is DeadlineItem) {
                        resortPagedDeadlines()
                        emit(DeadlineState(deadlines = getPagedDeadlines()))
                    }
                }
                lastRemovedDeadline = null
            } catch (ex: Exception) {
                emit(DeadlineState(hasError = "Unable to delete deadline."))
            }
        }
    }

    /**
     * Keeps only DeadlineItem entries and runs them through the same grouping as a fresh page.
     */
    private fun resortPagedDeadlines() {
        val onlyDeadlines =
            ArrayList(pagedDeadlines.mapNotNull { if (it is DeadlineItem) it else null })
        val sortedDeadlines = sortDeadlinesByDate(onlyDeadlines)
        pagedDeadlines.clear()
        pagedDeadlines.addAll(sortedDeadlines)
    }

    fun setSessionState(state: SessionState) {
        // An equal state is ignored, which avoids a reload.
        if (this.sessionState == state) return
        this.sessionState = state
        refreshDeadlines()
    }

    fun onViewCreated() {
        // Loads only until the first load has started.
        if (isFirstLoad) loadDeadlines()
    }

    fun refreshDeadlines() {
        offset = 0
        pagedDeadlines.clear()
        // The running job must be cancelled, otherwise loadDeadlines would return early while it
        // is active and the reset list would stay empty.
        deadlinesJob?.cancel()
        loadDeadlines()
    }

    fun setNewFilter(newFilter: DeadlinesFilter) {
        // Equal filters do nothing; any change restarts loading from offset 0.
        if (filter == newFilter) return
        filter = newFilter
        refreshDeadlines()
    }
}
