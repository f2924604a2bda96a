/*
 * Logs every throwable it receives through Timber with a generic error message.
 */
package com.privoza.delta.detailscreen

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ReminderErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "An error occurred")
    }
}
