/*
 * Singleton no-argument function whose invoke does nothing when called.
 */
package com.sollevel.chat.activity

internal object VipActivityBBackPressedAction : () -> Unit {

    override fun invoke() {
    }
}
