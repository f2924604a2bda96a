/*
 * Waits at most the given time on a non-null latch. An interruption is logged and swallowed, and a
 * timeout goes unreported because await's result is discarded.
 */
package com.privoza.delta.common.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import timber.log.Timber

fun awaitQuietly(latch : CountDownLatch?, time : Long, timeUnit : TimeUnit, logTag : String) {
    latch?.let {
        try {
            it.await(time, timeUnit)
        } catch (e: InterruptedException) {
            Timber.tag(logTag).w(e,"Interrupted await for $logTag")
        }
    }
}
