/*
 * EMPTY is built once with the defaults, so its dateModified is fixed at class initialization.
 */
package com.privoza.delta.common

import java.util.Date

data class VideoBookmark(val id: String = "", val timeInSecs: Long = 0, val percentWatched: Int = 0, val dateModified: Date = Date()) {
   companion object {
       @JvmField
       val EMPTY = VideoBookmark()
   }
}
