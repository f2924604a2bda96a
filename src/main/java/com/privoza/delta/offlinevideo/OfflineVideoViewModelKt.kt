/*
 * Error messages used by OfflineVideoViewModel for Error results and warning logs; JvmName sets
 * the Java class name.
 */
@file:JvmName("OfflineVideoViewModelKt")

package com.privoza.delta.offlinevideo

internal const val INIT_ERROR_BRIRIDOR_AUTHENTICATION = "Offline video not authenticated:; error authenticating briridor."
internal const val INIT_ERROR_SETTING_NOT_ENABLED = "Offline video not initialized; config setting not enabled."
