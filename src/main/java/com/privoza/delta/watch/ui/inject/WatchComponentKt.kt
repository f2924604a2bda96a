/*
 * Gets the watch component from any Context. The application context must implement
 * WatchComponent.Owner.
 */
package com.privoza.delta.watch.ui.inject

import android.content.Context
import com.privoza.delta.common.util.cast

val Context.watchComponent: WatchComponent
    get() = applicationContext
        .cast<WatchComponent.Owner>()
        .getWatchComponent()
