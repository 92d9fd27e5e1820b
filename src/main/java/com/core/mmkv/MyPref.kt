package com.core.mmkv

/**
 * App-wide flags in the "my_info" store. Each member keeps the form its callers use: a property,
 * or getX()/setX() functions.
 */
object MyPref {
    private const val PREF_NAME = "my_info"

    // The user holds an active Google Play purchase; billing writes it (BillingHook.updateVipConfig).
    @JvmStatic
    var googlePlaySub: Boolean
        get() = MyMmkv.get(PREF_NAME, "googlePlaySub", false) ?: false
        set(value) = MyMmkv.set(PREF_NAME, "googlePlaySub", value)

    // The first-launch guide has not been shown yet; the guide clears it.
    @JvmStatic
    var guideNewUser: Boolean
        get() = MyMmkv.get(PREF_NAME, "guideNewUser", true) ?: true
        set(value) = MyMmkv.set(PREF_NAME, "guideNewUser", value)

    // Billing products could not be fetched, so the VIP entry points are hidden.
    @JvmStatic
    fun getSubFunError(): Boolean = MyMmkv.get(PREF_NAME, "subFunError", false) ?: false

    @JvmStatic
    fun setSubFunError(value: Boolean) = MyMmkv.set(PREF_NAME, "subFunError", value)

    @JvmStatic
    fun isAppFirstRun(): Boolean = MyMmkv.get(PREF_NAME, "appFirstRun", true) ?: true

    @JvmStatic
    fun setAppFirstRun(value: Boolean) = MyMmkv.set(PREF_NAME, "appFirstRun", value)

    // The hidden test toggle of the VIP page. It passes no purchase check: isSuperVip ignores it.
    @JvmStatic
    fun getVipTest(): Boolean = MyMmkv.get(PREF_NAME, "vipTest", false) ?: false

    @JvmStatic
    fun setVipTest(value: Boolean) = MyMmkv.set(PREF_NAME, "vipTest", value)

    // Remote-config value, kept as fetched.
    @JvmStatic
    fun setVipPreReleaseOpenVersion(value: String) =
        MyMmkv.set(PREF_NAME, "vipPreReleaseOpenVersion", value)
}
