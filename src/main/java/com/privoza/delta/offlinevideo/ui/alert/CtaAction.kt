/*
 * Button actions for download alerts; unknown ordinals decode to UNKNOWN.
 */
package com.privoza.delta.offlinevideo.ui.alert

enum class CtaAction {
    UNKNOWN,
    MANAGE_DOWNLOADS,
    RETRY,
    DELETE,
    CANCEL;

    companion object {
        fun fromOrdinal(i: Int): CtaAction = values().getOrNull(i) ?: UNKNOWN
    }
}
