/*
 * Runs app-wide setup once per process: records the Application instance, initializes key-value
 * storage, configures billing with a device ID, store name, hook and strategy, creates the
 * app-open ad manager and turns debug logging off.
 */
package com.sollevel.chat

import android.app.Application

import com.core.base.BaseApplication
import com.core.mmkv.MyMmkv
import com.dream.billing.DreamBilling
import com.sollevel.chat.billing.MyBillingHook
import com.sollevel.chat.billing.SkuStrategy
import com.sollevel.chat.util.DeviceIdUtil
import com.sollevel.chat.utils.Logger
import com.miterix.ad.splashad.AppOpenManager

class MyApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        MyMmkv.init(this)
        DreamBilling.initialize(this, DeviceIdUtil.getDeviceId(), "GOOGLEPLAY", false)
        DreamBilling.setHook(MyBillingHook.getInstance())
        DreamBilling.setStrategy(SkuStrategy.getInstance())
        AppOpenManager(this)
        Logger.isDebug = false
    }

    companion object {
        /**
         * Assigned only in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
        private set
    }
}
