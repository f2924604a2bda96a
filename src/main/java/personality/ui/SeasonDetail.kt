package personality.ui

/**
 * Data class representing a season detail
 */
data class SeasonDetail(
    val data: Any,
    val title: String,
    val seasonNo: Int,
    val url: String,
    val length: Int
)
