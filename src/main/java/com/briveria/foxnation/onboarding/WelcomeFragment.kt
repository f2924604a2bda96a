package com.briveria.foxnation.onboarding

/**
 * Argument key that turns foreground tracking on for the fragment.
 */
private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"
private const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"
/**
 * Default background transition interval, presumably in milliseconds.
 */
private const val DEFAULT_BACKGROUND_TRANSITION_INTERVAL = 1000
private const val PERSIST_CURRENT_TIME = "PERSIST_CURRENT_TIME"
