/*
 * Stores subscription product ids and commercialization switches. Each property is delegated to
 * MyMmkv.MmkvDelegate under the shared PREF_NAME store, with its own key and default. Only
 * configureSkuByCountry defaults to a JSON object, with keys vip_first_sku, vip_second_sku,
 * vip_lifetime_sku and vip_guide; the other String ids default to empty.
 */
package com.sollevel.chat.mmkv

import com.core.mmkv.MyMmkv

object VipPref {
    private const val PREF_NAME = "vip_info"

    //配置的连续订阅商品id
    var vipFirstSku: String by MyMmkv.MmkvDelegate(PREF_NAME, "vipFirstSku", "")

    var vipSecondSku: String by MyMmkv.MmkvDelegate(PREF_NAME, "vipSecondSku", "")
    var vipSecondSkuNew: String by MyMmkv.MmkvDelegate(PREF_NAME, "vipSecondSkuNew", "")
    var vipLifeTimeSku: String by MyMmkv.MmkvDelegate(PREF_NAME, "vipLifeTimeSku", "")

    var vipGuideSku: String by MyMmkv.MmkvDelegate(PREF_NAME, "vipGuideSku", "")

    //商业化逻辑
    var commercializationLogic: Int by MyMmkv.MmkvDelegate(PREF_NAME, "commercializationLogic", 0)
    /**
     * Defaults to 1, while the other Int settings here default to 0.
     */
    var vipPageABTest: Int by MyMmkv.MmkvDelegate(PREF_NAME, "vipPageABTest", 1)
    var commercializationLogicTimes: Int by MyMmkv.MmkvDelegate(PREF_NAME, "commercializationLogicTimes", 0)

    //根据不同国家分配商品id
    var configureSkuByCountry: String by MyMmkv.MmkvDelegate(
        PREF_NAME,
        "configureSkuByCountry",
        "{\"vip_first_sku\":\"kmatrix.chatgpt.week.1.99\",\n" +
                "            \"vip_second_sku\":\"kmatrix.chatgpt.month.5.99_3\",\n" +
                "            \"vip_lifetime_sku\":\"kmatrix.chatpgt.lifetime.29.99\",\n" +
                "            \"vip_guide\":\"kmatrix.chatgpt.month.9.99\"}"
    )

}
