/*
 * Closes resources and turns close failures into a log warning.
 */
package com.privoza.delta.common

import logging.AppLogger
import java.io.Closeable
import java.io.IOException

object IoUtils {

    @JvmStatic
    fun closeQuietly(closeable: Closeable?, tag: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            AppLogger.tag(tag).warn("Unable to close the closeable.")
        }
    }
}
