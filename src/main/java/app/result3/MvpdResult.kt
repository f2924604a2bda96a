/*
 * Either an MVPD id with its API key, or a Throwable.
 */
package app.result3

sealed class MvpdResult {
    data class Success(
        val mvpdId: String,
        val apiKey: String
    ): MvpdResult()

    data class Error(
        val error: Throwable
    ): MvpdResult()
}
