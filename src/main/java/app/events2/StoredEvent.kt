/*
 * Event record whose id starts at 0 and whose timestamp defaults to construction time in epoch
 * milliseconds.
 */
package app.events2

data class StoredEvent(
    var id: Int = 0,
    val timestamp: Long = System.currentTimeMillis(),
    val type: Int,
    val assetUuid: String?,
    val jsonData: String?
) {
    companion object
}
