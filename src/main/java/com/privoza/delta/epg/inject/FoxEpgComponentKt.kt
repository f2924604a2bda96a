@file:JvmName("FoxEpgComponentKt")

package com.privoza.delta.epg.inject

import android.content.Context

import com.privoza.delta.common.util.cast

/**
 * Throws if the application context does not implement FoxEpgComponent.Owner.
 */
fun Context.getFoxEpgComponent(): FoxEpgComponent =
        applicationContext.cast<FoxEpgComponent.Owner>().foxEpgComponent
