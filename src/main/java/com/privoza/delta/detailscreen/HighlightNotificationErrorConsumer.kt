/*
 * Writes a fixed error-level log line when its stream fails; the throwable itself is not passed to
 * the log.
 */
package com.privoza.delta.detailscreen

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object HighlightNotificationErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e("An error occurred highlighting notification")
    }
}
