/*
 * Throttles ad progress callbacks: each call with an ad fires both callbacks only when no tick has
 * been recorded or the position has moved more than 900 ms past the last tick, then advances a
 * tick counter. resetLastTickPosition makes the next such call fire at once.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.event.FoxAdEvent

private typealias onAdTickDispatchEvent = (
    currentPositionMs: Long,
    elapsedTime: Long,
    duration: Int,
    streamBreak: StreamBreak,
    streamAd: StreamAd,
) -> Unit

private typealias onLiveStreamAdTick = (StreamBreak) -> Unit
class FoxAdProgressEvent {
    private var adProgressTick = 0
    private var lastTickPositionMs = 0L
    private val adProgressTickDurationMs = 900L

    fun doAdProgressTick(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        adTickDispatchEvent: onAdTickDispatchEvent,
        onLiveAdTick: onLiveStreamAdTick
    ) {
        adEvent.ad?.also {
            // 0 means no tick recorded yet. Otherwise, with a last tick at 5000, the next fires at
            // 5901, not 5900.
            if (lastTickPositionMs == 0L ||
                (lastTickPositionMs + adProgressTickDurationMs) < currentPosition
            ) {
                Log.i("DEBUG_MPF_ANDROID", "TICK")

                // The tick count before incrementing goes into both the elapsed and duration
                // slots.
                adTickDispatchEvent.invoke(
                    currentPosition,
                    adProgressTick.toLong(),
                    adProgressTick,
                    adEvent.ad.toStreamBreak(adProgressTick.toLong()),
                    adEvent.ad.toStreamAd()
                )
                onLiveAdTick.invoke(adEvent.ad.toStreamBreak())
                adProgressTick += 1
                lastTickPositionMs = currentPosition
            }
        }
    }

    fun resetLastTickPosition() {
        lastTickPositionMs = 0L
    }
}
