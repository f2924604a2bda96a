/*
 * Holds one error's optional string settings, with separate title and message pairs for Android
 * and CTV.
 */
package com.privoza.delta.configuration.models

data class ErrorConfigItems(
    val _note: String? = null,
    val dcgErrorCode: String? = null,
    val displayEnabled: String? = null,
    val androidTitle: String? = null,
    val androidMessage: String? = null,
    val ctvTitle: String? = null,
    val ctvMessage: String? = null
)
