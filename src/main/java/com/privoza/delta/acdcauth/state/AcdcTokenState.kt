package com.privoza.delta.acdcauth.state

/**
 * The token/entitlement state of ACDCAuth operations.
 */
data class AcdcTokenState(
        /**
         * Whether or not current error was handled.
         */
        val wasErrorHandled: Boolean = true,
        /**
         * The current error.
         */
        val latestError: Throwable = Throwable(),
        /**
         * The current error's code.
         */
        val latestErrorCode: Int = 0
) {
    /**
     * Whether or not current error should be shown.
     */
    val shouldDisplayError: Boolean = !wasErrorHandled

    /**
     * Sets the error as NOT handled.
     */
    fun withNewError(error: Throwable = Throwable(), code: Int = 0): AcdcTokenState =
            copy(wasErrorHandled = false, latestError = error, latestErrorCode = code)

    /**
     * Acknowledges that the current error was handled.
     */
    fun onErrorHandled(): AcdcTokenState = copy(wasErrorHandled = true)
}
