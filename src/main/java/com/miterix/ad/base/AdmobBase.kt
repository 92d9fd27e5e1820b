/*
 * Common base holding the placement ID, an optional load listener and the analytics hooks that
 * subclasses implement and the banner loader calls; mPalcementId must be set before a load because
 * the loader reads it as the unit ID.
 */
package com.miterix.ad.base

import com.google.android.gms.ads.AdRequest
import com.miterix.ad.listener.IAdLoadInterface

abstract class AdmobBase {

    private var loadListener: IAdLoadInterface? = null

    fun getLoadListener(): IAdLoadInterface? {
        return loadListener
    }

    fun setLoadListener(loadListener: IAdLoadInterface) {
        this.loadListener = loadListener
    }

    protected abstract fun eventAdFail()

    protected abstract fun eventAdSuccess()

    protected abstract fun eventAdShow()

    protected abstract fun eventAdDismiss()

    protected abstract fun eventAdClick()

    protected abstract fun getDefaultPalcementId(): String

    protected var mPalcementId = ""

    /**
     * Builds a new default request on every read.
     */
    protected val adRequest: AdRequest
        get() {
            val builder = AdRequest.Builder()
            return builder.build()
        }

    fun getPlacementId(): String {
        return mPalcementId
    }

    // Load status hook; currently does nothing.
    protected fun toast(status: String) {
    }
}
