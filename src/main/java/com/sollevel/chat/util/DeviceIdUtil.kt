package com.sollevel.chat.util

import com.core.mmkv.MyMmkv
import com.core.utils.DeviceUtil
import java.util.UUID

object DeviceIdUtil {
    private const val PREF_NAME = "device_info"

    /**
     * A stable id of this install: the device's ANDROID_ID, else a random id made once and kept.
     */
    @JvmStatic
    @Synchronized
    fun getDeviceId(): String {
        val androidId = DeviceUtil.getAndroidId()
        if (!androidId.isNullOrEmpty()) return androidId
        val kept = MyMmkv.get(PREF_NAME, "deviceId", "")
        if (!kept.isNullOrEmpty()) return kept
        val made = UUID.randomUUID().toString()
        MyMmkv.set(PREF_NAME, "deviceId", made)
        return made
    }
}
