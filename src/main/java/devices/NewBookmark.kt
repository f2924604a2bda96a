/*
 * Groups a user id, an integer bookmark and optional device and format details.
 */
package devices

data class NewBookmark(
    val uID: String,
    val bookmark: Int,
    val format: String?,
    val deviceId: String?,
    val platform: String?,
    val language: String?,
    val aspectRatio: String?
)
