/*
 * Closed set of cast session lifecycle events, each carrying the Session it concerns plus its
 * callback's own detail. That detail is a session id for Started and Resuming, an error code for
 * the two failures, a reason for Suspended, and a wasSuspended flag for Resumed. Ended carries an
 * error and an optional StreamMedia. A when over this type can be exhaustive.
 */
package com.privoza.delta.videoplayer.mpf.cast

import com.valroto.android.video.player.args.StreamMedia
import com.google.android.gms.cast.framework.Session

sealed class FoxCastSessionEvent(val session: Session) {

    class Starting(session: Session) : FoxCastSessionEvent(session)

    class Started(session: Session, val sessionId: String) : FoxCastSessionEvent(session)

    class StartFailed(session: Session, val errorCode: Int) : FoxCastSessionEvent(session)

    class Resuming(session: Session, val sessionId: String) : FoxCastSessionEvent(session)

    class Resumed(session: Session, val wasSuspended: Boolean) : FoxCastSessionEvent(session)

    class ResumeFailed(session: Session, val errorCode: Int) : FoxCastSessionEvent(session)

    class Suspended(session: Session, val reason: Int) : FoxCastSessionEvent(session)

    class Ending(session: Session) : FoxCastSessionEvent(session)

    class Ended(session: Session, val error: Int, val streamMedia: StreamMedia?) : FoxCastSessionEvent(session)

}
