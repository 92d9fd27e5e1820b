package com.sollevel.chat.activity

import kotlinx.coroutines.CoroutineScope

/**
 * The restore-purchases click of VipActivityB, run by launchOnIO: the page's restoreVipStatus.
 */
class VipFlowAction(private val activity: VipActivityB) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.restoreVipStatus()
}
