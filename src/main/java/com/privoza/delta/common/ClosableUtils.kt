/*
 * Closes a possibly null Closeable, logging a warning under the tag instead of throwing
 * IOException.
 */
package com.privoza.delta.common

import timber.log.Timber
import java.io.Closeable
import java.io.IOException

fun Closeable?.closeQuietly(tag: String) {
    this?.let {
        try {
            it.close()
        } catch (e: IOException) {
            Timber.tag(tag).w("Unable to close the closeable.")
        }
    }
}
