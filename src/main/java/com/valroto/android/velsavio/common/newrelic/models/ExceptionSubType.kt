/*
 * Labels an ExceptionType as handled or unhandled, and each label carries its string value.
 */
package com.valroto.android.velsavio.common.newrelic.models

enum class ExceptionSubType(val exceptionSubType: String) {

    HANDLED("Handled"),
    UNHANDLED("Unhandled");

    companion object {
        @JvmStatic
        fun getExceptionSubType(exceptionType: ExceptionType): ExceptionSubType {
            return when (exceptionType) {
                // Only DefaultException, the fallback for unrecognized exceptions, counts as
                // unhandled, so every other ExceptionType maps to HANDLED.
                ExceptionType.DefaultException -> UNHANDLED
                else -> HANDLED
            }
        }
    }
}
