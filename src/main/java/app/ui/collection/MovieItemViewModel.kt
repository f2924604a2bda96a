/*
 * Presents a movie collection item for a card. It picks image and accessibility text according to
 * the display template, formats a year-and-duration subtitle and chooses resume or fresh playback
 * from the resume position. It also tells list diffing whether two cards show the same movie.
 */
package app.ui.collection

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.playback.Playback2
import app.resources15.StringResources
import app.ui.holder.VideoItemViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import java.util.Locale

/**
 * ViewModel for Movie items. Contains UI info for the Movies Card UI element
 */
class MovieItemViewModel(
    item: MovieCollectionItem,
    imageWidth: Int,
    val displayTemplate: DisplayTemplate,
    stringProvider: StringProvider,
    isAvailable: Boolean
) : VideoItemViewModel(item, imageWidth, stringProvider) {

    override val item: MovieCollectionItem = item

    /**
     * Prefers seriesList, falling back to videoList when it is null or blank. Featured templates
     * replace that choice with markPoster or keyArtTabletPortrait, even when both are null. So a
     * featured item without poster texts gets "videoTitle subtitle" even if seriesList is set.
     */
    override val trackingName: String? get() {
        var trackName = item.itemAltTexts?.seriesList
            if(item.itemAltTexts?.seriesList.isNullOrBlank()){
                    trackName = item.itemAltTexts?.videoList
            }
        when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                trackName = item.itemAltTexts?.markPoster ?: item.itemAltTexts?.keyArtTabletPortrait
            }
            else -> {}
        }
        return trackName ?: "$videoTitle ${formatSubtitle()}"
    }

    override val playbackType: Playback2 get() {
        // Any positive resume position yields the resume variant carrying that position; zero or
        // negative starts a normal watch.
        return if (resumePosition > 0) {
            Playback2.OnDemandPlayback.OnDemandResume(
                playerScreenUrl = item.playerScreenUrl,
                audioOnly = item.audioOnly,
                network = item.network,
                resumePosition = resumePosition,
                id = item.id,
                siteSection = item.videoItem.freewheelSiteSection
            )
        } else {
            Playback2.OnDemandPlayback.OnDemandWatch(
                playerScreenUrl = item.playerScreenUrl,
                audioOnly = item.audioOnly,
                network = item.network,
                id = item.id,
                siteSection = item.videoItem.freewheelSiteSection
            )
        }
    }

    val networkLogoUrlOrEmpty: String
        get() = item.networkLogoUrl ?: ""

    public override val isAvailable: Boolean = isAvailable

    private val stringProvider: StringProvider = stringProvider

    override val imageWidth: Int = imageWidth

    fun formatSubtitle(
        movieTimeMessageResId: Int = StringResources.movie_year_and_time_format
    ): String {
        // Formats with Locale.US so numbers are not localized; a missing duration is formatted as
        // 0.0 seconds.
        return String.format(Locale.US, stringProvider.getString(
            "movie_subTitleText",
            movieTimeMessageResId),
            item.releaseYear,
            TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0)
        )
    }

    val imageUri: Uri?
        get() {
            // Featured templates use poster art first, others the main image and then videoList; a
            // null URL is still passed on to buildImageUri.
            val imageUrl: String? = when (displayTemplate) {
                DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                    item.itemImages?.markPoster ?: item.itemImages?.keyArtTabletPortrait
                }
                else -> item.itemImages?.mainImage ?: item.itemImages?.videoList
            }
            return buildImageUri(imageUrl)
        }

    override fun hasSameContent(other: ViewModel): Boolean {
        // Equal content needs the base comparison to pass, the same subclass, and an equal title,
        // release year, logo URL and entitlement; displayTemplate and isAvailable are not compared
        // here.
        if (super.hasSameContent(other) && other is MovieItemViewModel) {
            return (other.item.title == item.title
                    && other.item.releaseYear == item.releaseYear
                    && other.item.networkLogoUrl == item.networkLogoUrl
                    && other.item.isUserAuthEntitled == item.isUserAuthEntitled)
        }
        return false
    }
}
