/*
 * Runs an androidx.startup Initializer class through the shared AppInitializer for the given
 * context and returns the value it produces.
 */
package com.privoza.delta.common.extension

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer

fun <T, R : Initializer<T>> provideAppStartUpInstance(context: Context, component: Class<R>): T =
    AppInitializer.getInstance(context).initializeComponent(component)
