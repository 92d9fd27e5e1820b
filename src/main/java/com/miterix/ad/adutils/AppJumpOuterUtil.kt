/*
 * Opens another app by package id when it has a launch intent, otherwise sends the user to its
 * Play Store details page. When the Play Store activity is found, the store intent is pinned to
 * it.
 */
package com.miterix.ad.adutils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.core.base.BaseApplication

object AppJumpOuterUtil {
    private val googleLink = "https://play.google.com/store/apps/details?id="

    private fun getLocalOtherAppPackageId(packageId: String): String {
        // Gives the id only for apps without a launch intent, and "" otherwise. In startOtherApp
        // it is only used on the not-launchable path.
        return if (!appIsInstall(packageId)) packageId else ""
    }

    fun appIsInstall(packageId: String): Boolean {
        return BaseApplication.instance.packageManager.getLaunchIntentForPackage(packageId) != null
    }

    fun containsGooglePlayActivity(): Boolean {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The intent names an explicit component, so the query returns at most that Play Store
        // activity. The result is empty when the store is missing or disabled.
        intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        val pkManager: PackageManager = BaseApplication.instance.packageManager
        val activityList = pkManager.queryIntentActivities(intent, 0)
        if (activityList.isEmpty()) {
            return false
        } else {
            for (info in activityList) {
                val name = info.activityInfo.name
                if (name.contains("com.android.vending.AssetBrowserActivity")) {
                    return true
                }
            }
        }
        return false
    }

    fun jumpGooglePlay(context: Context, link:String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        // Without the store app the package stays unset, so any handler of the link, such as a
        // browser, may open it.
        if (containsGooglePlayActivity()) {
            intent.setPackage("com.android.vending")
        }
        context.startActivity(intent)
    }

    fun startOtherApp(context: Context, packageId: String) {
        if (TextUtils.isEmpty(packageId)) {
            return
        }

        val pkManager: PackageManager = context.packageManager
        val appPackId:String = getLocalOtherAppPackageId(packageId)
        val componentIntent = pkManager.getLaunchIntentForPackage(packageId)

        // For an id "a.b" with no launch intent, the link is the store prefix followed by "a.b".
        if (componentIntent == null) {
            jumpGooglePlay(context, googleLink + appPackId)
        } else {
            context.startActivity(componentIntent)
        }
    }

}
