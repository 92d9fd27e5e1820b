package com.sollevel.chat.activity

import kotlinx.coroutines.CoroutineScope

/**
 * The manage-subscription click of VipActivityB, run by launchOnIO: the page's onCancelSubscriptionClick.
 */
class SubCancelAction(private val activity: VipActivityB) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.onCancelSubscriptionClick()
}
