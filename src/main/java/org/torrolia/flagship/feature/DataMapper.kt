/*
 * Converts API models (alerts, articles, bookmarks, deadlines and site articles) into the item
 * types the screens use, and turns a DeadlineItem into a calendar insert intent or a
 * custom-deadline form state. Most dates go through the two US-locale UTC formatters declared at
 * the top, while site articles are parsed and reformatted with SimpleDateFormat instead. Required
 * fields are force-unwrapped, so a model missing one of them throws NullPointerException during
 * mapping rather than producing an empty item.
 */
package org.torrolia.flagship.feature

import android.content.Intent
import android.content.res.Resources
import android.provider.CalendarContract
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import org.torrolia.flagship.R
import org.torrolia.flagship.api.model.Alert
import org.torrolia.flagship.api.model.AlertBody
import org.torrolia.flagship.api.model.Article
import org.torrolia.flagship.api.model.Bookmark
import org.torrolia.flagship.api.model.Deadline
import org.torrolia.flagship.api.model.SiteArticle
import org.torrolia.flagship.feature.bookmark.BookmarkItem
import org.torrolia.flagship.feature.bulletin.alerts.AlertItem
import org.torrolia.flagship.feature.bulletin.deadlines.CustomDeadlineItem
import org.torrolia.flagship.feature.news.feed.NewsFeedUi
import org.torrolia.flagship.feature.news.reader.ReadArticleItem
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Formats in UTC whatever the device zone is, so an instant late in the evening in a western time
 * zone shows the following calendar day.
 */
val SHORT_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    .withLocale(Locale.US)
    .withZone(ZoneId.of("UTC"))

val LONG_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
    .withLocale(Locale.US)
    .withZone(ZoneId.of("UTC"))

fun Alert.toItem(): AlertItem {
    // A null or unknown alert type gives an empty header, and the branches below may replace the
    // header with the alert title.
    var header: String = when (alert.alertType) {
        "breakingNews" -> "Breaking News"
        "deadlineReminder" -> "Upcoming Deadline"
        "recommendedArticle" -> "Recommended Article"
        "membershipReminder" -> "Upcoming Deadline"
        else -> ""
    }
    // The body is built only for alerts not marked as read, with a null flag counting as unread,
    // and Instant.toString gives the ISO-8601 form of the trigger date.
    val body = if (markedAsRead != true) {
        AlertBody(profileAlertId, true, triggerDate.toString(), reminderBefore, isSent ?: false, channelId)
    } else {
        null
    }
    // Alerts linked to an article or deadline use the alert title as heading and the linked name as title
    val title = if (alert.article?.title != null) {
        header = alert.title
        alert.article.title
    } else if (alert.deadline?.name != null) {
        header = alert.title
        alert.deadline.name
    } else {
        alert.title
    }
    // The absolute difference means a trigger time in the future is also shown as "ago", and a
    // null trigger date throws here.
    val hour = Duration.ofHours(1).toMillis()
    val day = Duration.ofHours(24).toMillis()
    val diff = abs(Instant.now().toEpochMilli() - triggerDate!!.toEpochMilli())
    // Units truncate: a gap of 90 minutes is under a day and gives "1 hour ago", a gap of 59
    // minutes gives "59 minutes ago", and anything under a minute gives "0 minutes ago"; a gap of
    // a day or more shows the short date.
    val dateString =
        if (diff < hour) Duration.ofMillis(diff).toMinutes().toInt().let { "$it minute${if (it == 1) "" else "s"} ago" }
        else if (diff < day) Duration.ofMillis(diff).toHours().toInt().let { "$it hour${if (it == 1) "" else "s"} ago" }
        else SHORT_DATE_FORMATTER.format(triggerDate)

    return AlertItem(
        alertId,
        header,
        alert.alertType ?: "",
        title ?: "",
        dateString,
        triggerDate,
        alert.thumbnailImage,
        markedAsRead ?: false,
        alert.article,
        alert.deadline,
        body,
        profileId,
    )
}

/**
 * The header image is preferred over the thumbnail, and id, title and url must be present.
 */
fun Article.toReadArticle(): ReadArticleItem =
    ReadArticleItem(
        articleId!!,
        title!!,
        NewsFeedUi.DATE_FORMATTER.format(articleDate),
        headerImage ?: thumbnailImage,
        url!!,
        topic ?: "",
        author,
    )

/**
 * The article id, share url, title and date added are required, and the date added is kept both as
 * formatted text and as an Instant.
 */
fun Bookmark.toItem(): BookmarkItem =
    BookmarkItem(
        getArticleId()!!,
        bookmarkId,
        getThumbnailUrl(),
        shareUrl!!,
        getTopic(),
        title!!,
        SHORT_DATE_FORMATTER.format(dateAdded),
        dateAdded!!,
        notes,
    )

/**
 * Copies the already formatted date text and passes no author, because bookmark items carry none.
 */
fun BookmarkItem.toReadArticle(): ReadArticleItem =
    ReadArticleItem(
        articleId,
        title,
        date!!,
        imageUrl,
        shareUrl!!,
        topic,
        null,
    )

/**
 * A missing recurrence becomes "none" and a missing reminder offset becomes -1, the same value
 * DeadlineItem uses as its default.
 */
fun Deadline.toItem(): DeadlineItem =
    DeadlineItem(
        deadlineId!!,
        sourceArticleId,
        url,
        name!!,
        details,
        startDate!!,
        recurringPatternType ?: "none",
        reminderPrefixDays ?: -1,
        LONG_DATE_FORMATTER.format(startDate),
    )

/**
 * Start time in epoch milliseconds goes to the calendar app as the event begin time.
 */
fun DeadlineItem.toCalendarEventIntent(): Intent {
    val insertCalendarIntent = Intent(Intent.ACTION_INSERT)
    val millis = startDate.toEpochMilli()
    insertCalendarIntent.data = CalendarContract.Events.CONTENT_URI
    insertCalendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, millis)
    // The event is given a fixed one-hour length.
    insertCalendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, millis + DateUtils.HOUR_IN_MILLIS)
    insertCalendarIntent.putExtra(CalendarContract.Events.TITLE, title)
    insertCalendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, about)
    return insertCalendarIntent
}

/**
 * The recurrence type is matched against the lowercased repeat options to get a list index, and no
 * match falls back to index 0.
 */
fun DeadlineItem.toCustomDeadline(resources: Resources): CustomDeadlineItem {
    val repeatOptions = resources.getStringArray(R.array.deadline_repeat_options)
    var index = repeatOptions.indexOfFirst { it.lowercase() == recurringPatternType }
    if (index == -1) index = 0

    return CustomDeadlineItem(deadlineId, title, startDate, index, reminderPrefixDays, about)
}

/**
 * The date is parsed and formatted in the default time zone, so the calendar day stays the same;
 * text that does not fit the pattern throws ParseException.
 */
fun SiteArticle.toReadArticle(): ReadArticleItem {
    val parsedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date!!)!!
    val formattedDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(parsedDate)
    return ReadArticleItem(
        uniqueId!!,
        title!!,
        formattedDate,
        imageUrl,
        url!!,
        null,
        author!!,
    )
}

/**
 * Same MM/dd/yyyy UTC output as the short formatter above.
 */
fun Instant.asReadableString(): String = SHORT_DATE_FORMATTER.format(this)
