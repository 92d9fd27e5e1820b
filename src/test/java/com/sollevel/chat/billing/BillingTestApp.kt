package com.sollevel.chat.billing

import com.core.base.BaseApplication
import com.core.mmkv.MyMmkv
import com.dream.billing.DreamBilling
import com.sollevel.chat.util.DeviceIdUtil

/**
 * The start of MyApplication.onCreate that billing and remote config need, on the app's own base
 * class (MyApplication itself comes into the build with the screens).
 */
class BillingTestApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        MyMmkv.init(this)
        DreamBilling.initialize(this, DeviceIdUtil.getDeviceId(), "GOOGLEPLAY", false)
        DreamBilling.setHook(MyBillingHook.getInstance())
        DreamBilling.setStrategy(SkuStrategy.getInstance())
    }
}
