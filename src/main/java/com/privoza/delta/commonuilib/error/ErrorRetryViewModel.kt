/*
 * Narrows an error-reporting view model contract: it restates the site location and Status stream,
 * and adds onRetry for retry requests.
 */
package com.privoza.delta.commonuilib.error

import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.model.Status
import io.reactivex.Observable

interface ErrorRetryViewModel<T : Any> : ErrorReporterViewModel<T> {
    override val siteLocation: String

    override val state: Observable<Status<T>>

    fun onRetry()
}
