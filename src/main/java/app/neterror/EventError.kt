/*
 * Pairs a required error code with an optional message, sub-code and sub-message.
 */
package app.neterror

data class EventError(
    val errorCode: ErrorCode2,
    val errorMessage: String? = null,
    val subErrorCode: ErrorCode2? = null,
    val subErrorMessage: String? = null,
)
