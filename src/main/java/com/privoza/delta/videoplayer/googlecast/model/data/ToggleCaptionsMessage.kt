/*
 * Cast message asking the receiver to switch captions, carrying the chosen caption index with a
 * fixed SetCurrentCaptions type.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.annotations.SerializedName

data class ToggleCaptionsMessage(
        @SerializedName(CAPTION_INDEX) val captionIndex: CaptionLangToggled) : CastMessage {

    @SerializedName("type")
    override val type: ReceiverCommand.SetCurrentCaptions = ReceiverCommand.SetCurrentCaptions
}
