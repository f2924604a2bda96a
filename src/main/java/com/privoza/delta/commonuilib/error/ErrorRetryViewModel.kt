package com.privoza.delta.commonuilib.error

import logging.LoggerConfig
import io.reactivex.Observable
import status.Status

/**
 * Exposes status for the retry screen; onRetry is called from the retry button click.
 */
interface ErrorRetryViewModel<T : Any> : LoggerConfig {
    override val siteLocation: String

    override val state: Observable<Status>

    fun onRetry()
}
