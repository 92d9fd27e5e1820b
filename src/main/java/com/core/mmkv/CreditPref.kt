package com.core.mmkv

/**
 * Credits in the "credit_info" store: the balance, what a reward video grants, the free credits a
 * new user starts with and whether the balance was seeded once.
 */
object CreditPref {
    private const val PREF_NAME = "credit_info"

    @JvmStatic
    fun getCredit(): Int = MyMmkv.get(PREF_NAME, "credit", 0) ?: 0

    @JvmStatic
    fun setCredit(value: Int) = MyMmkv.set(PREF_NAME, "credit", value)

    @JvmStatic
    fun getRewardedIntegral(): Int = MyMmkv.get(PREF_NAME, "rewardedIntegral", 0) ?: 0

    @JvmStatic
    fun setRewardedIntegral(value: Int) = MyMmkv.set(PREF_NAME, "rewardedIntegral", value)

    @JvmStatic
    fun getIntialIntegral(): Int = MyMmkv.get(PREF_NAME, "intialIntegral", 0) ?: 0

    @JvmStatic
    fun setIntialIntegral(value: Int) = MyMmkv.set(PREF_NAME, "intialIntegral", value)

    @JvmStatic
    fun isCreditInit(): Boolean = MyMmkv.get(PREF_NAME, "creditInit", false) ?: false

    @JvmStatic
    fun setCreditInit(value: Boolean) = MyMmkv.set(PREF_NAME, "creditInit", value)
}
