/*
 * Lists the outcomes of a playback check. Three carry the video and a playback type, with
 * ResumeUpsell narrowed to a resume-upsell prompt. The other three are singleton objects that
 * carry no data.
 */
package com.privoza.delta.videoplayer.start

import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

sealed class PlaybackResult {
    data class PlayVideo(
        val video: VideoItem,
        val playbackType: PlaybackTypeWithData
    ) : PlaybackResult()

    data class ResumeUpsell(
        val video: VideoItem,
        val playbackType: PlaybackTypeWithData.ResumeUpsellPrompt
    ) : PlaybackResult()

    data class ActivationPrompt(
        val video: VideoItem,
        val playbackType: PlaybackTypeWithData
    ) : PlaybackResult()

    object NoEntitlement : PlaybackResult()
    object RestrictedContent : PlaybackResult()
    object Error : PlaybackResult()
}
