/*
 * Four-second fallback that DetailScreenConfig uses for toastDurationInSeconds.
 */
package com.privoza.delta.configuration.models

const val DEFAULT_TOAST_DURATION_IN_SECONDS = 4L
