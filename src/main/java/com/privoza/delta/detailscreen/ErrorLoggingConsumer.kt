/*
 * Logs every throwable it receives, with its stack trace, at error level through Timber.
 */
package com.privoza.delta.detailscreen

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ErrorLoggingConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
