/*
 * Checks that a launch without calling onboarded() reaches the onboarding destination, waiting for
 * it before the assert.
 */
package org.torrolia.flagship

import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchTest : AppTestBase() {
    @Test
    fun freshInstallOpensOnboarding() {
        val activity = launch().get()
        waitUntil { activity.destinationId() == R.id.onboarding }
        assertEquals(R.id.onboarding, activity.destinationId())
    }
}
