/*
 * Maps raw error-type strings to constants, falling back to OTHER when nothing matches.
 */
package com.privoza.delta.analytics.model

enum class ErrorType(val errorType: String) {
    SERVER_SIDE("SERVER_SIDE"),
    CLIENT_SIDE("CLIENT_SIDE"),
    /**
     * Its string is "FORM", so getErrorType("INVALID_FORM_INPUT") returns OTHER.
     */
    INVALID_FORM_INPUT("FORM"),
    OTHER("OTHER");

    companion object {
        fun getErrorType(errorType: String?): ErrorType {
            when (errorType) {
                SERVER_SIDE.errorType -> {
                    return SERVER_SIDE
                }
                CLIENT_SIDE.errorType -> {
                    return CLIENT_SIDE
                }
                INVALID_FORM_INPUT.errorType -> {
                    return INVALID_FORM_INPUT
                }
                OTHER.errorType -> {
                    return OTHER
                }
            }
            // Reached for null or any unlisted string.
            return OTHER
        }
    }
}
