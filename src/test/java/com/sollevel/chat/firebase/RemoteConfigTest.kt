/*
 * Runs RemoteConfig initialization, drains the main looper, and checks the credit, reward, A/B, ad
 * and subscription prefs it fills. A second initialization after setting credit to 4 must leave 4
 * in place, which shows the credit seed of 10 is applied once rather than on every fetch.
 */
package com.sollevel.chat.firebase

import android.os.Looper
import com.core.mmkv.AdPref
import com.core.mmkv.CreditPref
import com.sollevel.chat.mmkv.VipPref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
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

        CreditPref.setCredit(4)
        fetch()
        assertEquals(4, CreditPref.getCredit())
    }
}
