/*
 * Maps a screen and an optional exception to an ErrorItem, or to null if not handled.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.adapters

import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen

interface ErrorAdapter {
    fun onError(screen: ErrorScreen, exception: Throwable?): ErrorItem?
}
