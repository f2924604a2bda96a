/*
 * Defines a closed set of singleton commands, each holding its wire string in command; Gson
 * converts them with the ReceiverCommandSerializer named in @JsonAdapter rather than by its
 * default reflection.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.privoza.delta.videoplayer.googlecast.adapter.ReceiverCommandSerializer
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ReceiverCommandSerializer::class)
sealed class ReceiverCommand(val command: String) {
    object Play : ReceiverCommand("playRelease")
    object Stop : ReceiverCommand("stop")
    object LiveStop : ReceiverCommand("fakePause")
    object SetCurrentCaptions : ReceiverCommand("setCurrentCaptions")
}
