/*
 * Immutable snapshot of onboarding progress and topic data that observers receive.
 */
package org.torrolia.flagship.feature.onboarding

data class OnboardState(
    val isNextStep: Boolean = false,
    val isDoneOnboarding: Boolean = false,
    val hasTopicState: TopicState? = null
)
