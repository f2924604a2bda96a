/*
 * Wraps one OMID ad session, plus the video and ad event objects created from it, and turns player
 * milestones into OMID calls. start() must come first: it opens the session, reports the loaded
 * properties, then the start with duration and volume, then the impression. Pause, resume,
 * quartile and click events may follow, and stop() sends completion and finishes the session.
 */
package com.privoza.delta.analytics.metrics.openmeasurement

import com.iab.omid.library.fox.adsession.AdEvents
import com.iab.omid.library.fox.adsession.AdSession
import com.iab.omid.library.fox.adsession.video.InteractionType
import com.iab.omid.library.fox.adsession.video.Position
import com.iab.omid.library.fox.adsession.video.VastProperties
import com.iab.omid.library.fox.adsession.video.VideoEvents

class OMSession(private val session: AdSession) {

    companion object {
        // Player volume reported to Open Measurement when the video starts.
        private const val VOLUME_LEVEL: Float = 1.0f
    }

    /**
     * Both event objects are created in the constructor, so they exist before start() calls
     * session.start().
     */
    private val videoEvents: VideoEvents = VideoEvents.createVideoEvents(session)
    private val adEvents = AdEvents.createAdEvents(session)

    fun start(position: Position, duration: Float) {
        session.start()
        // Describes the ad as non-skippable and not autoplayed, at the given break position.
        val vastProps = VastProperties.createVastPropertiesForNonSkippableVideo(false, position)

        videoEvents.loaded(vastProps)
        videoEvents.start(duration, VOLUME_LEVEL)
        adEvents.impressionOccurred()
    }

    fun sendSessionPaused() {
        videoEvents.pause()
    }

    fun sendSessionResumed() {
        videoEvents.resume()
    }

    fun sendSessionInteraction() {
        videoEvents.adUserInteraction(InteractionType.CLICK)
    }

    fun sendFirstQuartile() {
        videoEvents.firstQuartile()
    }

    fun sendMidpoint() {
        videoEvents.midpoint()
    }

    fun sendThirdQuartile() {
        videoEvents.thirdQuartile()
    }

    fun stop() {
        // Completion is sent while the session is still open, and finish comes after it.
        videoEvents.complete()
        session.finish()
    }
}
