/*
 * Wraps an episode collection item for display, exposing its metadata with defaults for missing
 * values and choosing an image path and a tracking label from the display template. It also builds
 * the playback request, picking resume or watch from the resume position. Two instances count as
 * the same content when the base check, the episode text and numbers, the images and the
 * entitlement all match.
 */
package ui.episode

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.playback.Playback2
import app.ui.holder.VideoItemViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem

internal class EpisodeViewModel(
    item: EpisodeCollectionItem,
    private val position: Int,
    private val displayTemplate: DisplayTemplate,
    private val highlighted: Boolean
) : VideoItemViewModel(item, position) {

    /**
     * Keeps the item with its episode type so the overridden item property and every getter below
     * read episode-only fields from it.
     */
    val collectionItem: EpisodeCollectionItem = item

    fun getDisplayTemplate() = displayTemplate
    override val isAvailable get() = highlighted

    override val item: EpisodeCollectionItem
        get() = collectionItem
    /**
     * A missing episode or season number becomes 0, which hasValidEpisodeInfo then rejects.
     */
    fun getEpisodeNumber() = collectionItem.episodeNumber ?: 0
    fun getSeasonNumber() = collectionItem.seasonNumber ?: 0
    fun getSeriesName() = collectionItem.seriesName.orEmpty()
    fun getEpisodeName() = collectionItem.episodeName.orEmpty()
    fun hasDetailScreenUrl() = !collectionItem.detailScreenUrl.isNullOrEmpty()
    /**
     * True only when season and episode are both above zero and the episode name has
     * non-whitespace text; for example season 2, episode 0 gives false.
     */
    fun hasValidEpisodeInfo(): Boolean =
        ((collectionItem.seasonNumber ?: 0) > 0) &&
                getEpisodeNumber() > 0 &&
                getEpisodeName().isNotBlank()

    fun hasSeriesName() = getSeriesName().isNotBlank()
    /**
     * A null flag counts as true, so season and episode are shown unless the item explicitly turns
     * them off.
     */
    fun shouldShowSeasonEpisode() = collectionItem.displaySeasonEpisodeMetaData ?: true

    override val imageWidth get() = position

    /**
     * Evaluated on each read: a resumePosition above zero, such as 90, gives a resume request
     * carrying 90, while zero or below gives a watch request; both otherwise carry the same item
     * fields.
     */
    override val playbackType: Playback2 get() {
        val resumePosition = this.resumePosition
        return if (resumePosition > 0) {
            Playback2.OnDemandPlayback.OnDemandResume(
                playerScreenUrl = collectionItem.playerScreenUrl,
                audioOnly = collectionItem.audioOnly,
                network = collectionItem.network,
                resumePosition = resumePosition,
                id = collectionItem.id,
                siteSection = collectionItem.videoItem.freewheelSiteSection,
            )
        } else {
            Playback2.OnDemandPlayback.OnDemandWatch(
                playerScreenUrl = collectionItem.playerScreenUrl,
                audioOnly = collectionItem.audioOnly,
                network = collectionItem.network,
                id = collectionItem.id,
                siteSection = collectionItem.videoItem.freewheelSiteSection,
            )
        }
    }

    /**
     * In the featured chains, blank values are skipped, but the last choice in each chain and the
     * single-field branches are used even when blank; the chosen path, which may be null, goes to
     * buildImageUri.
     */
    fun getImageUri(): Uri? {
        val imagePath = when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                collectionItem.itemImages?.videoPoster?.takeIf { it.isNotBlank() }
                    ?: collectionItem.itemImages?.markPoster?.takeIf { it.isNotBlank() }
                    ?: collectionItem.itemImages?.keyArtTabletPortrait

            DisplayTemplate.EPISODIC_MULTI_SERIES -> collectionItem.itemImages?.seriesList

            DisplayTemplate.EPISODIC_SINGLE_SERIES -> collectionItem.itemImages?.videoList

            DisplayTemplate.STACKED -> collectionItem.itemImages?.videoList ?: collectionItem.itemImages?.seriesList

            else ->
                collectionItem.itemImages?.mainImage?.takeIf { it.isNotBlank() }
                    ?: collectionItem.itemImages?.seriesList?.takeIf { it.isNotBlank() }
                    ?: collectionItem.itemImages?.videoList
        }
        return buildImageUri(imagePath)
    }

    /**
     * Alt text is chosen per template much like the image, though the default branch prefers
     * seriesList over videoList; when itemAltTexts or the chosen text is null, a label like "Show
     * S2 E5 Pilot" is built, and any null field in it prints as "null".
     */
    override val trackingName: String get() = collectionItem.itemAltTexts?.let {
        when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                it.videoPoster?.takeIf { altText ->
                    altText.isNotBlank()
                } ?: it.markPoster?.takeIf { altText ->
                    altText.isNotBlank()
                } ?: it.keyArtTabletPortrait

            DisplayTemplate.EPISODIC_SINGLE_SERIES -> it.videoList
            DisplayTemplate.EPISODIC_MULTI_SERIES -> it.seriesList
            else -> it.seriesList?.takeIf { altText -> altText.isNotBlank() } ?: it.videoList
        }
    } ?: "${collectionItem.title} S${collectionItem.seasonNumber} E${collectionItem.episodeNumber} ${collectionItem.episodeName}"

    /**
     * The display template, highlight flag and playback fields are not part of this comparison.
     */
    override fun hasSameContent(other: ViewModel): Boolean {
        return super.hasSameContent(other) &&
                other is EpisodeViewModel &&
                other.getSeriesName() == getSeriesName() &&
                other.getEpisodeName() == getEpisodeName() &&
                other.hasDetailScreenUrl() == hasDetailScreenUrl() &&
                other.getSeasonNumber() == getSeasonNumber() &&
                other.getEpisodeNumber() == getEpisodeNumber() &&
                other.collectionItem.itemImages == collectionItem.itemImages &&
                other.collectionItem.isUserAuthEntitled == collectionItem.isUserAuthEntitled
    }
}
