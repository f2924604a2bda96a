package com.briveria.foxnation.onboarding.redesign.welcome

// Delay when swapping / transitioning background frames
private const val DEFAULT_BACKGROUND_TRANSITION_INTERVAL = 1000
/**
 * Bundle key under which the current playback time survives recreation.
 */
private const val PERSIST_CURRENT_TIME = "PERSIST_CURRENT_TIME"
private const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"
private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"
