/*
 * Holds a single nullable mobile string for the welcome fallback.
 */
package com.privoza.delta.configuration.models

data class WelcomeFallback(
    val mobile: String?
)
