/*
 * Classifies a reported exception type as handled or unhandled.
 */
package com.valroto.android.velsavio.common.analytics.enums

/**
 * toString returns the wire label ("Handled", "Unhandled").
 */
enum class ExceptionSubType(private val value: String) {
    HANDLED("Handled"),
    UNHANDLED("Unhandled");

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun getExceptionSubType(exceptionType: ExceptionType): ExceptionSubType {
            // Only DefaultException, the fallback for unmatched exceptions, is UNHANDLED; any
            // other type, such as IOException, is HANDLED.
            return when (exceptionType) {
                ExceptionType.DefaultException -> UNHANDLED
                else -> HANDLED
            }
        }
    }
}
