/*
 * Nullable strings defaulting to empty, plus a flag defaulting to false; ErrorSlateFragment reads
 * errorTitle from it.
 */
package concurrency

data class ConcurrencyConfig(
    val upstreamUserId: String? = "",
    val mvpdId: String? = "",
    val LIFOErrorText: String? = "",
    val FIFOErrorText: String? = "",
    val baseUrl: String? = "",
    val appId: String? = "",
    val errorTitle: String? = "",
    val hbaStatus: Boolean = false,
)
