/*
 * Handles billing purchase results for the VIP activity on the activity's main-thread launcher. A
 * success shows a toast, logs analytics events chosen by the activity's payFromType and
 * payFromTemplateToolsId, and then calls showVipView. A cancel or failure only shows a toast.
 * Those activity fields are read when the result arrives, so they must be set before a purchase
 * completes.
 */
package com.sollevel.chat.activity

import com.core.base.BaseApplication
import com.core.firebase.StatisticsAgent
import com.dream.billing.interfaces.PurchaseListener
import com.sollevel.chat.R
import com.sollevel.chat.launchOnMain
import es.dmoral.toasty.Toasty

class VipPurchaseListener(private val activity: VipActivityB) :
    PurchaseListener {

    /**
     * Only code is read: 0 means success, 1 means cancel, and any other value means failure. The
     * message and data arguments are ignored.
     */
    override fun onPurchases(code: Int, message: String, data: String) {
        // All handling runs inside the activity's launchOnMain block, so the toasts and the view
        // switch are issued from there rather than directly in the callback.
        activity.launchOnMain {
            when (code) {
                0 -> {
                    Toasty.success(BaseApplication.instance, R.string.subscribe_succeed).show()
                    // total successful payments
                    StatisticsAgent.onFbEvent("\u4ed8\u8d39\u6210\u529f\u6b21\u6570")
                    // Exactly one event from this switch is logged on every success. The second
                    // switch may add another.
                    when (activity.payFromType) {
                        0 -> {
                            // opened on cold start
                            StatisticsAgent.onFbEvent("\u4ed8\u8d39\u843d\u5730\u98752_\u51b7\u542f\u52a8_\u4ed8\u8d39\u6210\u529f\u8bbe\u5907\u6570")
                        }
                        -1 -> {
                            // opened after the free uses ran out
                            StatisticsAgent.onFbEvent("\u4ed8\u8d39\u843d\u5730\u98752_\u514d\u8d39\u6b21\u6570\u7528\u5b8c_\u4ed8\u8d39\u6210\u529f\u8bbe\u5907\u6570")
                        }
                        // The slot number is payFromType minus 30; for example, 33 gives 33 - 31 +
                        // 1 = 3 in the event name.
                        31, 32, 33, 34 -> {
                            // opened from feature slot 1 to 4
                            StatisticsAgent.onFbEvent("\u4ed8\u8d39\u843d\u5730\u9875_\u91d1\u521a\u4f4d" + (activity.payFromType - 31 + 1) + "_\u6f0f\u65972_2_\u6210\u529f\u4ed8\u8d39\u7684\u8bbe\u5907\u6570")
                        }
                        // The template tool id is concatenated as it is, so its string form
                        // becomes part of the event name.
                        35 -> {
                            // opened from a template tool
                            StatisticsAgent.onFbEvent("\u4ed8\u8d39\u843d\u5730\u9875_\u5de5\u5177" + activity.payFromTemplateToolsId + "_\u6f0f\u65972_2_\u6210\u529f\u4ed8\u8d39\u7684\u8bbe\u5907\u6570")
                        }
                        else -> {
                            // opened by the user
                            StatisticsAgent.onFbEvent("\u4ed8\u8d39\u843d\u5730\u98752_\u4e3b\u52a8_\u4ed8\u8d39\u6210\u529f\u8bbe\u5907\u6570")
                        }
                    }
                    // Types 1 to 3 also reach the else branch above, so they log two events. Other
                    // types log nothing here.
                    when (activity.payFromType) {
                        1 -> {
                            // home page
                            StatisticsAgent.onFbEvent("\u9996\u9875_\u4ed8\u8d39\u6210\u529f\u8bbe\u5907\u6570")
                        }
                        2 -> {
                            // chat page
                            StatisticsAgent.onFbEvent("\u5bf9\u8bdd\u9875_\u4ed8\u8d39\u6210\u529f\u8bbe\u5907\u6570")
                        }
                        3 -> {
                            // creation template page
                            StatisticsAgent.onFbEvent("\u521b\u4f5c\u6a21\u7248\u9875_\u4ed8\u8d39\u6210\u529f\u8bbe\u5907\u6570")
                        }
                    }
                    // Runs only on success, after the analytics events are logged.
                    activity.showVipView()
                }
                1 -> {
                    Toasty.normal(BaseApplication.instance, R.string.subscribe_cancel).show()
                }
                else -> {
                    Toasty.normal(BaseApplication.instance, R.string.subscribe_failed).show()
                }
            }
        }
    }

}
