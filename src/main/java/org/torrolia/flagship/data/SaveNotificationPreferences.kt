/*
 * Saves six notification switches as one PushNotifications record through the database DAO when
 * invoked.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.data.dao.PushNotifications

class SaveNotificationPreferences(
  private val breakingNews: Boolean,
  private val upcomingDeadlines: Boolean,
  private val recommendedArticles: Boolean,
  private val allowNotifications: Boolean,
  private val badges: Boolean,
  private val sound: Boolean,
  private val repository: Repository
) {
  suspend operator fun invoke() {
    // recommendedArticles is written to the record's newRecommendedTitles field, while the other
    // five flags go to fields of the same name.
    repository.db.pushNotificationsDao().setPushNotifications(
      PushNotifications(
        breakingNews = breakingNews,
        upcomingDeadlines = upcomingDeadlines,
        newRecommendedTitles = recommendedArticles,
        allowNotifications = allowNotifications,
        badges = badges,
        sound = sound,
      )
    )
  }
}
