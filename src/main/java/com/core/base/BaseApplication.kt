package com.core.base

import android.app.Application

/**
 * Keeps the process-wide instance. onCreate touches no preference: MyMmkv is initialised by the
 * subclass only after super.onCreate() returns.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        // Read as `instance` from Kotlin and as getInstance() from Kotlin and Java alike.
        @get:JvmName("instanceValue")
        lateinit var instance: BaseApplication
            private set

        fun getInstance(): BaseApplication = instance

        // Language override read by DeviceUtil; empty means the locale's language.
        @JvmField
        var lang: String? = null
    }
}
