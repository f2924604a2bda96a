/*
 * Groups the connection, session, media-info, cast-context, pending-playback and player-status
 * values into one immutable snapshot, with a shared default instance for the starting state.
 */
package cast2

import app.result.Status2
import castconnection.ConnectedState
import p10.CastState
import com.privoza.delta.videoplayer.googlecast.model.facade.PendingPlayback
import caststate.Network2

data class CastData (
    val connectedState: ConnectedState,
    val sessionResult: Network2,
    val mediaInfoResult: Status2,
    val castContextResult: CastState,
    val pendingPlayback: PendingPlayback,
    val playerStatus: ChannelItemMapper?
) {
    companion object CastDataCompanion {
        /**
         * Starting snapshot: connection and session are initial, media info is loading, casting is
         * unavailable, there is no pending playback and there is no player status.
         */
        private val DEFAULT: CastData = CastData(
                ConnectedState.Initial,
                Network2.Initial,
                Status2.LoadingStatus,
                CastState.CastUnavailable,
                PendingPlayback.None,
                null as ChannelItemMapper?
            )

        /**
         * Gives Java callers a static accessor; every call returns the same DEFAULT instance.
         */
        @JvmStatic
        fun getDEFAULT(): CastData {
            return DEFAULT
        }
    }
}
