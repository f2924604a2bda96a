/*
 * Tracks the latest error of one token operation and whether it has been handled; the default
 * state counts as handled.
 */
package auth

data class AcdcTokenState(
    val wasErrorHandled: Boolean = true,
    val latestError: Throwable = Throwable(),
    val latestErrorCode: Int = 0
) {
    val isErrorUnhandled = wasErrorHandled == false

    fun markHandled() = copy(wasErrorHandled = true)
    /**
     * Leaves the error unhandled until markHandled copies the state.
     */
    fun withError(error: Throwable, errorCode: Int) =
        copy(
            wasErrorHandled = false,
            latestError = error,
            latestErrorCode = errorCode
        )
}
