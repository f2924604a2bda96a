/*
 * Logs a failure to obtain the profile manager at error level, including the throwable's stack
 * trace.
 */
package com.privoza.delta.detailscreen

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ProfileManagerErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "There was an error getting profile manager.")
    }
}
