/*
 * Holds the IMA listeners for a stream request and routes their results to callbacks and a player
 * that callers assign through the overridden properties. When IMA reports a loaded stream manager,
 * adsLoadedListener keeps it, registers the event and error listeners on it, initializes it and
 * reports the stream id; ad events are then converted and dispatched to foxPlayer, and errors fail
 * both callbacks. Callbacks and player should be set before loading starts, because one still null
 * when needed only produces a warning log and the result is dropped.
 */
package com.valroto.android.video.player.api.ima.listeners

import com.valroto.android.video.player.api.ima.loaders.ImaStreamIdCallback
import com.valroto.android.video.player.api.ima.loaders.ImaStreamUrlCallback
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.logger.imaWarningLog
import com.valroto.android.video.player.loaders.ImaFoxPlayerSettable
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.type.EventPlayer
import com.valroto.android.video.player.type.IFoxPlayer

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager

internal class FoxImaAdListeners : ImaStreamIdCallback, ImaFoxPlayerSettable, ImaStreamUrlCallback {
    override var imaStreamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback? = null
    override var imaStreamUrlCallback: ImaStreamIdLoader.ImaStreamUrlCallback? = null
    override var foxPlayer: IFoxPlayer? = null
    /**
     * Assigned by adsLoadedListener when a stream manager arrives.
     */
    internal var imaStreamManager: StreamManager? = null

    /**
     * Lazy, so each listener is a single instance for the life of this object; a load event
     * without a stream manager returns early without calling either callback.
     */
    val adsLoadedListener: AdsLoader.AdsLoadedListener by lazy {
        AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
            imaDebugLog("onAdsManagerLoaded")

            val adsManager = adsManagerLoadedEvent.streamManager ?: return@AdsLoadedListener

            imaStreamManager = adsManager

            adsManager.addAdEventListener(adEventListener)

            // addAdErrorListener is used to register our ad error listener.
            adsManager.addAdErrorListener(adErrorListener)

            // init runs before onSuccess and only when a stream id exists; a null id reports
            // failure to the stream id callback instead.
            adsManager.streamId?.let { streamId ->
                imaDebugLog("adsLoadedListener -> Success -> StreamId: $streamId")
                adsManager.init()

                imaStreamIdCallback?.onSuccess(streamId)
                    ?: imaWarningLog("adsLoadedListener -> ImaStreamIdCallback is null. Ensure that the callback has been set before attempting to access the onSuccess() method")
            } ?: imaStreamIdCallback?.onFailure("Failed to obtain the streamId from the IMA SDK")
                ?: imaWarningLog("adsLoadedListener -> ImaStreamIdCallback is null. Ensure that the callback has been set before attempting to access the onFailure() method")
        }
    }

    val adEventListener: AdEvent.AdEventListener by lazy {
        AdEvent.AdEventListener { adEvent ->
            val fmEventPlayer: EventPlayer? = foxPlayer
            if (fmEventPlayer != null) {
                fmEventPlayer.dispatchAdEvent(adEvent.createFoxAdEvent())
            } else {
                imaWarningLog("adEventListener -> FoxPlayer is null. Ensure that FoxPlayer has been set before attempting to access it")
            }
        }
    }

    val adErrorListener: AdErrorEvent.AdErrorListener by lazy {
        AdErrorEvent.AdErrorListener { adErrorEvent ->
            imaDebugLog("onAdError: $adErrorEvent")

            // Every error fails both callbacks with the same generic message, so the error details
            // survive only in the debug log above.
            imaStreamIdCallback?.onFailure("Something went wrong!")
                ?: imaWarningLog("adErrorListener -> ImaStreamIdCallback is null. Ensure that the callback has been set before attempting to access the method")

            imaStreamUrlCallback?.onFailure("Something went wrong!")
                ?: imaWarningLog("adErrorListener -> ImaStreamUrlCallback is null. Ensure that the callback has been set before attempting to access the method")
        }
    }
}
