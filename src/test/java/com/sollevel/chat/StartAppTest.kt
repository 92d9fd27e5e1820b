package com.sollevel.chat

import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.activity.NewUserGuideActivityB
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start in its host here: `mvn -B -q test -Dtest=StartAppTest`. A new user waits out the
 * splash, taps through the three pages of the guide, and lands in the chat hub; the screen reached
 * and its texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @Test
    fun newUserReachesTheChatHubThroughTheGuide() {
        val host = AppHost()
        try {
            host.launchApp()
            val guideTaps = mutableListOf<String>()
            host.runUntil(user = { screen ->
                if (screen is NewUserGuideActivityB && !screen.isFinishing) {
                    guideTaps += screen.javaClass.simpleName
                    screen.findViewById<android.view.View>(R.id.btnGuideNext).performClick()
                }
            }) { it is ChatActivity }
            host.runFor(1000)
            println("Screen reached: ${host.current.javaClass.simpleName}")
            host.visibleTexts().forEach { println("  $it") }
            assertTrue(host.current is ChatActivity)
            assertTrue(guideTaps.size == 3)
        } finally {
            host.close()
        }
    }
}
