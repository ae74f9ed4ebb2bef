/*
 * Turns user actions in onboarding, news, conversion, search, topics, authentication, settings,
 * bookmarks and deadlines into Firebase Analytics events. Most public methods pick a fixed
 * category constant and event name, optionally build a Bundle of parameters, and pass them to the
 * private track. track adds a "category" string and logs the event under the given name. The two
 * notification-preference methods go through trackNotificationsSet instead, and setScreen skips
 * track to log Firebase's standard screen-view event directly. The class keeps no state beyond the
 * injected FirebaseAnalytics instance, so calls need no order.
 */
package org.torrolia.flagship.feature

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.torrolia.flagship.feature.news.reader.ReadArticleItem
import org.torrolia.flagship.feature.news.topics.TopicItem

class Analytics(private val fAnalytics: FirebaseAnalytics) {

    // OnBoarding

    fun onOnboardingUserSkipSignIn() {
        track(CATEGORY_ONBOARDING, "skip_sign_in")
    }

    fun onContinueOnboarding() {
        track(CATEGORY_ONBOARDING, "continue_onboarding")
    }

    fun onOnboardingSkipNotifications() {
        track(CATEGORY_ONBOARDING, "skip_notifications")
    }
    fun onNotificationsFromOnboarding(
        breakingNews: Boolean,
        deadlines: Boolean,
        recommendedArticles: Boolean,
        allowNotifications: Boolean,
        badges: Boolean,
        sound: Boolean
    ) {
        // trackNotificationsSet takes recommendedArticles before deadlines, the reverse of this
        // method's parameter order, so the two arguments swap places here to keep each flag under
        // its own bundle key.
        trackNotificationsSet(
                "set_notifications_onboarding",
                breakingNews,
                recommendedArticles,
                deadlines,
                allowNotifications,
                badges,
                sound)
    }

    // News

    fun onViewArticle(article: ReadArticleItem) {
        // onNotificationArticle logs the same view_article event and adds only a "source" entry,
        // which is how the two origins are told apart.
        track(CATEGORY_NEWS, "view_article", bundleOf(
                "article_id" to article.articleId,
                "article_title" to article.title
        ))
    }

    fun onShareArticleFromReadArticle() {
        // share_article is shared by three methods: two tell origins apart by the "type" value,
        // and the notification variant sends "source" plus the article fields instead.
        track(CATEGORY_NEWS, "share_article", bundleOf(KEY_PARAMETER_TYPE to "article_view"))
    }

    fun onShareArticleFromBookmarks() {
        track(CATEGORY_NEWS, "share_article", bundleOf(KEY_PARAMETER_TYPE to "bookmarks"))
    }

    fun onNotificationShare(article: ReadArticleItem) {
        track(CATEGORY_NEWS, "share_article", bundleOf(
                "source" to "Notification",
                "article_id" to article.articleId,
                "article_title" to article.title
        ))
    }

    fun onNotificationArticle(article: ReadArticleItem) {
        track(CATEGORY_NEWS, "view_article", bundleOf(
                "source" to "Notification",
                "article_id" to article.articleId,
                "article_title" to article.title
        ))
    }

    fun onNotificationDeadline() {
        track(CATEGORY_NEWS, "view_deadline", bundleOf(
                "source" to "Notification",
                "type" to "shrm_deadline")
        )
    }

    /**
     * The caller's origin string goes through unchanged as "type", so whatever the caller passes
     * is the value reported, next to the fixed origins of the other join_shrm methods.
     */
    fun onJoinShrmFromArticleMemberGate(origin: String) {
        track(CATEGORY_CONVERSION, "join_shrm", bundleOf(KEY_PARAMETER_TYPE to origin))
    }

    fun onShowMembershipGate(origin: String) {
        track(CATEGORY_CONVERSION, "show_membership_gate", bundleOf(KEY_PARAMETER_TYPE to origin))
    }

    fun onJoinShrmFromOnboardingOverlay() {
        track(CATEGORY_CONVERSION, "join_shrm", bundleOf(KEY_PARAMETER_TYPE to "onboarding_overlay"))
    }

    fun onJoinShrmFromAlerts() {
        track(CATEGORY_CONVERSION, "join_shrm", bundleOf(KEY_PARAMETER_TYPE to "alerts_empty_state"))
    }

    fun onJoinShrmFromMembershipGate() {
        track(CATEGORY_CONVERSION, "join_shrm", bundleOf(KEY_PARAMETER_TYPE to "membership_gate"))
    }

    fun onJoinShrmFromCertificationScreen() {
        track(CATEGORY_CONVERSION, "join_shrm", bundleOf(KEY_PARAMETER_TYPE to "membership_and_certification"))
    }

    fun onJoinShrmSettingsScreen() {
        track(CATEGORY_CONVERSION, "join_shrm", bundleOf(KEY_PARAMETER_TYPE to "settings_anonymous"))
    }

    fun onJoinShrmFromBookmarks() {
        track(CATEGORY_CONVERSION, "join_shrm", bundleOf(KEY_PARAMETER_TYPE to "bookmarks_tab"))
    }

    // Search
    fun onSearchButtonTapped() {
        track(CATEGORY_SEARCH, "search", bundleOf(KEY_PARAMETER_TYPE to "search_button"))
    }

    fun onSearchSuggestion() {
        track(CATEGORY_SEARCH, "search", bundleOf(KEY_PARAMETER_TYPE to "suggestion"))
    }

    // Topics

    fun onFollowTopics(topics: List<TopicItem>, fromOnboarding: Boolean) {
        // bundleOf with no pairs gives an empty Bundle, filled in below; with an empty topic list
        // the event carries only the category.
        val bundle = bundleOf()

        topics.forEach {
            // A topic named "Employee Relations" becomes "employee_relations", used as both key
            // and value. Names that normalise to the same string collapse into one entry, because
            // putString overwrites.
            val value = it.name.lowercase().replace(" ", "_")
            bundle.putString(value, value)
        }

        // The same bundle goes under a different category and event name depending on whether the
        // follow came from onboarding.
        if (fromOnboarding) {
            track(CATEGORY_ONBOARDING, "select_topic_onboarding", bundle)
        } else {
            track(CATEGORY_NEWS, "manage_topics_follow", bundle)
        }
    }

    fun onUnFollowTopics(topics: List<TopicItem>) {
        val bundle = bundleOf()

        topics.forEach {
            val value = it.name.lowercase().replace(" ", "_")
            bundle.putString(value, value)
        }

        // Unfollows are always logged under the news category, with the same key normalisation as
        // onFollowTopics.
        track(CATEGORY_NEWS, "manage_topics_unfollow", bundle)
    }

    // Authorization

    fun onSignIn(fromType: String?) {
        track(
                CATEGORY_AUTHORIZATION,
                "sign_in",
                fromType?.let { bundleOf(KEY_PARAMETER_TYPE to it) }
        )
    }

    fun onSubmitForgotPassword() {
        track(CATEGORY_AUTHORIZATION, ACTION_FORGOT_PASSWORD)
    }

    // Settings

    fun onRenewMembershipFromSettings() {
        // Uses the same "type" value as onJoinShrmFromCertificationScreen, but with a different
        // category and event name.
        track(CATEGORY_SETTINGS, "renew_membership", bundleOf(KEY_PARAMETER_TYPE to "membership_and_certification"))
    }

    fun onGetCertifiedFromSettings() {
        track(CATEGORY_SETTINGS, "get_certification")
    }

    fun onAskAQuestion() {
        track(CATEGORY_SETTINGS, "ask_a_question")
    }

    fun onChangeProfilePhoto() {
        track(CATEGORY_SETTINGS, "change_profile_photo")
    }

    fun onChangePasswordClicked() {
        track(CATEGORY_SETTINGS, "change_password")
    }

    fun onAccountDetailsEditClick() {
        track(CATEGORY_SETTINGS, "edit_account_settings")
    }

    fun onNotificationsFromSettings(
        breakingNews: Boolean,
        deadlines: Boolean,
        recommendedArticles: Boolean,
        allowNotifications: Boolean,
        badges: Boolean,
        sound: Boolean
    ) {
        // trackNotificationsSet logs under the onboarding category, so this settings event is also
        // reported in that category. Only the event name tells it apart from the onboarding
        // variant.
        trackNotificationsSet(
                "set_notifications_settings",
                breakingNews,
                recommendedArticles,
                deadlines,
                allowNotifications,
                badges,
                sound)
    }

    fun onCustomerCareInternationalNumber() {
        // Both customer-care methods share one event name. The "type" value records which number
        // was chosen.
        track(CATEGORY_SETTINGS, "contact_customer_care", bundleOf(KEY_PARAMETER_TYPE to "international_number"))
    }

    fun onCustomerCareUsNumber() {
        track(CATEGORY_SETTINGS, "contact_customer_care", bundleOf(KEY_PARAMETER_TYPE to "us_number"))
    }

    // Bookmarks

    fun onUserAddedBookmarkFilters() {
        track(CATEGORY_BOOKMARKS, "bookmarks_filter")
    }

    fun onEditBookmarkNote() {
        // Editing and adding a note log the same event name. Only the "type" value separates them.
        track(CATEGORY_BOOKMARKS, "add_bookmark_note", bundleOf(KEY_PARAMETER_TYPE to "edit_note"))
    }

    fun onAddBookmarkNote() {
        track(CATEGORY_BOOKMARKS, "add_bookmark_note", bundleOf(KEY_PARAMETER_TYPE to "add_note"))
    }

    fun onDeleteBookmarkFromBookmarksList() {
        track(CATEGORY_BOOKMARKS, "delete_bookmark", bundleOf(KEY_PARAMETER_TYPE to "bookmarks"))
    }

    fun onDeleteBookmarkFromArticleView() {
        track(CATEGORY_BOOKMARKS, "delete_bookmark", bundleOf(KEY_PARAMETER_TYPE to "article_view"))
    }

    fun onBookmarkFromReadArticle() {
        track(CATEGORY_BOOKMARKS, "add_bookmark", bundleOf(KEY_PARAMETER_TYPE to "article_view"))
    }

    fun onBookmarkFromNewsFeed() {
        track(CATEGORY_BOOKMARKS, "add_bookmark", bundleOf(KEY_PARAMETER_TYPE to "news_feed"))
    }

    // Deadline

    fun onAddDeadlineToCalendar() {
        // Deadline events carry no parameters beyond the category.
        track(CATEGORY_DEADLINES, "add_deadline_to_calendar")
    }

    fun onUpdateDeadline() {
        track(CATEGORY_DEADLINES, "edit_deadline")
    }

    fun onDeleteDeadline() {
        track(CATEGORY_DEADLINES, "delete_deadline")
    }

    fun onAddDeadline() {
        track(CATEGORY_DEADLINES, "add_deadline")
    }

    // Screen

    fun setScreen(activity: FragmentActivity?, screenName: String) {
        // A null activity logs nothing, since the screen class below is read from it.
        if (activity == null)
            return

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        // The simple class name of the hosting activity is reported, so all screens in one
        // activity share a screen class and differ only by screenName.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        // Logged directly rather than through track, so screen views carry no "category" entry.
        fAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    private fun track(category: String, eventName: String, parameters: Bundle? = null) {
        // The category goes in first, and putAll then copies the caller's entries over it. A
        // parameter named "category" would replace it. For example, onBookmarkFromNewsFeed yields
        // {category=bookmarks, type=news_feed} under event add_bookmark.
        val bundle = Bundle().apply { putString("category", category) }
        // With null parameters this block is skipped and only the category is sent.
        parameters?.run {
            bundle.putAll(parameters)
        }

        fAnalytics.logEvent(eventName, bundle)
    }


    // Notifications
    private fun trackNotificationsSet(event: String,
                                      breakingNews: Boolean,
                                      recommendedArticles: Boolean,
                                      deadlines: Boolean,
                                      allowNotifications: Boolean,
                                      badges: Boolean,
                                      sound: Boolean) =
            track(CATEGORY_ONBOARDING, event, bundleOf(
                    "breaking_news" to breakingNews,
                    "recommended" to recommendedArticles,
                    "deadlines" to deadlines,
                    "allow_notifications" to allowNotifications,
                    "badges" to badges,
                    "sound" to sound
            ))


    /**
     * The string values here are what Firebase receives; CATEGORY_AUTHORIZATION reports
     * "authentication".
     */
    companion object {
        private const val CATEGORY_ONBOARDING = "onboarding"
        private const val CATEGORY_NEWS = "news"
        private const val CATEGORY_BOOKMARKS = "bookmarks"
        private const val CATEGORY_DEADLINES = "deadlines"
        private const val CATEGORY_SEARCH = "search"
        private const val CATEGORY_AUTHORIZATION = "authentication"
        private const val CATEGORY_CONVERSION = "conversion"
        private const val CATEGORY_SETTINGS = "settings"

        private const val ACTION_FORGOT_PASSWORD = "forgot_password"

        // The shared "type" key holds the origin or variant for many events.
        // onNotificationDeadline writes the same key as a literal.
        private const val KEY_PARAMETER_TYPE = "type"
    }
}
