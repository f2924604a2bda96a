/*
 * Redesign switch plus flag string, both defaulted when absent.
 */
package com.privoza.delta.configuration.models

data class Redesign(
    val enabled: Boolean = false,
    val flag: String = ""
)
