package org.torrolia.flagship.feature.bulletin.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Hashtable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.torrolia.flagship.api.model.Pagination
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.util.startOfDay
import org.threeten.bp.Duration
import timber.log.Timber

class AlertsViewModel(
  private val repo: Repository,
) : ViewModel() {

  private val alertsState = MutableLiveData(AlertsState())
  val state: LiveData<AlertsState> = alertsState

  private var pagination: Pagination? = null
  var filter: AlertsFilter = AlertsFilter()
  private var alertsJob: Job? = null
  private var markAllReadJob: Job? = null

  // The previously loaded alerts, paginated
  private val prevLoadedAlerts = ArrayList<Any>()

  /**
   * Updates the state (loading on the first load) and launches a call to fetch alerts. When it's
   * complete, it updates the state to show the alerts list in whatever state it's fetched or the
   * error flag if there was a problem.
   *
   * Ensures that when this is called, it is not already fetching alerts.
   */
  fun getAlerts() {
    val loadingAlertsAlready = alertsJob?.isActive ?: false
    if (!loadingAlertsAlready) {
      alertsJob =
        viewModelScope.launch {
          alertsState.value = AlertsState(isLoading = true, isFirstLoad = isFirstLoad)
          // Next page starts where the last ended: limit 20, offset 40 gives 60; with no
          // pagination yet it is 0.
          val nextOffset = pagination?.run { limit + offset } ?: 0
          val alertsResult = repo.getAlerts(nextOffset)
          if (alertsResult is Result.Success) {
            val alertsData = alertsResult.value
            pagination = alertsData.pagination
            // The backing list also holds the header marker, so only alert items are merged with
            // the new page.
            val prevAlertItems = prevLoadedAlerts.filterIsInstance<AlertItem>()
            val alertItems = ArrayList<AlertItem>()
            alertItems.addAll(prevAlertItems)
            alertItems.addAll(alertsData.items)

            val filteredAlertItems = filterAlertItems(alertItems)

            val sortedItems = toSortedItems(filteredAlertItems)
            prevLoadedAlerts.clear()
            prevLoadedAlerts.addAll(sortedItems)
            alertsState.value = AlertsState(alerts = getPrevLoadedAlerts())
          } else if (alertsResult is Result.Error) {
            Timber.e(alertsResult.throwable)
            alertsState.value = AlertsState(onFirstLoadError = true)
          }
        }
    }
  }

  private val isFirstLoad: Boolean
    get() = pagination == null

  /**
   * Callers get a new list, so their changes never touch the backing list.
   */
  fun getPrevLoadedAlerts(): ArrayList<Any> {
    val alerts = ArrayList<Any>()
    alerts.addAll(prevLoadedAlerts)
    return alerts
  }

  /**
   * Posts a refreshing state, then sets the pagination to null to start over. Then calls
   * [getAlerts] to fetch the alerts again, replacing the list with the new one.
   */
  fun refreshAlerts() {
    alertsState.postValue(AlertsState(isLoading = true))
    // Pagination and the list are cleared first so the fetch restarts at offset 0 and drops old
    // items; a fetch still running is cancelled, as getAlerts does nothing while one is active.
    pagination = null
    prevLoadedAlerts.clear()
    alertsJob?.cancel()
    getAlerts()
  }

  fun setNewFilter(newFilter: AlertsFilter) {
    if (filter != newFilter) {
      filter = newFilter
      refreshAlerts()
    }
  }

  /** @return the list of alerts that meet the criteria of the current [filter] */
  private fun filterAlertItems(alertItems: ArrayList<AlertItem>): List<AlertItem> {
    // With no date limit the merged list is returned unchanged.
    if (filter.allTime) {
      return alertItems
    }

    val daysSince =
      when {
        filter.today -> 0L
        filter.pastWeek -> 7L
        else -> 30L
      }
    // "today" keeps alerts after midnight, and "pastWeek" keeps alerts after midnight seven days
    // ago, since isAfter is strict.
    val dateToCheck = startOfDay().minus(Duration.ofDays(daysSince))

    return alertItems.filter { it.rawDate.isAfter(dateToCheck) }
  }

  /**
   * @return the list of alerts in a sorted order: unread alerts first with a header indicating
   *   where they ended, and read alerts after.
   */
  private fun toSortedItems(items: List<AlertItem>): ArrayList<Any> {
    val unreadItems = items.filter { !it.isRead }
    val readItems = items.filter { it.isRead }

    val sortedItems = ArrayList<Any>()
    if (unreadItems.isNotEmpty()) {
      sortedItems.addAll(unreadItems)
    }

    if (readItems.isNotEmpty()) {
      // Header item placed before the read alerts
      sortedItems.add(1)
      sortedItems.addAll(readItems)
    }

    return sortedItems
  }

  val isLoadingAlerts: Boolean
    get() = alertsJob?.isActive ?: false

  /** @return true if there are no more alerts to fetch */
  val isLastLoad: Boolean
    get() = pagination?.isLastPage ?: false

  private var markReadJobs = Hashtable<Long, Job>()

  /**
   * Marks this [item] as read in the backend if it has an alert body and there is no mark-as-read
   * job in progress for it, to prevent double requests being sent if the user accidentally clicks
   * the alert twice quickly. On success, the loaded alert is updated in memory and the list is
   * resorted.
   */
  fun markAsRead(item: AlertItem) {
    val alertId = item.alertId
    val alertBody = item.alertBody

    val isRunningJob = markReadJobs[alertId]?.isActive ?: false
    if (!isRunningJob && alertBody != null) {
      markReadJobs[alertId] =
        viewModelScope.launch {
          val markReadResult = repo.markAsRead(alertBody)

          if (markReadResult is Result.Success) {
            // Update the inner backing list
            val alertItemToUpdate =
              prevLoadedAlerts.find { it is AlertItem && it.alertId == item.alertId }
                as? AlertItem
            if (alertItemToUpdate != null) {
              // Clearing the body makes later taps skip the request, because markAsRead needs a
              // non-null body.
              alertItemToUpdate.alertBody = null
              alertItemToUpdate.isRead = true

              // Resort the inner backing list
              resortAlerts()
            }
          }

          // The entry is removed whether or not the call succeeded, so a failed alert can be
          // retried.
          markReadJobs.remove(alertId)
        }
    }
  }

  /** Sorts the previously loaded alerts (because one was just marked as read) */
  private fun resortAlerts() {
    // The header marker is dropped here because toSortedItems adds it back.
    val alertItems = prevLoadedAlerts.filterIsInstance<AlertItem>()
    val sortedItems = toSortedItems(alertItems)
    prevLoadedAlerts.clear()
    prevLoadedAlerts.addAll(sortedItems)
    alertsState.value = AlertsState(alerts = getPrevLoadedAlerts())
  }

  /** Marks all the alerts as read, as long as at least one alert with a profile has been loaded */
  fun markAllAsRead() {
    // The profile check looks only at the first loaded alert.
    val firstAlert = prevLoadedAlerts.filterIsInstance<AlertItem>().firstOrNull()
    val profileId = firstAlert?.profileId
    if (markAllReadJob?.isActive != true && profileId != null) {
      markAllReadJob =
        viewModelScope.launch {
          alertsState.postValue(AlertsState(isLoading = true))
          val markAllResult = repo.markAllAlertsAsRead()
          if (markAllResult is Result.Success) {
            // A full refresh reloads from offset 0, so every loaded alert shows its new read
            // state.
            refreshAlerts()
          } else if (markAllResult is Result.Error) {
            alertsState.postValue(AlertsState(hasError = markAllResult.reason))
          }
        }
    }
  }

  fun onMemberUiCreated() {
    // Pagination is still null after a failed first fetch, so recreating the UI retries, while a
    // loaded list is kept.
    if (isFirstLoad) {
      getAlerts()
    }
  }
}
