/*
 * Returns null for every error, so the chain always passes over it.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.adapters

import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen

internal class CustomErrorAdapter : ErrorAdapter {
    override fun onError(screen: ErrorScreen, exception: Throwable?): ErrorItem? {
        return null
    }
}
