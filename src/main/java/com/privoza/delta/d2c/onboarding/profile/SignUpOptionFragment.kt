package com.privoza.delta.d2c.onboarding.profile

/**
 * Keys for this fragment's argument bundle and its error dialog tag.
 */
private const val ARGS_SOURCE = "ARGS_SOURCE"
private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"
/**
 * Long value, 800L, in milliseconds.
 */
private const val TIMEOUT = 800L
private const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"
