/*
 * Turns cast callbacks from the expanded-controls activity's listener interfaces into Rx streams.
 * Each callback wraps its arguments in a value and pushes it into one of five PublishRelays, which
 * subscribers in this package read. A PublishRelay keeps no history, so anything emitted before a
 * subscriber attaches is lost to it. A relay also has no terminal events, so its stream never
 * completes or errors. Values are emitted on whatever thread invoked the callback.
 */
package com.privoza.delta.videoplayer.mpf.cast

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.Session
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

class RelayingCastEventSource :
        CastEventSource,
        FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback,
        FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener,
        FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener,
        FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener,
        FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback {

    /**
     * Carries no data; a subscriber learns only that a status update happened, not what changed.
     */
    internal val foxCastStatusUpdatedRelay: Relay<Unit> = PublishRelay.create()
    /**
     * Forwards the raw integer state unchanged, with no mapping or filtering.
     */
    internal val foxCastStateChangedRelay: Relay<Int> = PublishRelay.create()
    /**
     * All nine session callbacks share this one relay, so subscribers tell them apart by the
     * event's subtype and see them in the order the callbacks fired.
     */
    internal val foxCastSessionEventRelay: Relay<FoxCastSessionEvent> = PublishRelay.create()
    /**
     * Progress and duration arrive together in one value, both in milliseconds as the callback
     * names them.
     */
    internal val foxCastProgressUpdated: Relay<FoxCastProgress> = PublishRelay.create()
    /**
     * Device, namespace and message may each be null and are passed on unchecked, so subscribers
     * must handle nulls.
     */
    internal val foxCastMessagedReceived: Relay<FoxCastMessage> = PublishRelay.create()

    override fun onFoxCastStatusUpdated() {
        foxCastStatusUpdatedRelay.accept(Unit)
    }

    override fun onFoxCastStateChanged(newState: Int) {
        foxCastStateChangedRelay.accept(newState)
    }

    override fun onFoxCastSessionStarting(session: Session) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.Starting(session)))
    }

    override fun onFoxCastSessionStarted(session: Session, sessionId: String) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.Started(session, sessionId)))
    }

    override fun onFoxCastSessionStartFailed(session: Session, error: Int) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.StartFailed(session, error)))
    }

    override fun onFoxCastSessionEnding(session: Session) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.Ending(session)))
    }

    /**
     * Unlike the other session events, this one can carry the media that was playing, which may be
     * null.
     */
    override fun onFoxCastSessionEnded(session: Session, error: Int, streamMedia: StreamMedia?) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.Ended(session, error, streamMedia)))
    }

    override fun onFoxCastSessionResuming(session: Session, sessionId: String) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.Resuming(session, sessionId)))
    }

    override fun onFoxCastSessionResumed(session: Session, wasSuspended: Boolean) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.Resumed(session, wasSuspended)))
    }

    override fun onFoxCastSessionResumeFailed(session: Session, error: Int) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.ResumeFailed(session, error)))
    }

    override fun onFoxCastSessionSuspended(session: Session, reason: Int) {
        foxCastSessionEventRelay.accept((FoxCastSessionEvent.Suspended(session, reason)))
    }

    override fun onFoxCastProgressUpdated(progressMs: Long, durationMs: Long) {
        foxCastProgressUpdated.accept(FoxCastProgress(progressMs, durationMs))
    }

    override fun onFoxCastMessageReceived(castDevice: CastDevice?, namespace: String?, message: String?) {
        foxCastMessagedReceived.accept(FoxCastMessage(castDevice, namespace, message))
    }
}
