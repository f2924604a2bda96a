/*
 * Single-bit debug categories meant to be combined with or into a mask.
 */
package com.valroto.android.video.player.yospace

import androidx.annotation.IntDef

object YospaceDebugFlags {
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [DEBUG_PLAYBACK, DEBUG_LIFECYCLE, DEBUG_POLLING, DEBUG_REPORTS, DEBUG_STATE_MACHINE, DEBUG_HTTP_REQUESTS,
        DEBUG_PARSING, DEBUG_VALIDATION], flag = true)
    annotation class DebugFlags

    /**
     * Zero selects no category.
     */
    @DebugFlags
    const val DEBUG_FLAGS = 0
    /**
     * For example, DEBUG_PLAYBACK or DEBUG_POLLING gives 1 + 4 = 5.
     */
    const val DEBUG_PLAYBACK = 1 shl 0
    const val DEBUG_LIFECYCLE = 1 shl 1
    const val DEBUG_POLLING = 1 shl 2
    const val DEBUG_REPORTS = 1 shl 3
    const val DEBUG_STATE_MACHINE = 1 shl 4
    const val DEBUG_HTTP_REQUESTS = 1 shl 5
    const val DEBUG_PARSING = 1 shl 6
    const val DEBUG_VALIDATION = 1 shl 7
    /**
     * Int.MAX_VALUE sets bits 0 through 30, which covers all eight flags.
     */
    const val DEBUG_ALL = Int.MAX_VALUE
}
