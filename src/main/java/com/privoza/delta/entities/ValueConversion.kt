/*
 * Tells whether a value conversion succeeded, with a message that defaults to empty.
 */
package com.privoza.delta.entities

data class ValueConversion(
    val isSuccess: Boolean,
    val message: String = ""
)
