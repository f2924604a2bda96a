package personality.ui

/**
 * Data class representing a personality detail
 */
data class PersonalityDetail(
    val data: Any,
    val title: String,
    val id: String
)
