/*
 * Exposes the current closed-caption state and lets callers set the in-app captions switch.
 */
package com.privoza.delta.videoplayer

import com.privoza.delta.commonuilib.extension.ClosedCaptionsState

interface ClosedCaptionsStateProvider {

    val closedCaptionsState: ClosedCaptionsState

    fun setClosedCaptionsAppEnabled(closedCaptionsEnabledInApp: Boolean)
}
