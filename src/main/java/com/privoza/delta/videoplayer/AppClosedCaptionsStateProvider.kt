package com.privoza.delta.videoplayer

import android.content.Context
import com.privoza.delta.commonuilib.extension.ClosedCaptionsState
import com.privoza.delta.commonuilib.extension.getClosedCaptionsState
import com.privoza.delta.commonuilib.extension.setClosedCaptionsAppEnabled

/**
 * Reads and sets the captions state through the app's captions preference and the system
 * captioning setting.
 */
class AppClosedCaptionsStateProvider(private val context: Context) : ClosedCaptionsStateProvider {

    override val closedCaptionsState: ClosedCaptionsState
        get() = context.getClosedCaptionsState()

    override fun setClosedCaptionsAppEnabled(closedCaptionsEnabledInApp: Boolean) {
        context.setClosedCaptionsAppEnabled(closedCaptionsEnabledInApp)
    }
}
