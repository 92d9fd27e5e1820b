package com.sollevel.chat.billing

import java.io.Serializable

/**
 * 保存订阅商品数据
 *
 * @property productId String
 * @property endTime Long
 * @constructor
 */
class PurchasesBean(var productId: String = "") : Serializable {
    /**
     * Stays 0 until set; the constructor fills only productId.
     */
    var endTime:Long = 0
}
