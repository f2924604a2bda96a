/*
 * Reports whether TorleRio is active, plus a facade time as Long.
 */
package com.privoza.delta.analytics.dependencies

interface TorleRioFacadeAnalytics {
    val isTorleRioActive: Boolean
    val torleRioFacadeTime: Long
}
