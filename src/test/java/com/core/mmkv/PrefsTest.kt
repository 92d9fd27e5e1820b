/*
 * Robolectric tests for the MMKV-backed preference objects. They cover defaults before any write,
 * values surviving a fresh init, null writes resetting a value, and the paid-subscription check.
 * setUp initialises the store before any preference is read.
 */
package com.core.mmkv

import org.robolectric.RuntimeEnvironment
import com.core.base.BaseApplication
import com.core.vip.VipPlayTools
import com.sollevel.chat.mmkv.VipPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PrefsTest {

    @Before
    fun setUp() {
        MyMmkv.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun valuesAreKeptPerStoreAndDefaultsHoldUntilSet() {
        assertTrue(MyPref.guideNewUser)
        assertEquals(true, RateUsPref.showEvaluateTipsPopup)
        assertEquals(0, CreditPref.getCredit())

        MyPref.guideNewUser = false
        CreditPref.setCredit(7)
        ChatPref.setChatLastUseDate(1234L)
        RateUsPref.showEvaluateTipsPopup = false
        VipPref.vipFirstSku = "week"
        // Same key in another store stays apart.
        MyMmkv.set("other_info", "credit", 99)

        // Initialising again before reading back checks that the values were persisted and not
        // only held in memory.
        MyMmkv.init(RuntimeEnvironment.getApplication())
        assertFalse(MyPref.guideNewUser)
        // Still 7, despite the 99 written under the same key in other_info.
        assertEquals(7, CreditPref.getCredit())
        assertEquals(1234L, ChatPref.getChatLastUseDate())
        assertEquals(false, RateUsPref.showEvaluateTipsPopup)
        assertEquals("week", VipPref.vipFirstSku)
    }

    @Test
    fun settingNullClearsTheValue() {
        AdPref.pariseStatus = 3
        AdPref.pariseStatus = null
        // Assigning null falls back to the type's default: 0 for an Int and an empty string for
        // text.
        assertEquals(0, AdPref.pariseStatus)
        AdPref.openAdvertAdDate = "2024-01-01"
        AdPref.openAdvertAdDate = null
        assertEquals("", AdPref.openAdvertAdDate)
    }

    @Test
    fun superVipFollowsTheStoredPurchaseAndNotTheTestFlag() {
        assertFalse(VipPlayTools.isSuperVip())
        MyPref.setVipTest(true)
        // The test flag alone does not make a user super VIP; googlePlaySub does.
        assertFalse(VipPlayTools.isSuperVip())
        MyPref.googlePlaySub = true
        assertTrue(VipPlayTools.isSuperVip())
        MyPref.googlePlaySub = false
        assertFalse(VipPlayTools.isSuperVip())
    }
}
