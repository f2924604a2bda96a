/*
 * Outcome of a download request, either success or error, and each carries an AuthState.
 */
package app.download.model

sealed class DownloadResult {
    data class Success(val status: AuthState) : DownloadResult()
    data class Error(val status: AuthState, val details: String? = null) : DownloadResult()
}
