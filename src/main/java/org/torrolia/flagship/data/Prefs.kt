/*
 * Wraps one private SharedPreferences file of counters, flags, timestamps, session tokens and
 * device identifiers. Each setter opens its own editor and calls apply(), so later getters in the
 * process see the value at once while the disk write happens in the background. Timestamps are
 * stored as Instant strings and read back with a 30-day-old fallback when absent. storeSession and
 * clearUserInfo group the token writes used on sign-in and sign-out, and the session state is kept
 * as an enum name.
 */
package org.torrolia.flagship.data

import android.content.Context
import androidx.core.content.edit
import org.torrolia.flagship.api.model.SessionInfo
import org.torrolia.flagship.feature.SessionState
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * Lightweight data including current user information.
 */
class Prefs(context: Context) {
	/**
	 * Every key in the companion object is read from and written to this single file.
	 */
	private val prefs = context.getSharedPreferences(PREF_GENERAL, Context.MODE_PRIVATE)

	fun getBookmarksCount(): Int = prefs.getInt(KEY_BOOKMARKS_COUNT, 0)

	/**
	 * A missing key reads as 0, so the first call writes 1; a stored 4 becomes 5.
	 */
	fun addOneToBookmarksCount() {
		val count = getBookmarksCount() + 1
		prefs.edit().run {
			putInt(KEY_BOOKMARKS_COUNT, count)
			apply()
		}
	}

	fun getRateDialogCount(): Int = prefs.getInt(KEY_RATE_DIALOG_COUNT, 0)

	/**
	 * The last-seen date is stamped before the count rises, so both move together on each shown
	 * dialog.
	 */
	fun addOneToRateDialogCount() {
		saveSeenRateDialogDate()
		val count = getRateDialogCount() + 1
		prefs.edit().run {
			putInt(KEY_RATE_DIALOG_COUNT, count)
			apply()
		}
	}

	fun setSkippedOnboardNotifications(skipped: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_SKIPPED_NOTIFICATIONS, skipped)
			apply()
		}
	}

	fun getSkippedOnboardNotifications(): Boolean =
			prefs.getBoolean(KEY_SKIPPED_NOTIFICATIONS, false)

	fun setShowRateDialog(show: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_SHOW_RATE_DIALOG, show)
			apply()
		}
	}

	/**
	 * Defaults to true, so the dialog stays eligible until setShowRateDialog(false) is called.
	 */
	fun getShowRateDialog(): Boolean = prefs.getBoolean(KEY_SHOW_RATE_DIALOG, true)

	private fun saveSeenRateDialogDate() {
		val nowString = Instant.now().toString()
		prefs.edit().run {
			putString(KEY_DATE_LAST_SEEN_RATE_DIALOG, nowString)
			apply()
		}
	}

	fun saveMemberUrlClickTimeStamp() {
		val nowString = Instant.now().toString()
		prefs.edit().run {
			putString(KEY_MEMBER_URL_CLICK_TIME_STAMP, nowString)
			apply()
		}
	}

	fun invalidateMemberUrlClickTimeStamp() {
		// Backdates the click by 300 days, far outside the 30-minute window in shouldAskForSignIn,
		// so that check returns false until saveMemberUrlClickTimeStamp runs again.
		val nowMinus300 = Instant.now().minusMillis(Duration.ofDays(300).toMillis())
		prefs.edit().run {
			putString(KEY_MEMBER_URL_CLICK_TIME_STAMP, nowMinus300.toString())
			apply()
		}
	}

	/**
	 * True only when no access token is stored and the member URL was clicked under 30 minutes
	 * ago; e.g. a click 10 minutes ago gives 600000 ms, below 1800000 ms, so it returns true if
	 * the token is blank. With no stored click the 30-day fallback makes it false.
	 */
	fun shouldAskForSignIn() : Boolean {
		val memberUrlClickTimeStamp = getMemberUrlClickTimeStamp()
		val duration = Instant.now().toEpochMilli() - memberUrlClickTimeStamp.toEpochMilli()
		return getAccessToken().isBlank() && duration < Duration.ofMinutes(30).toMillis()
	}

	/**
	 * With nothing stored this reads as 30 days ago; a stored string must be an ISO-8601
	 * instant or Instant.parse throws.
	 */
	fun getMemberUrlClickTimeStamp() : Instant {
		var date = Instant.now().minusMillis(Duration.ofDays(30).toMillis())
		prefs.getString(KEY_MEMBER_URL_CLICK_TIME_STAMP, "").run {
			if (!isNullOrEmpty()) {
				date = Instant.parse(this)
			}
		}
		return date
	}

	/**
	 * Follows the same rules as getMemberUrlClickTimeStamp: 30 days back when unset, and a stored
	 * value is parsed as an ISO-8601 instant.
	 */
	fun getDateOfLastSeenRateDialog(): Instant {
		var date = Instant.now().minusMillis(Duration.ofDays(30).toMillis())
		prefs.getString(KEY_DATE_LAST_SEEN_RATE_DIALOG, "").run {
			if (!isNullOrEmpty()) {
				date = Instant.parse(this)
			}
		}
		return date
	}

	fun getCustomDeadlinesCount(): Int = prefs.getInt(KEY_CUSTOM_DEADLINE_COUNT, 0)

	fun addOneToCustomDeadlinesCount() {
		val count = getCustomDeadlinesCount() + 1
		prefs.edit().run {
			putInt(KEY_CUSTOM_DEADLINE_COUNT, count)
			apply()
		}
	}

	fun getReadArticleCount(): Int = prefs.getInt(KEY_READ_ARTICLE_COUNT, 0)

	fun addOneToArticleReadCount() {
		val count = getReadArticleCount() + 1
		prefs.edit().run {
			putInt(KEY_READ_ARTICLE_COUNT, count)
			apply()
		}
	}

	fun getSessionCount(): Int = prefs.getInt(KEY_SESSION_COUNT, 0)

	fun addOneToSessionCount() {
		val count = getSessionCount() + 1
		prefs.edit().run {
			putInt(KEY_SESSION_COUNT, count)
			apply()
		}
	}

	fun setSeenSurveyPopup(seen: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_SEEN_SURVEY_POPUP, seen)
			apply()
		}
	}

	fun getSeenSurveyPopup(): Boolean = prefs.getBoolean(KEY_SEEN_SURVEY_POPUP, false)

	fun isOnboardingDone(): Boolean = prefs.getBoolean(KEY_ONBOARDING_DONE, false)

	fun setOnboardingDone(done: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_ONBOARDING_DONE, done)
			apply()
		}
	}

	/**
	 * A missing or null value reads as an empty string, which is why shouldAskForSignIn tests
	 * isBlank instead of null.
	 */
	fun getAccessToken(): String = prefs.getString(KEY_ACCESS_TOKEN, "") ?: ""

	fun setAccessToken(token: String) {
		prefs.edit().run {
			putString(KEY_ACCESS_TOKEN, token)
			apply()
		}
	}

	fun getRefreshToken(): String = prefs.getString(KEY_REFRESH_TOKEN, "") ?: ""

	fun setRefreshToken(token: String) {
		prefs.edit().run {
			putString(KEY_REFRESH_TOKEN, token)
			apply()
		}
	}

	/**
	 * Stored under the manage-topics key; true means the drag hint has not been seen yet, and that
	 * is the default.
	 */
	fun getHasUserNotSeenDragHint(): Boolean = prefs.getBoolean(KEY_MANAGE_TOPICS, true)

	fun setHasUserNotSeenDragHint(notSeen: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_MANAGE_TOPICS, notSeen)
			apply()
		}
	}

	/**
	 * Kept as the raw string from SessionInfo and never parsed here.
	 */
	fun getAccessTokenExpiration(): String = prefs.getString(KEY_ACCESS_TOKEN_EXPIRATION, "") ?: ""

	fun setAccessTokenExpiration(date: String) {
		prefs.edit().run {
			putString(KEY_ACCESS_TOKEN_EXPIRATION, date)
			apply()
		}
	}

	/**
	 * Unlike the tokens, the device token and id default to null, and writing null through
	 * putString removes the key.
	 */
	fun getDeviceToken(): String? = prefs.getString(KEY_LATEST_DEVICE_TOKEN, null)

	fun setDeviceToken(token: String?) {
		prefs.edit().run {
			putString(KEY_LATEST_DEVICE_TOKEN, token)
			apply()
		}
	}

	fun getDeviceId(): String? = prefs.getString(KEY_LATEST_DEVICE_ID, null)

	fun setDeviceId(deviceId: String?) {
		prefs.edit().run {
			putString(KEY_LATEST_DEVICE_ID, deviceId)
			apply()
		}
	}

	/**
	 * A missing key falls back to ANONYMOUS's name, so the !! holds, but a stored name absent from
	 * SessionState makes valueOf throw IllegalArgumentException.
	 */
	fun getSessionState(): SessionState {
		val currentStateString = prefs.getString(KEY_USER_STATE, SessionState.ANONYMOUS.name)!!
		val currentState = SessionState.valueOf(currentStateString)
		return currentState
	}

	fun setSessionState(userState: SessionState) {
		prefs.edit().run {
			putString(KEY_USER_STATE, userState.name)
			apply()
		}
	}

	/**
	 * The notification, sound, badge and app-state flags all default to true when never set.
	 */
	fun getAllowNotification() = prefs.getBoolean(KEY_ALLOW_NOTIFICATION, true)

	fun setAllowNotification(value: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_ALLOW_NOTIFICATION, value)
			apply()
		}
	}

	fun getNotificationSound() = prefs.getBoolean(KEY_ENABLE_SOUND, true)

	fun setNotificationSound(value: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_ENABLE_SOUND, value)
			apply()
		}
	}

	fun getNotificationBadge() = prefs.getBoolean(KEY_ENABLE_BADGE, true)

	fun setNotificationBadge(value: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_ENABLE_BADGE, value)
			apply()
		}
	}

	fun getAppState() = prefs.getBoolean(KEY_APP_STATE, true)

	fun setAppState(value: Boolean) {
		prefs.edit().run {
			putBoolean(KEY_APP_STATE, value)
			apply()
		}
	}

	fun isNotAnonymousSession(): Boolean = getSessionState() != SessionState.ANONYMOUS

	/* Clears the stored credentials, tokens and device identifiers and resets the session to anonymous. */
	fun clearUserInfo() {
		// The KTX edit block applies asynchronously by default, and all seven writes land in one
		// editor.
		prefs.edit {
			putString(KEY_USERNAME, "")
			putString(KEY_PW, "")
			putString(KEY_ACCESS_TOKEN, "")
			putString(KEY_REFRESH_TOKEN, "")
			putString(KEY_ACCESS_TOKEN_EXPIRATION, "")
			putString(KEY_LATEST_DEVICE_TOKEN, null)
			putString(KEY_LATEST_DEVICE_ID, null)
		}
		// The session state is written in a second, separate apply after the credential block.
		setSessionState(SessionState.ANONYMOUS)
	}

	/**
	 * Each setter runs its own apply, so the four values are written as four independent edits in
	 * this order.
	 */
	fun storeSession(info: SessionInfo) {
		setAccessToken(info.token)
		setRefreshToken(info.refreshToken)
		setAccessTokenExpiration(info.tokenExpireDate)
		setSessionState(info.sessionState)
	}

	/**
	 * These strings are the persisted key names; changing one leaves the value saved under the old
	 * name unreadable.
	 */
	companion object {
		private const val PREF_GENERAL = "shrm_general_prefs"

		private const val KEY_ONBOARDING_DONE = "has onboarding already been shown?"
		private const val KEY_USERNAME = "user name"
		private const val KEY_PW = "user pw"
		private const val KEY_ACCESS_TOKEN = "accessToken"
		private const val KEY_REFRESH_TOKEN = "The refresh token"
		private const val KEY_ACCESS_TOKEN_EXPIRATION = "access token expiration date"
		private const val KEY_MANAGE_TOPICS = "manage topics hint"
		private const val KEY_LATEST_DEVICE_TOKEN = "The device token associated with push notifications"
		private const val KEY_LATEST_DEVICE_ID = "This is the device id created in the Shrm Api"

		private const val KEY_RATE_DIALOG_COUNT = "Count of the times the user has seen rate dialog"
		private const val KEY_DATE_LAST_SEEN_RATE_DIALOG = "last seen date of rate dialog"
		private const val KEY_SHOW_RATE_DIALOG = "Do show rate dialog"

		private const val KEY_MEMBER_URL_CLICK_TIME_STAMP = "Date/time when user clicked member url."

		private const val KEY_CUSTOM_DEADLINE_COUNT = "Custom deadlines count"
		private const val KEY_READ_ARTICLE_COUNT = "read article count"
		private const val KEY_SESSION_COUNT = "Number of sessions the app has been opened."
		private const val KEY_SEEN_SURVEY_POPUP = "the user has seen (responded with a button press) on survey popup. "
		private const val KEY_BOOKMARKS_COUNT = "count how many bookmarks have been set. "

		private const val KEY_USER_STATE = "CurrentUserState"

		private const val KEY_SKIPPED_NOTIFICATIONS = "user skipped selection of notifications"

		private const val KEY_ALLOW_NOTIFICATION = "allow_notification"
		private const val KEY_ENABLE_SOUND = "enable_sound"
		private const val KEY_ENABLE_BADGE = "enable_badge"
		private const val KEY_APP_STATE = "app_state"
	}
}
