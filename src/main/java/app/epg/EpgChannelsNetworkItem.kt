/*
 * Header of one guide row; networkGuideId tells apart rows that share a call sign.
 */
package app.epg

data class EpgChannelsNetworkItem(
    val callSign: String,
    val callSignUrl: String?,
    val isActive: Boolean,
    val networkGuideId: String
)
