/*
 * Tick interval for content playback, in milliseconds, set by create.
 */
@file:JvmName("DefaultPlayerFragmentParametersBuilderFactoryKt")

package com.privoza.delta.videoplayer.mpf

const val CONTENT_TICKING_INTERVAL_MILLIS: Int = 10_000
