/*
 * Records a statistics event unless payFromType is -1 or 0, reads the current VIP purchase's
 * product ID, then opens subscription management for it on the main context.
 */
package com.sollevel.chat.activity

import com.core.firebase.StatisticsAgent
import com.sollevel.chat.billing.SubscriptionManager
import com.sollevel.chat.withMainContext

suspend fun VipActivityB.onCancelSubscriptionClick() {
    if (payFromType != -1 && payFromType != 0) {
        StatisticsAgent.onFbEvent("付费落地页2_主动_点击取消订阅的设备数")
    }
    val productId = SubscriptionManager.getVipPurchaseInfo().productId
    withMainContext {
        SubscriptionManager.jumpSubscription(this@onCancelSubscriptionClick, productId, payFromType)
    }
}
