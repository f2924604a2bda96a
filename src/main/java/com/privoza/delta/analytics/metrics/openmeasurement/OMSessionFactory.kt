/*
 * Builds an OMSession for a player view and verification data, or returns null.
 */
package com.privoza.delta.analytics.metrics.openmeasurement

import android.view.View

interface OMSessionFactory {

    fun createSession(
        playerView: View?,
        vendor: String?,
        jsResource: String?,
        verificationParams: String?
    ): OMSession?
}
