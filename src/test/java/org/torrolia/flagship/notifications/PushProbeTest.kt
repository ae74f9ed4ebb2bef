package org.torrolia.flagship.notifications

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Test
import org.torrolia.flagship.AppTestBase

class PushProbeTest : AppTestBase() {
    @Test
    fun probe() {
        val iid = koin<FirebaseInstanceId>()
        val t = iid.instanceId
        val end = System.currentTimeMillis() + 8000
        while (!t.isComplete && System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }
        println("PROBE iid complete=${t.isComplete} ok=${t.isComplete && t.isSuccessful} ex=${if (t.isComplete) t.exception else null} tok=${if (t.isComplete && t.isSuccessful) t.result?.token else null}")
        val s = koin<FirebaseMessaging>().subscribeToTopic("General")
        val end2 = System.currentTimeMillis() + 8000
        while (!s.isComplete && System.currentTimeMillis() < end2) { idle(); Thread.sleep(50) }
        println("PROBE sub complete=${s.isComplete} ok=${s.isComplete && s.isSuccessful} ex=${if (s.isComplete) s.exception else null}")
    }
}
