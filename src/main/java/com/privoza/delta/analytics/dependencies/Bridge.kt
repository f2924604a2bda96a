/*
 * Groups the two dependency interfaces that analytics code reaches through one object.
 */
package com.privoza.delta.analytics.dependencies

interface Bridge {
    val authManagerBridge: AuthManagerAnalytics
    val torleRioFacadeBridge: TorleRioFacadeAnalytics
}
