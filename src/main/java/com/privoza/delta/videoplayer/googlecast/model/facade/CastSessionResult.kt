/*
 * Wraps a nullable CastSession as either NoSession or Available, so observers can tell whether a
 * usable session exists.
 */
package com.privoza.delta.videoplayer.googlecast.model.facade

import com.google.android.gms.cast.framework.CastSession

/**
 * Supplies the [CastSession] required to interact with the Google Cast SDK.
 */
sealed class CastSessionResult(open val castSession: CastSession?) {

    object NoSession : CastSessionResult(null) {
        override fun toString(): String {
            return "NoSession"
        }
    }

    class Available(override val castSession: CastSession) : CastSessionResult(castSession) {
        override fun toString(): String {
            return "Available"
        }
    }

    companion object {
        fun from(castSession: CastSession?): CastSessionResult {
            return when {
                castSession == null -> NoSession
                // A session that is disconnecting or disconnected counts as absent, so Available
                // only wraps a session that is neither.
                castSession.isDisconnecting || castSession.isDisconnected -> NoSession
                else -> Available(castSession)
            }
        }
    }
}
