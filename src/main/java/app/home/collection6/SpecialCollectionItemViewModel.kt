/*
 * Adapts a SpecialCollectionItem into a collection row model, using the DisplayTemplate fixed at
 * construction to decide which image, alt text and playback request it exposes. getPosterUri and
 * trackingName each pick one field from a template-specific fallback chain. playbackType chooses
 * between a resume request and a fresh watch request from resumePosition. Availability is set once
 * by the constructor rather than read from the item.
 */
package app.home.collection6

import android.net.Uri
import app.playback.Playback2
import app.ui.holder.VideoItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem

class SpecialCollectionItemViewModel(
    override val item: SpecialCollectionItem,
    private val position: Int,
    private val displayTemplate: DisplayTemplate,
    private val available: Boolean
) : VideoItemViewModel(item, position) {

    fun getDisplayTemplate(): DisplayTemplate = displayTemplate

    override val isAvailable: Boolean get() = available

    fun getPosterUri(): Uri? {
        // When itemImages is null, imageToLoad is null and that null is passed straight to
        // buildImageUri.
        val imageToLoad = item.itemImages?.let { itemImages ->
            when (displayTemplate) {
                DisplayTemplate.EPISODIC_SINGLE_SERIES -> itemImages.videoList
                DisplayTemplate.EPISODIC_MULTI_SERIES -> itemImages.seriesList
                // The elvis operator here tests only for null, so a blank but non-null videoList
                // is still chosen over seriesList.
                DisplayTemplate.STACKED -> itemImages.videoList ?: itemImages.seriesList
                // Featured templates skip blank as well as null values: a blank videoPoster falls
                // through to markPoster. keyArtTabletPortrait is returned as it is, even when
                // blank or null.
                DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                    if (!itemImages.videoPoster.isNullOrBlank()) itemImages.videoPoster
                    else if (!itemImages.markPoster.isNullOrBlank()) itemImages.markPoster
                    else itemImages.keyArtTabletPortrait
                else ->
                    if (!itemImages.mainImage.isNullOrBlank()) itemImages.mainImage
                    else if (!itemImages.seriesList.isNullOrBlank()) itemImages.seriesList
                    else itemImages.videoList
            }
        }
        return buildImageUri(imageToLoad)
    }

    override val playbackType: Playback2 get() {
        // Any positive resumePosition yields a resume request carrying that position. Zero or a
        // negative value yields a watch request, which has no position argument.
        return if (resumePosition > 0) {
            with(item) {
                Playback2.OnDemandPlayback.OnDemandResume(
                    playerScreenUrl,
                    audioOnly,
                    network,
                    null,
                    null,
                    resumePosition,
                    id,
                    videoItem.freewheelSiteSection
                )
            }
        } else {
            with(item) {
                Playback2.OnDemandPlayback.OnDemandWatch(
                    playerScreenUrl,
                    audioOnly,
                    network,
                    null,
                    null,
                    id,
                    videoItem.freewheelSiteSection
                )
            }
        }
    }

    override val trackingName: String get() {
        val altText = item.itemAltTexts?.let {
            when(displayTemplate) {
                // Featured alt text falls back to keyArtTabletPortrait only when markPoster is
                // null; a blank markPoster is kept.
                DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> it.markPoster ?: it.keyArtTabletPortrait
                else -> it.seriesList.takeUnless { it.isNullOrBlank() } ?: it.videoList
            }
        }
        // If itemAltTexts or the chosen alt text is null, the name is built from title and year;
        // for example "Tide" and "2019" give "Tide 2019".
        return altText ?: (videoTitle + " " + releaseYearText)
    }

    override val imageWidth: Int get() = position

    fun getNetworkLogo() = item.networkLogoUrl.orEmpty()

    fun getLogoUri(): Uri? = buildImageUri(item.itemImages?.logoCenter)

    fun getSeriesNameText() = item.seriesName.orEmpty()

    val releaseYearText: String
        get() = item.releaseYear.orEmpty()
}
