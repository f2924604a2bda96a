/*
 * Caption sources reported by getClosedCaptionsState, app flag outranking system.
 */
package com.privoza.delta.commonuilib.extension

enum class ClosedCaptionsState {
    SYSTEM_ENABLED,
    APP_ENABLED,
    DISABLED
}
