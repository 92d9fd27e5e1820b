package com.sollevel.chat.firebase

import android.os.Looper
import com.core.mmkv.AdPref
import com.core.mmkv.CreditPref
import com.google.gson.Gson
import com.sollevel.chat.billing.BillingTestApp
import com.sollevel.chat.mmkv.ToolsPref
import com.sollevel.chat.mmkv.VipPref
import com.sollevel.chat.model.AIToolsBean
import com.sollevel.chat.model.FastAnswerBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BillingTestApp::class)
class RemoteConfigTest {

    private fun fetch() {
        RemoteConfig.INSTANCE.initialize()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun seedsCreditsOnceAndFillsPrefsFromDefaults() {
        fetch()
        assertEquals(10, CreditPref.getCredit())
        assertEquals(3, CreditPref.getRewardedIntegral())
        assertEquals(1, VipPref.vipPageABTest)
        assertEquals(5, AdPref.adStatusRewardTimes)
        assertEquals("kmatrix.chatgpt.week.1.99", VipPref.vipFirstSku)
        assertEquals("kmatrix.chatgpt.month.5.99_3", VipPref.vipSecondSkuNew)
        // The home and template screens parse these as they are stored.
        assertTrue(Gson().fromJson(ToolsPref.configureAiTools, AIToolsBean::class.java).tools.isNotEmpty())
        assertTrue(Gson().fromJson(ToolsPref.FPQA_contents, FastAnswerBean::class.java).FPQA_contents.isNotEmpty())

        CreditPref.setCredit(4)
        fetch()
        assertEquals(4, CreditPref.getCredit())
    }
}
