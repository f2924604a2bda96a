/*
 * Runs several adapters in turn and returns the first non-null ErrorItem, after passing the
 * exception through ExceptionMappers.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.adapters

import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen
import app.util6.ExceptionMappers

class ConcatErrorAdapter(
    private val adapters: List<ErrorAdapter> = emptyList()
) : ErrorAdapter {
    private fun resolveError(adapters: List<ErrorAdapter>?, screen: ErrorScreen, error: Throwable?): ErrorItem? {
        adapters?.let {
            for (adapter in adapters) {
                // The elvis with continue skips adapters that return null, and the first non-null
                // answer ends the loop. An empty list yields null.
                return adapter.onError(screen, error) ?: continue
            }
        }
        return null
    }

    override fun onError(screen: ErrorScreen, exception: Throwable?): ErrorItem? =
        resolveError(this.adapters, screen, exception?.let { ExceptionMappers.map(it) })
}
