package com.valroto.android.video.player.yospace

import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import vast2.EventListener
import vast2.PlaybackSession
import vast2.SessionFactory
import vast2.VodAdRequest

/**
 * Chooses the session path by stream type. Only live types return a usable manifest right away.
 */
object YospaceSession {
    /**
     * Use this function to create a Yospace Session Manifest.
     *
     * @param manifestUrl for the video you are trying to play
     * @param mode is the stream type
     * @param properties of the player
     * @param eventListener is the listener you wish to notify when ads are about to play or in the case of
     * metadata, when to update the metadata
     * @return The constructed manifest for live streams, this can fail and return the original manifest.
     * VOD sessions return "deadend" and unknown stream types return "null".
     */
    @JvmStatic
    fun sessionCreate(
        manifestUrl: String?,
        mode: PlaybackSession.StreamType,
        properties: PlaybackSession.SessionProperties,
        eventListener: EventListener,
    ): String {
        // Logs a warning before rejecting, so a null URL is always reported as an exception, never
        // as a fallback string.
        if(manifestUrl == null) {
            FoxLogger.yospaceWarningLog("Cannot create Yospace Session. Manifest URL is null!")
            throw IllegalArgumentException("Manifest URL cannot be null")
        }

        when (mode) {
            PlaybackSession.StreamType.LIVE, PlaybackSession.StreamType.DVRLIVE -> {
                val sessionManifest = SessionFactory.create(
                    manifestUrl,
                    mode,
                    properties,
                    eventListener
                )
                // A failed live session falls back to the unproxied manifest, so playback goes
                // ahead without ad insertion.
                if (sessionManifest != null) {
                    FoxLogger.yospaceDebugLog("Yospace Session for LIVE or LIVEDVR created successfully with proxied manifest: $sessionManifest")
                    return sessionManifest
                } else {
                    FoxLogger.yospaceWarningLog("Unable to create Yospace Session, returning manifest: $manifestUrl")
                    return manifestUrl
                }
            }
            PlaybackSession.StreamType.VOD -> {
                // The VOD request loads asynchronously and its return value is not used. The
                // caller gets the "deadend" string instead, and the proxied manifest comes later
                // through the listener.
                val sessionManifest = VodAdRequest.loadAsync(
                    manifestUrl,
                    properties,
                    eventListener
                )
                FoxLogger.yospaceDebugLog("Yospace Session for MCVOD created successfully waiting on proxymanifest")
            }
            else -> {
                FoxLogger.yospaceWarningLog("Unable to create Yospace Session, Unknown Session Type")
                return "null"
            }
        }
        return "deadend"
    }
}
