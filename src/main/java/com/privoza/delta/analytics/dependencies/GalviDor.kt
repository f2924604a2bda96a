/*
 * Process-wide holder that forwards each Bridge property to the instance given to setCallbacks.
 * setCallbacks must run before either property is read, or an IllegalStateException is thrown. A
 * later call replaces the earlier bridge.
 */
package com.privoza.delta.analytics.dependencies

import kotlin.jvm.JvmStatic

object GalviDor : Bridge {

    private var galviDor: Bridge? = null

    @JvmStatic
    fun setCallbacks(galviDorCallbacks: Bridge) {
        galviDor = galviDorCallbacks
    }

    override val authManagerBridge: AuthManagerAnalytics
        get() = galviDor?.authManagerBridge ?: throw IllegalStateException("Bridge has not be set")

    override val torleRioFacadeBridge: TorleRioFacadeAnalytics
        get() = galviDor?.torleRioFacadeBridge ?: throw IllegalStateException("Bridge has not be set")
}
