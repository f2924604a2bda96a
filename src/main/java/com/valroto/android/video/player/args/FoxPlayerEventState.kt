/*
 * Names the ad pod and ad stages an event can report, plus UNKNOWN.
 */
package com.valroto.android.video.player.args

enum class FoxPlayerEventState {
    UNKNOWN,
    AD_POD_START,
    AD_POD_END,
    AD_START,
    AD_TICK,
    AD_END,
    AD_POD_SKIPPED
}
