/*
 * Maps logo roles to values and lists network logos exempt from hiding.
 */
package com.privoza.delta.configuration.models

data class Logos(
    val logoMapping: Map<String, String> = mapOf(),
    val hideNetworkLogosExcept: Set<String> = setOf()
)
