@file:JvmName("BackgroundAudioModelsKt")

package com.privoza.delta.backgroundaudio

/**
 * When [ImageInfo] was loaded with unknown size
 */
internal const val UNKNOWN_IMAGE_INFO_SIZE = 0
