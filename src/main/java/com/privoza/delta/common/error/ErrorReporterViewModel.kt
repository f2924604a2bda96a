/*
 * Contract that exposes an observable stream of Status values together with a site location
 * string.
 */
package com.privoza.delta.common.error

import com.privoza.delta.common.model.Status
import io.reactivex.Observable

interface ErrorReporterViewModel<T> {
    val state: Observable<Status<T>>
    val siteLocation: String
}
