/*
 * Describes one time-header cell of the guide, with its width and display strings.
 */
package app.epg

data class EpgChannelsTimeItem(
    val programSpanScalar: Double = 1.0,
    val listingStartTimeDisplayString: String = "",
    val currentTimeDisplayString: String = "",
    val shouldDisplayCurrentTime: Boolean = false
)
