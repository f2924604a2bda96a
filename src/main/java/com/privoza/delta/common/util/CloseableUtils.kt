/*
 * Closing helpers that skip null: closeQuietly logs an IOException under the given tag, while
 * close lets it propagate.
 */
package com.privoza.delta.common.util

import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import timber.log.Timber

fun closeQuietly(closeable: Closeable?, tag: String) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (e: IOException) {
            Timber.tag(tag).w("Unable to close the closeable.")
        }
    }
}

@Throws(IOException::class)
fun close(closeable: Closeable?) {
    closeable?.close()
}

/**
 * use closes the reader even if readText throws, and returns all remaining text.
 */
@Throws(IOException::class)
fun BufferedReader.getString() = use { readText() }
