/*
 * Carries one EPG playback decision to its observers: the authorization result plus player
 * settings, selection type, requesting network and source bundle. The defaults describe a
 * user-selected request with empty settings and no network or bundle.
 */
package com.privoza.delta.epg.viewmodel

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.authentication.videoauthorization.VideoAuthorizationState
import com.privoza.delta.videoplayer.PlayerSettings

@StabilityInferred(parameters = 0)
class EpgVideoPlaybackRequest(
        val authorizationState: VideoAuthorizationState,
        val playerSettings: PlayerSettings = PlayerSettings.EMPTY,
        val epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.UserEpgVideoSelection,
        val networkId: String? = null,
        val bundle: Bundle? = null
)
