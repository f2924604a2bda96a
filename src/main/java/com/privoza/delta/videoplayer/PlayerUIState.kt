/*
 * Declares what the video player screen must be able to do: control the toolbar, fullscreen mode
 * and insets, show or hide end cards, show error, activation and program-ended dialogs, handle
 * casting, and set content metadata. Callers get an implementation through PlayerUiStateProvider.
 * Nothing here fixes an order of calls; that is up to each implementation.
 */
package com.privoza.delta.videoplayer

import android.graphics.Rect
import android.os.Bundle
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

interface PlayerUIState {
    fun showToolbar(showControls: Boolean)
    fun hideToolbar()
    fun toggleFullscreen()
    fun setupInsetInstructions()
    fun showLoginSlateNoMVPD()
    fun hideEndCard()
    fun isCurrentlyCasting(): Boolean
    fun castCurrentStream()
    fun isLandscapeFullScreen(): Boolean
    fun isLiveScreenCastApproved(): Boolean
    fun onUpdateInsets(insets: Rect?)
    fun resetContentMetadata()
    fun showPlayErrorDialog(playError: Throwable?, title: String?, msg: String)
    fun showDmaBlackoutErrorDialog(title: String, msg: String, buttonLabel: String)
    /**
     * One overload sets content from a VideoItem and its playback type. The other takes a Bundle,
     * which may be null.
     */
    fun setContent(videoItem: VideoItem, playbackType: PlaybackTypeWithData)
    fun setContent(playbackBundle: Bundle?)
    fun setCastCrew(videoItem: VideoItem?)
    fun setVideoTitle(videoTitle: CharSequence?)
    fun showEndCard()
    fun maybeShowEndcard(countdownTime: Long)
    fun setEndCard(refId: String?, isProgramOverrun: Boolean)
    fun onPlayerFinish()
    fun dismissVideoErrorDialog()
    fun getCurrentLivePlayerScreenUrl(): String
    fun getCurrentPlayerScreenUrl(): String
    fun showProgramEndedDialog()
    /**
     * Both live-navigation calls accept a null current playback type.
     */
    fun onRestartLive(currentPlaybackType: PlaybackTypeWithData?)
    fun onFFToLive(currentPlaybackType: PlaybackTypeWithData?)
    fun showActivationPrompt()
    fun launchResumeUpsell(playbackType: PlaybackTypeWithData.ResumeUpsellPrompt, video: PlayerScreenVideoItem?)
}
