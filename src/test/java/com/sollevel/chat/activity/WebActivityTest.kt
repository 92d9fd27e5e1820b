/*
 * Opens each paywall without a pay_from and taps its privacy and terms links in turn. Each check
 * covers the WebActivity title, the asset URL its WebView loaded and the file's presence in
 * assets. Back must then make the same paywall current again before the next link is tapped.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The terms links of both paywalls open the bundled pages in WebActivity; its back returns. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun termsLinksOpenTheBundledPagesAndBackCloses() {
        shadowOf(Looper.getMainLooper()).idle()
        for (page in listOf(VipActivity::class.java, VipActivityB::class.java)) {
            val paywall = host.start(Intent(RuntimeEnvironment.getApplication(), page))
            for ((link, title, file) in listOf(
                Triple(R.id.tv_terms_privacy, "Privacy policy", "term_of_privacy.html"),
                Triple(R.id.tv_terms_usage, "Terms of use", "term_of_use_new.html"),
            )) {
                paywall.findViewById<TextView>(link).performClick()
                val web = host.runUntil { it is WebActivity }
                assertEquals(title, web.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
                assertEquals("file:///android_asset/$file", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
                // Opening the asset proves the URL names a file the app actually bundles, since
                // the WebView shadow only records the URL.
                assertTrue(web.assets.open(file).use { it.readBytes().isNotEmpty() })
                web.findViewById<android.view.View>(R.id.ll_back).performClick()
                // The next link is tapped on paywall, so back has to return to that same instance.
                assertEquals(paywall, host.runUntil { it !is WebActivity })
            }
        }
    }
}
