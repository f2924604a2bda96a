/*
 * Holds the cast app ids. castAppId is read and written under a lock.
 */
package com.privoza.delta.videoplayer.googlecast.repository

internal object CastOptionsIdProvider {
    @get:Synchronized
    @set:Synchronized
    var castAppId = "00000"

    var testingAppId: String? = null
}
