/*
 * Immutable snapshot of cast state that combines connection, session, media info, cast context,
 * pending playback and player status in one value; copy() produces updated snapshots.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.privoza.delta.common.model.Status
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.MediaInfoResult
import com.privoza.delta.videoplayer.googlecast.model.facade.CastContextResult
import com.privoza.delta.videoplayer.googlecast.model.facade.CastSessionResult
import com.privoza.delta.videoplayer.googlecast.model.facade.PendingPlayback

data class CastData(
    val connectedState: CastConnectedState,
    val sessionResult: CastSessionResult,
    val mediaInfoResult: Status<MediaInfoResult>,
    val castContextResult: CastContextResult,
    val pendingPlayback: PendingPlayback,
    val playerStatus: PlayerStatus?
) {
    companion object {
        /**
         * Initial state: not initialized, with no session or context and nothing pending; media
         * info is Loading rather than empty, and playerStatus, the only nullable field, is null.
         */
        val EMPTY: CastData = CastData(
            connectedState = CastConnectedState.NotInitialized,
            sessionResult = CastSessionResult.NoSession,
            mediaInfoResult = Status.Loading,
            castContextResult = CastContextResult.NoCastContext,
            pendingPlayback = PendingPlayback.None,
            playerStatus = null
        )
    }
}
