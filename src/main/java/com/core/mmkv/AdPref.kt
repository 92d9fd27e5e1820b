/*
 * Stores advertising bookkeeping in one MMKV-backed store through MyMmkv.get and MyMmkv.set: show
 * counters, limit counts, limit-status flags, last-shown dates and per-item reward-unlock flags.
 * No property has a backing field, so every read goes to the store and every assignment is written
 * at once. An increment such as homeFunAdOpenTimes += 1 is one get followed by one set. Nothing
 * here compares dates, resets counters or checks limits. A getter only returns the stored value or
 * its default, so any such rule is up to the callers.
 */
package com.core.mmkv

object AdPref {
    /**
     * Every key below is read and written under this one store name. Changing it leaves the stored
     * values behind, and every property then returns its default.
     */
    private const val PREF_NAME = "ad_info"

    // 展示过插屏广告的次数
    private const val KEY_COUNT_INTERSTITIAL_SHOWED = "key_count_interstitial_showed"

    // VIP权益保持，上次弹出的时间
    private const val KEY_VIP_RETAIN_LAST_SHOWED_DATE = "key_vip_retain_last_showed_date"

    // 新会员权益弹窗机制（无广告的功能面板） 上次展示权益无广告弹窗的时间
    private const val KEY_NO_ADS_LAST_SHOW_DATE = "key_no_ads_last_show_date"

    // 针对单个权益的广告解锁
    private const val AD_UNLOCK_PRO_PRIVILEGE_ = "ad_unlock_pro_privilege_"

    // 是否是权益的无广告弹窗
    private const val KEY_NO_ADS_REMAIN = "key_no_ads_remain"

    /**
     * The elvis turns a null result from MyMmkv.get into false, so callers never see null here.
     * The Int and Long properties below use the same pattern with their own defaults.
     */
    @JvmStatic
    var showUmpDialog: Boolean
        get() = MyMmkv.get(PREF_NAME, "showUmpDialog", false) ?: false
        set(value) = MyMmkv.set(PREF_NAME, "showUmpDialog", value)

    /**
     * Unlike the counters, this date has no elvis fallback. Callers can receive null as well as
     * the empty-string default when nothing has been stored.
     */
    @JvmStatic
    var openAdvertAdDate: String?
        get() = MyMmkv.get(PREF_NAME, "open_advert_date", "")
        set(value) = MyMmkv.set(PREF_NAME, "open_advert_date", value)

    @JvmStatic
    var open_splash_advert_ad_times: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "open_splash_advert_ad_times",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "open_splash_advert_ad_times", value)

    /**
     * Status values default to 1 while counters default to 0. On an empty store, adStatusSplash
     * reads 1 and open_splash_advert_ad_times reads 0.
     */
    @JvmStatic
    var adStatusSplash: Int
        get() = MyMmkv.get(PREF_NAME, "adStatusSplash", 1) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "adStatusSplash", value)

    /**
     * The storage key is open_home_inter_date, not the property name. Existing data is found only
     * through that exact string.
     */
    @JvmStatic
    var openHomeInterAdDate: String?
        get() = MyMmkv.get(PREF_NAME, "open_home_inter_date", "")
        set(value) = MyMmkv.set(PREF_NAME, "open_home_inter_date", value)

    @JvmStatic
    var adStatusInterstitialHome: Int
        get() = MyMmkv.get(PREF_NAME, "adStatusInterstitialHome", 1) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "adStatusInterstitialHome", value)

    /**
     * This property starts a group with homeTabInterLimitStatus, homeTabInterLimitTimes and
     * openHomeTabInterAdDate: a counter, a status defaulting to 1, a limit defaulting to 0 and a
     * date string defaulting to empty. The check-result, clean-result and full-screen-preview
     * groups below have the same shape.
     */
    @JvmStatic
    var homeTabInterAdOpenTimes: Int
        get() = MyMmkv.get(PREF_NAME, "homeTabInterAdOpenTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "homeTabInterAdOpenTimes", value)

    @JvmStatic
    var homeTabInterLimitStatus: Int
        get() = MyMmkv.get(PREF_NAME, "homeTabInterLimitStatus", 1) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "homeTabInterLimitStatus", value)

    @JvmStatic
    var homeTabInterLimitTimes: Int
        get() = MyMmkv.get(PREF_NAME, "homeTabInterLimitTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "homeTabInterLimitTimes", value)

    @JvmStatic
    var openHomeTabInterAdDate: String?
        get() = MyMmkv.get(PREF_NAME, "openHomeTabInterAdDate", "")
        set(value) = MyMmkv.set(PREF_NAME, "openHomeTabInterAdDate", value)

    /**
     * Stored under the constant declared above. Changing that constant's text would make the count
     * read 0 again.
     */
    @JvmStatic
    var countInterstitialShowed: Int
        get() = MyMmkv.get(
            PREF_NAME,
            KEY_COUNT_INTERSTITIAL_SHOWED,
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, KEY_COUNT_INTERSTITIAL_SHOWED, value)

    /**
     * Also keyed by a constant. It reads false until something sets it.
     */
    @JvmStatic
    var noAdsRemain: Boolean
        get() = MyMmkv.get(PREF_NAME, KEY_NO_ADS_REMAIN, false) ?: false
        set(value) = MyMmkv.set(PREF_NAME, KEY_NO_ADS_REMAIN, value)

    @JvmStatic
    var checkResultAdOpenTimes: Int
        get() = MyMmkv.get(PREF_NAME, "checkResultAdOpenTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "checkResultAdOpenTimes", value)

    @JvmStatic
    var checkResultAdLimitTimes: Int
        get() = MyMmkv.get(PREF_NAME, "checkResultAdLimitTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "checkResultAdLimitTimes", value)

    @JvmStatic
    var checkResultAdLimitStatus: Int
        get() = MyMmkv.get(PREF_NAME, "checkResultAdLimitStatus", 1) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "checkResultAdLimitStatus", value)

    @JvmStatic
    var cleanResultAdOpenTimes: Int
        get() = MyMmkv.get(PREF_NAME, "cleanResultAdOpenTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultAdOpenTimes", value)

    /**
     * The new-user-guide limits use their own keys, so they are counted apart from
     * cleanResultAdLimitTimes and cleanResultAdLimitStatus.
     */
    @JvmStatic
    var newUserGuideCleanResultAdLimitTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "newUserGuideCleanResultAdLimitTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "newUserGuideCleanResultAdLimitTimes", value)

    @JvmStatic
    var newUserGuideCleanResultAdLimitStatus: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "newUserGuideCleanResultAdLimitStatus",
            1
        ) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "newUserGuideCleanResultAdLimitStatus", value)

    @JvmStatic
    var newUserGuideScanAdLimitTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "newUserGuideScanAdLimitTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "newUserGuideScanAdLimitTimes", value)

    @JvmStatic
    var newUserGuideScanAdLimitStatus: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "newUserGuideScanAdLimitStatus",
            1
        ) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "newUserGuideScanAdLimitStatus", value)

    @JvmStatic
    var cleanResultAdLimitTimes: Int
        get() = MyMmkv.get(PREF_NAME, "cleanResultAdLimitTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultAdLimitTimes", value)

    @JvmStatic
    var cleanResultAdLimitStatus: Int
        get() = MyMmkv.get(PREF_NAME, "cleanResultAdLimitStatus", 1) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultAdLimitStatus", value)

    @JvmStatic
    var cleanResultAdOpenDate: String?
        get() = MyMmkv.get(PREF_NAME, "cleanResultAdOpenDate", "")
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultAdOpenDate", value)

    @JvmStatic
    var checkResultAdOpenDate: String?
        get() = MyMmkv.get(PREF_NAME, "checkResultAdOpenDate", "")
        set(value) = MyMmkv.set(PREF_NAME, "checkResultAdOpenDate", value)

    @JvmStatic
    var fullScreenPreviewAdOpenTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "fullScreenPreviewAdOpenTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "fullScreenPreviewAdOpenTimes", value)

    @JvmStatic
    var fullScreenPreviewAdLimitTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "fullScreenPreviewAdLimitTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "fullScreenPreviewAdLimitTimes", value)

    @JvmStatic
    var fullScreenPreviewAdLimitStatus: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "fullScreenPreviewAdLimitStatus",
            1
        ) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "fullScreenPreviewAdLimitStatus", value)

    /**
     * Held as a Long rather than a date string. The default 0L comes back both when nothing is
     * stored and when 0 was stored, so the two cases look the same to a caller.
     */
    @JvmStatic
    var vipRetainLastShowedDate: Long
        get() = MyMmkv.get(PREF_NAME, KEY_VIP_RETAIN_LAST_SHOWED_DATE, 0L) ?: 0L
        set(value) = MyMmkv.set(PREF_NAME, KEY_VIP_RETAIN_LAST_SHOWED_DATE, value)

    /**
     * Same Long-with-0L-default pattern as vipRetainLastShowedDate, under its own constant key.
     */
    @JvmStatic
    var noAdsLastShowDate: Long
        get() = MyMmkv.get(PREF_NAME, KEY_NO_ADS_LAST_SHOW_DATE, 0L) ?: 0L
        set(value) = MyMmkv.set(PREF_NAME, KEY_NO_ADS_LAST_SHOW_DATE, value)

    @JvmStatic
    var fullScreenPreviewAdOpenDate: String?
        get() = MyMmkv.get(PREF_NAME, "fullScreenPreviewAdOpenDate", "")
        set(value) = MyMmkv.set(PREF_NAME, "fullScreenPreviewAdOpenDate", value)

    /**
     * Both result-page flags read false until first set.
     */
    @JvmStatic
    var checkResultAdIsShow: Boolean
        get() = MyMmkv.get(PREF_NAME, "checkResultAdIsShow", false) ?: false
        set(value) = MyMmkv.set(PREF_NAME, "checkResultAdIsShow", value)

    @JvmStatic
    var cleanResultAdIsShow: Boolean
        get() = MyMmkv.get(PREF_NAME, "cleanResultAdIsShow", false) ?: false
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultAdIsShow", value)

    @JvmStatic
    var openHomeFunAdDate: String?
        get() = MyMmkv.get(PREF_NAME, "openHomeFunAdDate", "")
        set(value) = MyMmkv.set(PREF_NAME, "openHomeFunAdDate", value)

    /**
     * Unlike most limit statuses, which default to 1, this one defaults to 0. An empty store
     * therefore gives a different starting value here than for homeTabInterLimitStatus.
     */
    @JvmStatic
    var homeFunctionClickAdLimitStatus: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "homeFunctionClickAdLimitStatus",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "homeFunctionClickAdLimitStatus", value)

    @JvmStatic
    var clickHomeTabTimes: Int
        get() = MyMmkv.get(PREF_NAME, "clickHomeTabTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "clickHomeTabTimes", value)

    @JvmStatic
    var homeFunctionClickAdLimitTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "homeFunctionClickAdLimitTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "homeFunctionClickAdLimitTimes", value)

    @JvmStatic
    var homeFunAdOpenTimes: Int
        get() = MyMmkv.get(PREF_NAME, "homeFunAdOpenTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "homeFunAdOpenTimes", value)

    /**
     * The property name and the storage key differ. Data lives under
     * "cleanResultBackHomeAdOpenTimes", and so does the date below. Renaming the key to match the
     * property would make both read their defaults.
     */
    @JvmStatic
    var templateDetailBackHomeAdOpenTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "cleanResultBackHomeAdOpenTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultBackHomeAdOpenTimes", value)

    @JvmStatic
    var templateDetailBackHomeAdOpenDate: String?
        get() = MyMmkv.get(
            PREF_NAME,
            "cleanResultBackHomeAdOpenDate",
            ""
        )
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultBackHomeAdOpenDate", value)

    /**
     * Also stored under a key unlike its name, "functionStopBackHomeAdOpenTimes". That key shares
     * its prefix with functionStopBackHomeLimitTimes and functionStopBackHomeLimitStatus further
     * down.
     */
    @JvmStatic
    var splashFailIntersititalAdOpenTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "functionStopBackHomeAdOpenTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "functionStopBackHomeAdOpenTimes", value)

    @JvmStatic
    var splashFailIntersititalAdOpenDate: String?
        get() = MyMmkv.get(
            PREF_NAME,
            "functionStopBackHomeAdOpenDate",
            ""
        )
        set(value) = MyMmkv.set(PREF_NAME, "functionStopBackHomeAdOpenDate", value)

    /**
     * This key shares the cleanResultBackHome prefix with the keys used by
     * templateDetailBackHomeAdOpenTimes and templateDetailBackHomeAdOpenDate.
     */
    @JvmStatic
    var cleanResultBackHomeLimitTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "cleanResultBackHomeLimitTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultBackHomeLimitTimes", value)

    @JvmStatic
    var cleanResultBackHomeLimitStatus: Int
        get() = MyMmkv.get(PREF_NAME, "cleanResultBackHomeLimitStatus", 1) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "cleanResultBackHomeLimitStatus", value)

    /**
     * This counter and its date below use keys that match their names.
     */
    @JvmStatic
    var functionPerfectStateAdOpenTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "functionPerfectStateAdOpenTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "functionPerfectStateAdOpenTimes", value)

    @JvmStatic
    var functionPerfectStateClickAdOpenDate: String?
        get() = MyMmkv.get(
            PREF_NAME,
            "functionPerfectStateClickAdOpenDate",
            ""
        )
        set(value) = MyMmkv.set(PREF_NAME, "functionPerfectStateClickAdOpenDate", value)

    @JvmStatic
    var functionStopBackHomeLimitTimes: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "functionStopBackHomeLimitTimes",
            0
        ) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "functionStopBackHomeLimitTimes", value)

    @JvmStatic
    var functionStopBackHomeLimitStatus: Int
        get() = MyMmkv.get(
            PREF_NAME,
            "functionStopBackHomeLimitStatus",
            1
        ) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "functionStopBackHomeLimitStatus", value)

    @JvmStatic
    var clickTemplateBackTimes: Int
        get() = MyMmkv.get(PREF_NAME, "clickTemplateBackTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "clickTemplateBackTimes", value)

    /**
     * This status also defaults to 0, not 1.
     */
    @JvmStatic
    var noAdGuideLimitStatus: Int
        get() = MyMmkv.get(PREF_NAME, "noAdGuideLimitStatus", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "noAdGuideLimitStatus", value)

    /**
     * Declared Int? with no elvis, so a null from the store reaches callers. Assigning null passes
     * null on to MyMmkv.set.
     */
    @JvmStatic
    var pariseStatus: Int?
        get() = MyMmkv.get(PREF_NAME, "parise_status", 0)
        set(value) = MyMmkv.set(PREF_NAME, "parise_status", value)

    /**
     * Stored under the shorter key "adStatusReward", with a default of 1 like the other statuses.
     */
    @JvmStatic
    var adStatusRewardTimes: Int
        get() = MyMmkv.get(PREF_NAME, "adStatusReward", 1) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "adStatusReward", value)

    /**
     * This open counter defaults to 1, unlike the other counters, which start at 0.
     */
    @JvmStatic
    var adStatusRewardOpenTimes: Int
        get() = MyMmkv.get(PREF_NAME, "adStatusRewardOpenTimes", 1) ?: 1
        set(value) = MyMmkv.set(PREF_NAME, "adStatusRewardOpenTimes", value)

    /**
     * Kept under its own key, so it is counted apart from homeTabInterAdOpenTimes and the
     * open_home_inter_date value.
     */
    @JvmStatic
    var open_home_inter_ad_times: Int
        get() = MyMmkv.get(PREF_NAME, "open_home_inter_ad_times", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "open_home_inter_ad_times", value)

    @JvmStatic
    var openingAdvertLimitTimes: Int
        get() = MyMmkv.get(PREF_NAME, "openingAdvertLimitTimes", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "openingAdvertLimitTimes", value)

    @JvmStatic
    var adStatusRewardOpenDate: String?
        get() = MyMmkv.get(PREF_NAME, "adStatusRewardOpenDate", "")
        set(value) = MyMmkv.set(PREF_NAME, "adStatusRewardOpenDate", value)

    /**
     * Builds the key by appending privilegeId to the prefix; id "abc" gives
     * "ad_unlock_pro_privilege_abc". The result is returned as Boolean? with no fallback, and it
     * is false when nothing is stored.
     */
    fun getAdUnlockProPrivilege(
        privilegeId: String
    ): Boolean? {
        return MyMmkv.get(PREF_NAME, "${AD_UNLOCK_PRO_PRIVILEGE_}${privilegeId}", false)
    }

    /**
     * This prefix has no trailing underscore, so material id 12 gives
     * "ad_reward_material_unlock12". A null id turns into the text "null", so every null id shares
     * the one key "ad_reward_material_unlocknull".
     */
    private const val AD_REWARD_MATERIAL_UNLOCK_PRO_PRIVILEGE_ = "ad_reward_material_unlock"
    fun getMaterialRewardAdUnlockProPrivilege(
        mateiralId: Int?
    ): Boolean? {
        return MyMmkv.get(PREF_NAME, "${AD_REWARD_MATERIAL_UNLOCK_PRO_PRIVILEGE_}${mateiralId}", false)
    }

    /**
     * Writes under exactly the key that getAdUnlockProPrivilege reads, so the same privilegeId
     * must be passed to both. The return gives back MyMmkv.set's result.
     */
    fun setAdUnlockProPrivilege(privilegeId: String, isSuccess: Boolean) {
        return MyMmkv.set(PREF_NAME, "${AD_UNLOCK_PRO_PRIVILEGE_}${privilegeId}", isSuccess)
    }
    /**
     * Mirrors getMaterialRewardAdUnlockProPrivilege's key, including the "null" key when
     * mateiralId is null.
     */
    fun setMaterialRewardAdUnlockProPrivilege(mateiralId: Int?, isSuccess: Boolean) {
        return MyMmkv.set(PREF_NAME, "${AD_REWARD_MATERIAL_UNLOCK_PRO_PRIVILEGE_}${mateiralId}", isSuccess)
    }
}
