/*
 * Returns the configured fallback item for every screen and exception, including a null exception.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.adapters

import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen

internal class FallbackErrorAdapter(private val fallback: ErrorItem) : ErrorAdapter {
    override fun onError(screen: ErrorScreen, exception: Throwable?): ErrorItem {
        return fallback
    }
}
