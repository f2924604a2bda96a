/*
 * Holds video constants; the range is inclusive, and @JvmField exposes it to Java as a plain
 * static field.
 */
package com.privoza.delta.common.constants

import kotlin.jvm.JvmField

object VideoConstants {
    const val NO_BOOKMARK = 0L
    @JvmField
    val VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE = 5..90
}
