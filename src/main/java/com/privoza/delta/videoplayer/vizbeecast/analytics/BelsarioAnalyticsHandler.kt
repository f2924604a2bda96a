package com.privoza.delta.videoplayer.vizbeecast.analytics

import timber.log.Timber
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioScreen

/**
 * Records the Belsario cast session's analytics points that [BelsarioWrapper] reports: connecting,
 * connected to a screen, disconnected, and the start of a video on the screen. It is built without
 * any analytics sink, so each point is written to the log.
 */
class BelsarioAnalyticsHandler {

    fun onConnecting() {
        Timber.tag(TAG).d("Cast session connecting")
    }

    fun onConnectedToScreen(belsarioScreen: BelsarioScreen?) {
        // The screen is null when the session has none attached yet.
        Timber.tag(TAG).d("Cast session connected to %s", belsarioScreen?.screenInfo?.friendlyName)
    }

    fun onDisconnect() {
        Timber.tag(TAG).d("Cast session disconnected")
    }

    fun onVideoStart(videoStatus: VideoStatus) {
        Timber.tag(TAG).d("Cast video started: guid = %s title = %s live = %s", videoStatus.guid, videoStatus.title, videoStatus.isStreamLive)
    }

    companion object {
        private const val TAG = "BelsarioAnalyticsHandler"
    }
}
