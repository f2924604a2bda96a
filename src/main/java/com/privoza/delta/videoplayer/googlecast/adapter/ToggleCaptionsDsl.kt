/*
 * Declares a DSL marker and the toggleCaptions entry point, which runs the block on a new
 * ToggleCaptionsMessageBuilder and returns the message it builds.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.data.ToggleCaptionsMessage

@DslMarker
annotation class ToggleCaptionsDsl

@ToggleCaptionsDsl
fun toggleCaptions(block: ToggleCaptionsMessageBuilder.() -> Unit): ToggleCaptionsMessage =
        ToggleCaptionsMessageBuilder()
                .apply(block)
                .build()
