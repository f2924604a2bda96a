/*
 * Carries the caption choice set in a toggleCaptions block into a ToggleCaptionsMessage; when the
 * block sets nothing, the message holds CaptionLangToggled.OFF.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.data.CaptionLangToggled
import com.privoza.delta.videoplayer.googlecast.model.data.ToggleCaptionsMessage

@ToggleCaptionsDsl
class ToggleCaptionsMessageBuilder {

    var captionIndex: CaptionLangToggled = CaptionLangToggled.OFF

    fun build(): ToggleCaptionsMessage = ToggleCaptionsMessage(
            captionIndex = captionIndex
    )
}
