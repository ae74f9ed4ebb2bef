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
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.feature.onboarding.OnboardingFragment
import org.torrolia.flagship.feature.onboarding.topics.SelectTopicsFragment
import org.torrolia.flagship.stubs.StubServer
import kotlin.random.Random

class OnboardingTest : FlowTestBase() {

    private fun addTopic(): StubServer.Topic = StubServer.Topic().apply {
        topicId = "${2000 + Random.nextInt(1000)}"; name = "Topic ${Random.nextInt(100000)}"; sortOrder = 0
    }.also { server.topics += it }

    private fun HomeActivity.pager(): ViewPager2 = find<OnboardingFragment>()!!.v(R.id.onboardingViewPager)

    /** Taps the topic buttons whose names are given, on the topics page. */
    private fun SelectTopicsFragment.tap(vararg names: String) {
        val list = v<RecyclerView>(R.id.topicsRecyclerView)
        for (name in names) {
            val row = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.topicButton) }
                .first { it.text == name }
            click(row)
        }
    }

    @Test
    fun introContinueMovesToServerTopics() {
        val extra = addTopic()
        val activity = launch().get()
        settle { activity.destinationId() == R.id.onboarding }
        val intro = activity.find<org.torrolia.flagship.feature.onboarding.IntroFragment>()!!
        assertTrue(activity.shownTexts().contains(activity.getString(R.string.personalized_news)))
        click(intro.v(R.id.continueButton))
        settle { activity.pager().currentItem == 1 }
        val topics = activity.find<SelectTopicsFragment>()!!
        settle { topics.v<RecyclerView>(R.id.topicsRecyclerView).childCount > 0 }
        val shown = activity.shownTexts()
        assertTrue(shown.toString(), shown.containsAll(listOf(extra.name, "Benefits", "Global HR")))
    }
}
