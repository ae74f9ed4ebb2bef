/*
 * Defines the keys, channel names and group names used for notifications, and turns notification
 * payloads into app items. toDataItem reads an intent's extras and picks one item type by a fixed
 * priority. The first match is a recommended-article alert, then an article id, then a url, then a
 * deadline or membership alert. It then strips the three keys it reads from the intent. The Data,
 * Map and Bundle converters build DeadlineItem or ReadArticleItem and format dates with
 * SHORT_DATE_FORMATTER.
 */
package org.torrolia.flagship.feature.notifications

import android.content.Intent
import android.os.Bundle
import androidx.work.Data
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.SHORT_DATE_FORMATTER
import org.torrolia.flagship.feature.news.reader.ReadArticleItem
import org.threeten.bp.Instant

interface Notifications {
    companion object {
        const val KEY_NOTIFICATION_ID = "notificationID"
        const val BREAKING_NEWS = "BreakingNews"
        const val GROUP_BREAKING_NEWS = "BreakingNews"
        const val ANONYMOUS = "Anonymous"
        const val KEY_TYPE_ARTICLE_ID = "articleID"
        private const val KEY_TYPE_URL = "url"
        const val PUSH_NOTIFICATION_APP_CHANNEL = "General1"
        const val PUSH_NOTIFICATION_CHANNEL_ID = "23AB01145L"
        const val UPCOMING_DEADLINES = "UpcomingDeadlines_Universal"
        const val RECOMMENDED_ARTICLES = "RecommendedArticles"
        const val KEY_TYPE_ALERT = "alertType"
        const val TYPE_BREAKING_NEWS = "breakingNews"
        const val TYPE_RECOMMENDED_ARTICLE = "recommendedArticle"
        const val TYPE_DEADLINE_REMINDER = "deadlineReminder"
        const val TYPE_MEMBERSHIP_EXPIRATION = "membershipExpiration"
        const val GROUP_ARTICLES = "ArticlesGroup"
        const val GROUP_DEADLINES = "DeadlinesGroup"
        const val GROUP_EXPIRATION = "Expiration"
        const val GENERAL = "General"
        private const val TOPICS_PREFIX = "Topics_"


        // Topic ids are sorted numerically so the same set always maps to the same channel.
        fun getNewsTopicsChannel(topicsIds: List<String>): String {
            // For example, ["12", "3"] sorts to "3-12" and gives "Topics_3-12". A non-numeric id
            // makes toLong throw, and an empty list gives just the prefix.
            val topics =
                topicsIds.sortedBy { it.toLong() }
                    .joinToString("-")
            return "$TOPICS_PREFIX$topics"
        }

        fun toDeadlineItem(data: Data): DeadlineItem {
            // startDate must be an ISO-8601 instant, because a malformed value makes parse throw
            // before any item is built.
            val startDate = Instant.parse(data.getString("startDate"))!!

            // A missing deadlineId becomes 0, a missing name becomes an empty title and a missing
            // reminderPrefixDays becomes -1. The positional "0" fills the parameter that follows
            // startDate. A non-numeric deadlineId or reminderPrefixDays throws.
            return DeadlineItem(
                deadlineId = data.getString("deadlineId")?.toLong() ?: 0L,
                sourceArticleId = data.getString("sourceArticleId"),
                url = data.getString("url"),
                title = data.getString("name").orEmpty(),
                about = data.getString("details"),
                startDate = startDate,
                "0",
                reminderPrefixDays = data.getString("reminderPrefixDays")?.toInt() ?: -1,
                formattedDate = SHORT_DATE_FORMATTER.format(startDate)
            )
        }

        /**
         * Differs from the Data version only in using toIntOrNull, so a reminderPrefixDays of
         * "abc" gives -1 instead of throwing. A bad deadlineId or startDate still throws, and
         * toDataItem catches that.
         */
        private fun toDeadlineItem(data: Bundle): DeadlineItem {
            val startDate = Instant.parse(data.getString("startDate"))!!

            return DeadlineItem(
                deadlineId = data.getString("deadlineId")?.toLong() ?: 0L,
                sourceArticleId = data.getString("sourceArticleId"),
                url = data.getString("url"),
                title = data.getString("name").orEmpty(),
                about = data.getString("details"),
                startDate = startDate,
                "0",
                reminderPrefixDays = data.getString("reminderPrefixDays")
                    ?.toIntOrNull() ?: -1,
                formattedDate = SHORT_DATE_FORMATTER.format(startDate)
            )
        }

        /**
         * Every field that is absent or not a String falls back to an empty string. A missing
         * publishDate also becomes an empty string, which Instant.parse rejects with an exception.
         */
        fun toReadArticleItem(data: Map<String, Any?>): ReadArticleItem {
            val articleHeaderUrl = data["headerImage"] as? String ?: ""
            val topic = data["topic"] as? String ?: ""
            val articleUrl = data["url"] as? String ?: ""
            val author = data["author"] as? String ?: ""
            val articleId = data["articleId"] as? String ?: ""
            val articleTitle = data["title"] as? String ?: ""
            return ReadArticleItem(
                articleId = articleId,
                title = articleTitle,
                date = SHORT_DATE_FORMATTER.format(Instant.parse(data["publishDate"] as? String ?: "")),
                headerUrl = articleHeaderUrl,
                shareUrl = articleUrl,
                topic = topic,
                author = author
            )
        }

        /**
         * This is the Bundle counterpart of the Map converter, with the same fallbacks, reading
         * values through the Bundle's get operator.
         */
        private fun toReadArticleItem(data: Bundle): ReadArticleItem {
            val articleHeaderUrl = data["headerImage"] as? String ?: ""
            val topic = data["topic"] as? String ?: ""
            val articleUrl = data["url"] as? String ?: ""
            val author = data["author"] as? String ?: ""
            val articleId = data["articleId"] as? String ?: ""
            val articleTitle = data["title"] as? String ?: ""
            return ReadArticleItem(
                articleId = articleId,
                title = articleTitle,
                date = SHORT_DATE_FORMATTER.format(Instant.parse(data["publishDate"] as? String ?: "")),
                headerUrl = articleHeaderUrl,
                shareUrl = articleUrl,
                topic = topic,
                author = author
            )
        }

        /**
         * Returns true when any one of the three keys toDataItem reads is present, even if its
         * value is empty.
         */
        fun containsItem(extras: Bundle) = extras.containsKey(KEY_TYPE_ALERT) || extras.containsKey(KEY_TYPE_URL) ||
            extras.containsKey(KEY_TYPE_ARTICLE_ID)


        /**
         * Returns null when the intent has no extras, and in that case no keys are removed.
         */
        fun toDataItem(intent: Intent): Any? = intent.extras?.let { stringData ->
            val alertType = stringData.getString(KEY_TYPE_ALERT)
            val articleId = stringData.getString(KEY_TYPE_ARTICLE_ID)
            // A blank url counts as absent, so "  " falls through to the alert-type branches.
            val url = stringData.getString(KEY_TYPE_URL)?.ifBlank { null }
            // Branch order decides the result. A recommended-article alert wins over an articleId,
            // and an intent carrying both articleId and url yields ArticleId. A parse failure
            // inside runCatching yields null instead of trying later branches.
            val itemData = when {
                alertType == TYPE_RECOMMENDED_ARTICLE -> runCatching {
                    toReadArticleItem(stringData)
                }.getOrNull()

                articleId != null -> ArticleId(articleId)
                url != null -> ArticleUrl(url)
                alertType == TYPE_DEADLINE_REMINDER -> runCatching {
                    toDeadlineItem(stringData)
                }.getOrNull()

                // This branch ignores the rest of the payload and always returns the same fixed
                // renewal link.
                alertType == TYPE_MEMBERSHIP_EXPIRATION -> RenewUrl("https://store.example/membership?leadsource=103%20APPMEM&utm_source=app&utm_medium=digital&utm_campaign=mem_retention~app~myaccount")
                else -> null
            }
            // The handled keys are removed from the intent.
            arrayOf(KEY_TYPE_ALERT, KEY_TYPE_ARTICLE_ID, KEY_TYPE_URL).forEach(intent::removeExtra)
            // The item was built before the keys were removed, so the removal does not affect the
            // returned value.
            itemData
        }
    }
}
