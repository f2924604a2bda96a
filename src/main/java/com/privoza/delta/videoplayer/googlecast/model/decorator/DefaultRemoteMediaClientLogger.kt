/*
 * Writes a snapshot of a Cast RemoteMediaClient's state to the debug log, between start and end
 * marker lines under one tag. logRemoteMediaClient goes from the client to its media status, then
 * to the status's video info, and passes each value to logProperty, which prints it as "name =
 * value" behind the optional prefix. Each nested level is read only when its parent is non-null,
 * so a null client logs just the markers and "remoteMediaClient = null".
 */
package com.privoza.delta.videoplayer.googlecast.model.decorator

import com.google.android.gms.cast.framework.media.RemoteMediaClient

import org.json.JSONException

import timber.log.Timber

@Suppress("DEPRECATION")
class DefaultRemoteMediaClientLogger : RemoteMediaClientLogger {

    /**
     * Every line in this class is logged under this tag, which lets the whole dump be filtered as
     * one block.
     */
    private val TAG = "ClientLogger"

    /**
     * The JSONException comes from toString(2) on the current item's JSON.
     */
    @Throws(JSONException::class)
    override fun logRemoteMediaClient(client: RemoteMediaClient?, additionalInfo: String?) {
        Timber.tag(TAG).d("<-------------------------------start--------------------------------->")

        client?.apply {
            logProperty(mediaInfo, "mediaInfo", additionalInfo)
            logProperty(namespace, "namespace", additionalInfo)
            // The indent of 2 prints the current item as multi-line JSON; the loading item below
            // is passed as a JSONObject, so it prints on one line.
            logProperty(currentItem?.toJson()?.toString(2), "currentItem", additionalInfo)
            logProperty(idleReason, "idleReason", additionalInfo)
            logProperty(isBuffering, "isBuffering", additionalInfo)
            logProperty(loadingItem?.toJson(), "loadingItem", additionalInfo)
            logProperty(mediaQueue, "mediaQueue", additionalInfo)
            logProperty(mediaStatus, "mediaStatus", additionalInfo)
            // Inside apply, bare names such as isMute and customData resolve to MediaStatus
            // members.
            mediaStatus?.apply {
                logProperty(activeTrackIds, "mediaStatus.activeTrackIds", additionalInfo)
                logProperty(adBreakStatus, "mediaStatus.adBreakStatus", additionalInfo)
                logProperty(currentAdBreak, "mediaStatus.currentAdBreak", additionalInfo)
                logProperty(currentItemId, "mediaStatus.currentItemId", additionalInfo)
                logProperty(isMute, "mediaStatus.isMute", additionalInfo)
                logProperty(videoInfo, "mediaStatus.videoInfo", additionalInfo)
                videoInfo?.apply {
                    logProperty(hdrType, "mediaStatus.videoInfo.hdrType", additionalInfo)
                    logProperty(height, "mediaStatus.videoInfo.height", additionalInfo)
                    logProperty(width, "mediaStatus.videoInfo.width", additionalInfo)
                }
                logProperty(customData, "mediaStatus.customData", additionalInfo)
            }
            logProperty(playerState, "playerState", additionalInfo)
            logProperty(hasMediaSession(), "hasMediaSession", additionalInfo)
            logProperty(streamDuration, "streamDuration", additionalInfo)
            logProperty(isPlayingAd, "isPlayingAd", additionalInfo)
        }
        // This runs outside the null check, so a null client still produces one line.
        logProperty(client, "remoteMediaClient", additionalInfo)

        Timber.tag(TAG).d("<-------------------------------end--------------------------------->")
    }

    /**
     * Example: additionalInfo "seek", propertyName "isBuffering", value true logs "seek:
     * isBuffering = true"; with null additionalInfo it logs "isBuffering = true", and a null value
     * prints as "null".
     */
    private fun logProperty(value: Any?, propertyName: String? = null, additionalInfo: String? = null) {
        val info = additionalInfo?.plus(": ")
        val safeInfo = info ?: ""
        Timber.tag(TAG).d("%s%s = %s", safeInfo, propertyName, value)
    }
}
