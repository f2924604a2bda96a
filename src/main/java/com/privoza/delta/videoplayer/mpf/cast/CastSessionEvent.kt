/*
 * Models cast session lifecycle callbacks as a closed family of event types. Each subtype carries
 * the session plus the extra argument its callback supplies, so a when over the sealed class can
 * cover every case.
 */
package com.privoza.delta.videoplayer.mpf.cast

import com.valroto.android.video.player.args.StreamMedia
import com.google.android.gms.cast.framework.CastSession

/**
 * The session is private to the base class, so code outside can read only each subtype's own
 * public fields, not the session.
 */
internal sealed class CastSessionEvent(private val session: CastSession) {

    /**
     * Both the error code and the possibly null media come straight from the ended callback.
     */
    class SessionEnded internal constructor(session: CastSession, val errorCode: Int, val media: StreamMedia?) :
        CastSessionEvent(session)

    class SessionEnding internal constructor(session: CastSession) : CastSessionEvent(session)

    class SessionResumeFailed internal constructor(session: CastSession, val errorCode: Int) :
        CastSessionEvent(session)

    class SessionResumed internal constructor(session: CastSession, val resumed: Boolean) :
        CastSessionEvent(session)

    class SessionResuming internal constructor(session: CastSession, val sessionId: String) :
        CastSessionEvent(session)

    class SessionStartFailed internal constructor(session: CastSession, val errorCode: Int) :
        CastSessionEvent(session)

    class SessionStarted internal constructor(session: CastSession, val sessionId: String) :
        CastSessionEvent(session)

    class SessionStarting internal constructor(session: CastSession) : CastSessionEvent(session)

    class SessionSuspended internal constructor(session: CastSession, val suspendReason: Int) :
        CastSessionEvent(session)
}
