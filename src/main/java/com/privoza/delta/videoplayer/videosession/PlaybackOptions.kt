package com.privoza.delta.videoplayer.videosession

import android.os.Parcelable
import com.privoza.delta.common.navigation.NavigationOrigin
import kotlinx.android.parcel.Parcelize

/**
 * Object is used as a wrapper for video playback options during video session creation.
 *
 * @param navigationOrigin Optional - Origin of navigation to start video session
 * @param isAutoPlay Optional - Flag to set auto-play on video session
 * @param isFoxLocalChannelContent Optional - Flag to check content is for local station channel
 * @param startPosition Optional - Start position for playback.
 */
@Parcelize
data class PlaybackOptions(val navigationOrigin: NavigationOrigin = NavigationOrigin.UNKNOWN,
                           val isAutoPlay: Boolean = false,
                           val isFoxLocalChannelContent: Boolean = false,
                           val startPosition: Long = 0) : Parcelable
