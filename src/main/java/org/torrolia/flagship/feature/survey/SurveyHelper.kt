/*
 * Decides whether to show the survey popup and launches it with a fade-in; the popup calls
 * markSeen, so later checks stop at the seen-flag guard.
 */
package org.torrolia.flagship.feature.survey

import android.content.Context
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.util.FirebaseRemoteConfigHelper
import org.torrolia.flagship.util.startFadeInActivity

object SurveyHelper {
    fun checkShowSurvey(context: Context, prefs: Prefs) {
        if (!prefs.isOnboardingDone()) return

        if (prefs.getSeenSurveyPopup()) return

        if (!FirebaseRemoteConfigHelper.surveyEnabled()) return

        // A session count of 0 or 1 returns here; only a count of 2 or more reaches the popup.
        if (prefs.getSessionCount() <= 1) return

        showSurvey(context)
    }

    fun showSurvey(context: Context) {
        startFadeInActivity(context, SurveyPopupActivity.intent(context))
    }

    fun markSeen(prefs: Prefs) {
        prefs.setSeenSurveyPopup(true)
    }
}
