/*
 * Pairs a resume-upsell playback type with the non-null video it applies to, for the view model's
 * upsell event.
 */
package com.privoza.delta.watch.ui.app.videoplayer

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

data class ResumeUpsellInfo(val playbackType: PlaybackTypeWithData.ResumeUpsellPrompt, val videoItem: PlayerScreenVideoItem)
