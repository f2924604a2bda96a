/*
 * Pairs a slate event type with the slate it concerns.
 */
package com.valroto.android.video.player.event

data class FoxSlateEvent(
    @JvmField val eventType: FoxSlateEventType,
    @JvmField val slate: FoxSlate
)
