/*
 * Finds the ConfigComponent from any Context by casting its application context to
 * ConfigComponent.Owner, so the Application must implement Owner.
 */
@file:JvmName("ConfigComponentKt")

package com.privoza.delta.configuration.inject

import android.content.Context

import com.privoza.delta.common.util.cast

val Context.configComponent: ConfigComponent
    get() = applicationContext.cast<ConfigComponent.Owner>().configComponent

/**
 * Kotlin call form of the same lookup: getConfigComponent(context).
 */
@JvmName("configComponentOf")
fun getConfigComponent(context: Context): ConfigComponent = context.configComponent
