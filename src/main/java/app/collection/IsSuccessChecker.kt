package app.collection

import app.util.LoadResult

// Tells whether a load result is a success.
internal class IsSuccessChecker {
    /**
     * Only the Success subtype counts; every other result gives false.
     */
    suspend fun invokeTyped(result: LoadResult<*>): Boolean = result is LoadResult.Success<*>
}
