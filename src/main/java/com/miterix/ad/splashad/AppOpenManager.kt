/*
 * Watches activity lifecycles across the app to decide when to show a splash ad on return. A count
 * of started but not stopped activities sets isBackground when it drops to zero. The next
 * onActivityStarted then asks AdHandle for a splash ad unless the activity's simple class name is
 * on the whitelist. isFromOutsideEnter can be set from outside to force the same path once, and
 * every start clears it.
 */
package com.miterix.ad.splashad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.core.utils.MyLog
import com.miterix.ad.handle.AdHandle

class AppOpenManager(val application: Application) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    // 已启动(未停止)的activity数量
    private var count = 0
    /**
     * Matched against simple class names only, so any class with one of these names is exempt
     * wherever it lives.
     */
    private val whitelist =
        arrayListOf("AdActivity", "SplashActivity", "VipActivityB", "VungleActivity")
    /**
     * Names of created activities, used only for logging; duplicates are kept and remove drops one
     * match.
     */
    private val activities = mutableListOf<String>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {
        // 从后台返回或外部进入时，白名单以外的页面展示开屏广告
        if (isBackground || isFromOutsideEnter) {
            MyLog.i("onActivityStarted: activities=$activities")
            if (!whitelist.any { it == activity.javaClass.simpleName }) {
                MyLog.i("onActivityStarted: showSplash!")
                AdHandle.showSplashAd(activity,"splash")
            }
        }

        if (count == 0) {
            isBackground = false
        }
        isFromOutsideEnter = false

        count++
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Reaching zero means no activity is visible, which marks the app as backgrounded for the
        // next start.
        count--
        if (count == 0) {
            isBackground = true
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity.javaClass.simpleName)
    }

    companion object {
        var isBackground = false
            private set
        var isFromOutsideEnter = false
    }

}
