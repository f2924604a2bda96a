/*
 * Turns cast callbacks from the player's expanded-controls listener interfaces into values pushed
 * onto five relays, one per kind of event, so consumers can subscribe instead of implementing
 * those interfaces. Each override wraps its arguments in one value and calls accept on the
 * matching relay, with no filtering or state of its own. All nine session callbacks share
 * sessionRelay, so subscribers tell session phases apart by the CastSessionEvent subtype.
 */
package com.privoza.delta.videoplayer.mpf.cast

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import relay.Relay
import relay.RelaySubject

@Suppress("UNCHECKED_CAST")
internal class CastEventRelay :
    FoxCastRemoteMediaClientCallback,
    FoxCastStateListener,
    FoxCastSessionManagerListener,
    FoxCastRemoteMediaClientProgressListener,
    FoxCastMessageReceivedCallback {

    /**
     * Carries Unit because the status callback has no arguments, so each emission only signals
     * that an update happened.
     */
    val statusRelay: Relay<Unit> = RelaySubject.create()
    /**
     * The integer state is forwarded unchanged, and subscribers must interpret it themselves.
     */
    val stateRelay: Relay<Int> = RelaySubject.create()
    val sessionRelay: Relay<CastSessionEvent> = RelaySubject.create()
    val progressRelay: Relay<ProgressUpdate> = RelaySubject.create()
    val messageRelay: Relay<FoxCastMessage> = RelaySubject.create()

    override fun onFoxCastStatusUpdated() = statusRelay.accept(Unit)

    override fun onFoxCastStateChanged(state: Int) = stateRelay.accept(state)

    override fun onFoxCastSessionStarting(session: CastSession) {
        sessionRelay.accept(CastSessionEvent.SessionStarting(session))
    }

    override fun onFoxCastSessionStarted(session: CastSession, sessionId: String) {
        sessionRelay.accept(CastSessionEvent.SessionStarted(session, sessionId))
    }

    override fun onFoxCastSessionStartFailed(session: CastSession, error: Int) {
        sessionRelay.accept(CastSessionEvent.SessionStartFailed(session, error))
    }

    override fun onFoxCastSessionEnding(session: CastSession) {
        sessionRelay.accept(CastSessionEvent.SessionEnding(session))
    }

    /**
     * The ended event keeps streamMedia, which may be null, alongside the error code.
     */
    override fun onFoxCastSessionEnded(session: CastSession, error: Int, streamMedia: StreamMedia?) {
        sessionRelay.accept(CastSessionEvent.SessionEnded(session, error, streamMedia))
    }

    override fun onFoxCastSessionResuming(session: CastSession, sessionId: String) {
        sessionRelay.accept(CastSessionEvent.SessionResuming(session, sessionId))
    }

    override fun onFoxCastSessionResumed(session: CastSession, wasSuspended: Boolean) {
        sessionRelay.accept(CastSessionEvent.SessionResumed(session, wasSuspended))
    }

    override fun onFoxCastSessionResumeFailed(session: CastSession, error: Int) {
        sessionRelay.accept(CastSessionEvent.SessionResumeFailed(session, error))
    }

    override fun onFoxCastSessionSuspended(session: CastSession, reason: Int) {
        sessionRelay.accept(CastSessionEvent.SessionSuspended(session, reason))
    }

    /**
     * Progress and duration travel together in one ProgressUpdate, so a subscriber always reads
     * both values from the same callback.
     */
    override fun onFoxCastProgressUpdated(progress: Long, duration: Long) {
        progressRelay.accept(ProgressUpdate(progress, duration))
    }

    /**
     * All three arguments are nullable and are forwarded as they are, so subscribers to
     * messageRelay must handle nulls in FoxCastMessage.
     */
    override fun onFoxCastMessageReceived(castDevice: CastDevice?, namespace: String?, message: String?) {
        messageRelay.accept(FoxCastMessage(castDevice, namespace, message))
    }
}
