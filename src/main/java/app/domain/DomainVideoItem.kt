/*
 * Holds one video's catalogue and playback data as a data class that fits the shared
 * DomainAbstractItem type through its id and type overrides, plus a ready-made placeholder
 * instance.
 */
package app.domain

import com.privoza.delta.entity.foxModels.DomainAbstractItem
import java.util.Date

/**
 * As a data class, equals, hashCode and copy use all 27 constructor properties, so two items are
 * equal only when every field matches.
 */
data class DomainVideoItem(
    override val id: String,
    override val type: String,
    val thumbNailUrl: String,
    val thumbNailAltText: String,
    val refId: String,
    val name: String,
    val playerScreenUrl: String,
    val livePlayerScreenUrl: String,
    val seriesName: String,
    val description: String,
    val originalAirDate: Date,
    val isRestrictedContent: Boolean,
    val isLive: Boolean,
    val isUserAuthEntitled: Boolean,
    val contentFlags: List<Any>,
    val watchedPercentage: Int,
    val durationInSeconds: Double,
    val bookmarkSeconds: Long,
    val duration: Double,
    val uID: String?,
    val episodeNumber: Int,
    val seasonNumber: Int,
    val metadataSequence: CharSequence,
    val isAudioOnly: Boolean,
    val network: String,
    val freewheelSiteSection: String,
    val isDownloadable: Boolean
) : DomainAbstractItem {
    /**
     * Date() runs once, when the companion initializes, so EMPTY's air date is that moment, and
     * the same mutable Date is shared by every use of EMPTY.
     */
    companion object {
        // Blank item used where no video data is available.
        val EMPTY =
            DomainVideoItem(
                "", "", "", "", "", "", "", "", """""", """""", Date(), false, false,
                false,
                emptyList(), 0, 0.0, 0L, 0.0 , "", 0, 0,
                "", false, "", "", false
            )
    }
}
