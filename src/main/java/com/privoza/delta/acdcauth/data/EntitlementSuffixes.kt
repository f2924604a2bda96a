/*
 * Wraps an array of suffix strings; because it is an array, data-class equality compares it by
 * reference.
 */
package com.privoza.delta.acdcauth.data

@Suppress("ArrayInDataClass")
data class EntitlementSuffixes(
    val suffixes: Array<String>
)
