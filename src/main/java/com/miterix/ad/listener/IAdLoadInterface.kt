package com.miterix.ad.listener

/**
 * Contract with two no-argument load hooks, reLoad and nextLoad.
 */
interface IAdLoadInterface {

    fun reLoad()

    fun nextLoad()
}
