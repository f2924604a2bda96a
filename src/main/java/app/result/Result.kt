/*
 * Untyped outcome: Success wraps any response; Failure holds optional error data, a throwable and
 * a message.
 */
package app.result

sealed class Result {
    data class Success(
        val response: Any?
    ) : Result()

    data class Failure(
        val responseErrorData: Any? = null,
        val exception: Throwable? = null,
        val errorMessage: String = ""
    ) : Result()
}
