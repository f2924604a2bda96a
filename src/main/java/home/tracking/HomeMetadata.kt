/*
 * Carries the home page's recommendation ids for collection tracking.
 */
package home.tracking

data class HomeMetadata(
    val pageRecsSourceId: String = "",
    val pageRecsConfigurationId: String = "",
    val pageRecsResultSetId: String = ""
)
