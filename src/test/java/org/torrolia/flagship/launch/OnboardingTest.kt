/*
 * Drives first-run onboarding. The intro page leads to the topics page, which may show a sign-in
 * prompt, then to the notifications page, and finally to the feed. The tests check what is stored
 * locally and what reaches the stub server or the messaging shadow. toTopics takes a fresh launch
 * to the point where the topics list has rows; later steps use pager() to read the page index, 0
 * for the intro, 1 for topics and 2 for notifications. tap finds topic buttons by name among the
 * list's laid-out children, so it only works for topics that are currently visible.
 */
package org.torrolia.flagship.launch

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.onboarding.OnboardingFragment
import org.torrolia.flagship.feature.onboarding.topics.SelectTopicsFragment
import org.torrolia.flagship.feature.onboarding.topics.SignInPromptFragment
import org.torrolia.flagship.feature.onboarding.notifications.PushNotificationsFragment
import org.torrolia.flagship.feature.membership.SignInFragment
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.stubs.StubServer
import com.google.android.material.textfield.TextInputLayout
import androidx.work.WorkManager
import org.junit.Assert.assertFalse
import kotlin.random.Random
import org.robolectric.annotation.Config
import org.torrolia.flagship.notifications.ShadowInstanceId
import org.torrolia.flagship.notifications.ShadowMessaging

class OnboardingTest : FlowTestBase() {

    /**
     * Adds a topic with id 2000..2999 and a random name to the server, so the topics page can only
     * show it if the list came from this run's server data.
     */
    private fun addTopic(): StubServer.Topic = StubServer.Topic().apply {
        topicId = "${2000 + Random.nextInt(1000)}"; name = "Topic ${Random.nextInt(100000)}"; sortOrder = 0
    }.also { server.topics += it }

    private fun HomeActivity.pager(): ViewPager2 = find<OnboardingFragment>()!!.v(R.id.onboardingViewPager)

    /** Taps the topic buttons whose names are given, on the topics page. */
    private fun SelectTopicsFragment.tap(vararg names: String) {
        val list = v<RecyclerView>(R.id.topicsRecyclerView)
        for (name in names) {
            // Only laid-out children are searched. first throws if no visible row has that name.
            val row = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.topicButton) }
                .first { it.text == name }
            click(row)
        }
    }

    @Test
    fun introContinueMovesToServerTopics() {
        val extra = addTopic()
        val activity = open()
        settle { activity.destinationId() == R.id.onboarding }
        val intro = activity.find<org.torrolia.flagship.feature.onboarding.IntroFragment>()!!
        // The intro text is read from the app's resources, not hard-coded.
        assertTrue(activity.shownTexts().contains(activity.getString(R.string.personalized_news)))
        click(intro.v(R.id.continueButton))
        settle { activity.pager().currentItem == 1 }
        val topics = activity.find<SelectTopicsFragment>()!!
        settle { topics.v<RecyclerView>(R.id.topicsRecyclerView).childCount > 0 }
        val shown = activity.shownTexts()
        // Passes shown as the message, so a failure prints what was actually on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf(extra.name, "Benefits", "Global HR")))
    }

    /**
     * get() blocks on the WorkManager future and returns the infos for that unique work name.
     */
    private fun pushWork() = koin<WorkManager>().getWorkInfosForUniqueWork("PushNotificationsWorker").get()

    /** Launches a fresh install and continues from the intro to the topics page, once it lists topics. */
    private fun toTopics(activity: HomeActivity): SelectTopicsFragment {
        settle { activity.destinationId() == R.id.onboarding }
        click(activity.find<org.torrolia.flagship.feature.onboarding.IntroFragment>()!!.v(R.id.continueButton))
        settle { activity.pager().currentItem == 1 }
        val topics = activity.find<SelectTopicsFragment>()!!
        settle { topics.v<RecyclerView>(R.id.topicsRecyclerView).childCount > 0 }
        return topics
    }

    /**
     * Reads the followed topics stored locally, not the server's list.
     */
    private fun followedIds() = runBlocking { koin<Repository>().getFollowedTopics(app) }.map { it.topicId }.toSet()

    @Test
    fun anonymousSignsInFromPromptAndFollowsTopics() {
        // Benefits is not among the choices. The member already has two followed topics, and the
        // pick adds a third.
        val pick = listOf("Talent Acquisition", "Technology", "Labor Law", "Global HR").random()
        val activity = open()
        toTopics(activity)
        settle { activity.find<SignInPromptFragment>() != null }
        click(activity.find<SignInPromptFragment>()!!.v(R.id.signInButton))
        settle { activity.destinationId() == R.id.signIn }
        val signIn = activity.find<SignInFragment>()!!
        signIn.v<TextInputLayout>(R.id.emailTextInputLayout).editText!!.setText("member@example.com")
        signIn.v<TextInputLayout>(R.id.passwordTextInputLayout).editText!!.setText("member-pass")
        click(signIn.v(R.id.initSignInButton))
        settle { activity.destinationId() == R.id.onboarding }
        // Returning from sign-in may land on the intro page again, so continuing is needed to get
        // back to topics.
        if (activity.pager().currentItem == 0) click(activity.find<org.torrolia.flagship.feature.onboarding.IntroFragment>()!!.v(R.id.continueButton))
        val topics = activity.find<SelectTopicsFragment>()!!
        // Waits until the count button shows 2, meaning the member's two server-followed topics
        // were loaded after sign-in.
        settle { topics.view != null && topics.v<RecyclerView>(R.id.topicsRecyclerView).childCount > 0 &&
            topics.v<TextView>(R.id.topicCountButton).text.contains("2") }
        topics.tap(pick)
        assertTrue(topics.v<TextView>(R.id.topicCountButton).text.contains("3"))
        click(topics.v(R.id.topicCountButton))
        settle { activity.pager().currentItem == 2 }
        val pickId = server.topics.first { it.name == pick }.topicId
        // Locally, the member's two followed topics plus the pick, before any sync to the server.
        assertEquals(setOf("1001", "1003", pickId), followedIds())
        // The server only sees the pick after the sync worker runs.
        runWork("SyncTopicsOnlineWorker")
        settle { server.followedTopics("member@example.com").any { it.topicId == pickId } }
        assertEquals(setOf("1001", "1003", pickId), server.followedTopics("member@example.com").map { it.topicId }.toSet())
    }

    @Test
    @Config(shadows = [ShadowInstanceId::class, ShadowMessaging::class])
    fun chosenNotificationsAreStoredAndSubscribedThenTheFeedOpens() {
        ShadowMessaging.topics.clear()
        // Draws random triples until at least one is true, for example [false, true, false]. An
        // all-false triple is rejected.
        val want = generateSequence { List(3) { Random.nextBoolean() } }.first { true in it } // one on shows "notify me"
        val activity = open()
        val topics = toTopics(activity)
        settle { activity.find<SignInPromptFragment>() != null }
        click(activity.find<SignInPromptFragment>()!!.v(R.id.skipButton))
        settle { activity.find<SignInPromptFragment>() == null }
        topics.tap("Benefits")
        click(topics.v(R.id.topicCountButton))
        settle { activity.pager().currentItem == 2 }
        val page = activity.find<PushNotificationsFragment>()!!
        // Index i pairs each want flag with a title: 0 breaking news, 1 deadlines, 2 articles.
        listOf(R.id.breakingNewsTitle, R.id.deadlinesTitle, R.id.articlesTitle).forEachIndexed { i, id ->
            if (want[i]) click(page.v(id))
        }
        click(page.v(R.id.notifyMeButton))
        settle { activity.destinationId() == R.id.newsFeed }
        assertTrue(koin<Prefs>().isOnboardingDone())
        // The !! requires prefs to have been stored by the time the feed shows.
        val stored = runBlocking { koin<Repository>().getPushNotificationsPrefs() }!!
        assertEquals(want, listOf(stored.breakingNews, stored.upcomingDeadlines, stored.newRecommendedTitles))
        // handed to the device worker, which subscribes the chosen push topics
        settle { pushWork().any { !it.state.isFinished } }
        runWork("PushNotificationsWorker")
        // For example, want = [true, false, true] keeps BreakingNews and RecommendedArticles.
        val expected = listOf("BreakingNews", "UpcomingDeadlines_Universal", "RecommendedArticles").filterIndexed { i, _ -> want[i] }
        val news = "Topics_" + server.topics.first { it.name == "Benefits" }.topicId
        // Exact set: the chosen kinds plus Anonymous, General and one Topics_ entry for the
        // followed Benefits id.
        assertEquals(setOf("Anonymous", "General", news) + expected, ShadowMessaging.topics.toSet())
        settle { activity.shownTexts().contains("Latest") }
    }

    @Test
    fun joinOrSkipPromptThenSkipNotificationsStillFinishes() {
        // Two distinct names, in random order.
        val pick = listOf("Benefits", "Technology", "Global HR").shuffled().take(2)
        val activity = open()
        val topics = toTopics(activity)
        settle { activity.find<SignInPromptFragment>() != null }
        assertFalse(topics.v<android.view.View>(R.id.signInButton).isShown)
        click(activity.find<SignInPromptFragment>()!!.v(R.id.becomeMemberButton))
        // The join link is captured as the next activity started, not opened.
        val join = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertTrue(join.dataString!!.startsWith("https://store.example/membership"))
        assertTrue("a sign-in reminder is due after the join link", koin<Prefs>().shouldAskForSignIn())
        click(activity.find<SignInPromptFragment>()!!.v(R.id.skipButton))
        settle { activity.find<SignInPromptFragment>() == null }
        assertTrue(topics.v<android.view.View>(R.id.signInButton).isShown)
        topics.tap(*pick.toTypedArray())
        click(topics.v(R.id.topicCountButton))
        settle { activity.pager().currentItem == 2 }
        // Only the two tapped topics are followed locally, as ids looked up by name on the server.
        assertEquals(pick.map { n -> server.topics.first { it.name == n }.topicId }.toSet(), followedIds())
        click(activity.find<PushNotificationsFragment>()!!.v(R.id.skipNotificationsButton))
        settle { activity.destinationId() == R.id.newsFeed }
        assertTrue(koin<Prefs>().isOnboardingDone())
        assertTrue("skip is remembered for the reminder", koin<Prefs>().getSkippedOnboardNotifications())
        // The feed must show "Latest" and the names of both picked topics.
        settle { activity.shownTexts().containsAll(listOf("Latest") + pick) }
    }
}
