package app.collection

import app.util.LoadResult

// Returns the data of a load result.
internal class ResultValueExtractor {
    /**
     * Returns the data for any subtype, without checking for success first.
     */
    suspend fun invokeTyped(result: LoadResult<*>): Any? = result.data
}
