/*
 * Writes a fixed error-level log line through Timber when its stream fails; the throwable is not
 * passed to the log.
 */
package com.privoza.delta.detailscreen

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object OptionsMenuErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e("Error", "An error occurred retrieving ")
    }
}
