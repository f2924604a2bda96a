package com.privoza.delta.analytics.metrics.conviva

import com.conviva.sdk.ConvivaSdkConstants

/**
 * ConvivaWrapperApi
 * API methods relevant to controlling Conviva wrapper lifecycle, attaching, detaching or reporting
 * all based on events dispatched by video player
 */
internal interface ConvivaWrapperApi {

    fun startConvivaSession(contentMetadata: ConvivaContentMetadata)

    fun stopConvivaSession()

    fun attachConvivaToPlayer()

    fun detachConvivaFromPlayer()

    fun isConvivaInitialized(): Boolean

    fun setPlayerState(playerState: ConvivaSdkConstants.PlayerState)

    /**
     * Called once per session, on the first transition to playing.
     */
    fun setPlayerDuration(duration: Int)

    fun setPlayerSeekStart(newPosition: Long)

    fun setPlayerBitrateKbps(bitrateKbps: Int)

    /**
     * A null position means the slot type was not recognised.
     */
    fun adStart(adPosition: ConvivaSdkConstants.AdPosition?)

    fun adComplete()

    fun reportError(error: String?, fatal: Boolean)

    fun sendCustomEvent(eventName: String?, data: Map<String, Any?>?)
}
