/*
 * Runs the consent check through the User Messaging Platform, reports the outcome through callBack
 * and also keeps it in isAgree. If ads can already be requested, it answers true at once.
 * Otherwise it requests a consent info update inside the lifecycle scope, then loads and shows the
 * form if one is required. The final answer comes from canRequestAds, and any load or form error
 * answers false. It also sets type from how long the form step took.
 */
package com.miterix.ad.ump

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LifecycleCoroutineScope

import com.core.mmkv.AdPref
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import kotlinx.coroutines.launch

object UMP {
    var isAgree = false

    /**
     * Stays -1 until a form step finishes without error, and then becomes 0, 1 or 2 as set below.
     */
    var type = -1

    fun check(
        lifecycleScope: LifecycleCoroutineScope,
        activity: Activity,
        callBack: (isAgree: Boolean) -> Unit
    ) {

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        if (consentInformation.canRequestAds()) {
            isAgree = true
            callBack(true)
            return
        }

        lifecycleScope.launch {

            val consentRequestParameters = ConsentRequestParameters
                .Builder()
                .build()
                consentInformation.requestConsentInfoUpdate(activity, consentRequestParameters,
                    {
                        val before = System.currentTimeMillis()

                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
                            if (error != null) {
                                Log.e("UMP-欧盟合规", "error:${error.errorCode},msg:${error.message}")
                                isAgree = false
                                callBack(false)
                                return@loadAndShowConsentFormIfRequired
                            }
                            val after = System.currentTimeMillis()
                            // Taking longer than 500 ms means the consent form was actually shown
                            type = if (after - before > 500) {
                                AdPref.showUmpDialog = true
                                1
                            } else {
                                // A quick return gives 2 when an earlier slow return set
                                // AdPref.showUmpDialog, and 0 otherwise.
                                if (AdPref.showUmpDialog) 2 else 0
                            }
                            if (consentInformation.canRequestAds()) {
                                isAgree = true
                                callBack(true)
                            } else {
                                isAgree = false
                                callBack(false)
                            }
                        }
                    },
                    {
                        Log.e("UMP-欧盟合规", "FormError:${it.errorCode},msg:${it.message}")
                        isAgree = false
                        callBack(false)
                    })
        }
    }
}
