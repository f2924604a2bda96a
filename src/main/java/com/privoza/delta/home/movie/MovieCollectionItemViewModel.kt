/*
 * Supplies a movie cell's image, alt text, subtitle and playback type, and chooses art by display
 * template. Featured templates prefer poster art and fall back to portrait key art. Other
 * templates use the series list image when it is not blank, otherwise the video list image. Alt
 * text follows the same choice and falls back to the title plus the formatted subtitle.
 */
package com.privoza.delta.home.movie

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.PlaybackTypeWithData.OnDemand.OnDemandResume
import com.valroto.playbacktypemodels.PlaybackTypeWithData.OnDemand.OnDemandWatch
import java.util.Locale

/**
 * Passed to stringProvider together with the resource id when looking up the subtitle format.
 */
private const val MOVIE_SUBTITLE_KEY = "movie_subTitleText"

class MovieCollectionItemViewModel(
        override val item: MovieCollectionItem,
        protected override val imageTargetWidthPx: Int,
        val displayTemplate: DisplayTemplate,
        protected override val stringProvider: StringProvider
) : VideoCollectionItemViewModel(item, imageTargetWidthPx) {

    /**
     * Beyond the base check, title, release year, logo URL and entitlement must all match. A
     * change in entitlement alone therefore counts as a visual difference.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
            super.areVisualRepresentationsTheSame(other) && other is MovieCollectionItemViewModel && other.item.run {
                title == item.title && releaseYear == item.releaseYear && networkLogoUrl == item.networkLogoUrl && isUserAuthEntitled == item.isUserAuthEntitled
            }

    override val imageUri: Uri? get() {
        // A null itemImages gives a null URL, which is still passed to getImageUriFromUrl.
        val imageUrl = item.itemImages?.run {
            when (displayTemplate) {
                // Featured templates use poster art, falling back to the portrait key art
                DisplayTemplate.FEATURED,
                DisplayTemplate.FEATURED_POSTER -> {
                    // Only a null markPoster falls through, so an empty one is kept; the list
                    // branch instead tests isNullOrBlank.
                    this.markPoster
                            ?: this.keyArtTabletPortrait
                }

                else -> if (!this.seriesList.isNullOrBlank()) {
                    this.seriesList
                } else {
                    this.videoList
                }
            }
        }

        return getImageUriFromUrl(imageUrl)
    }

    override val imageContentDescription: String? get() {
        return item.itemAltTexts?.run {
            when (displayTemplate) {
                DisplayTemplate.FEATURED,
                DisplayTemplate.FEATURED_POSTER -> {
                    this.markPoster
                            ?: keyArtTabletPortrait
                }
                else -> if (!seriesList.isNullOrBlank()) {
                    seriesList
                } else {
                    videoList
                }
            }
        } ?: "$title ${getFormattedMovieSubtitle()}"
    }


    override fun hasValidPlaybackUrl(): Boolean = !item.playerScreenUrl.isNullOrEmpty()

    public override val playbackTypeWithData: PlaybackTypeWithData get() {
        // A positive resume offset resumes from that point. Zero or a negative value starts from
        // the beginning.
        return if (resumeProgress() > 0L) {
            OnDemandResume(item.playerScreenUrl, item.audioOnly, item.network, contentLanguage = null, aspectRatio = null, resumeProgress(), item.id, item.videoItem.freewheelSiteSection)
        } else {
            OnDemandWatch(item.playerScreenUrl, item.audioOnly, item.network, contentLanguage = null, aspectRatio = null, item.id, item.videoItem.freewheelSiteSection)
        }
    }

    /**
     * Empty string when there is no logo URL, so callers always get a non-null value.
     */
    val networkLogo: String
        get() = item.networkLogoUrl ?: ""

    /**
     * Locale.US fixes the number formatting whatever the device locale. The format must take the
     * release year first and the duration second, and a null duration is formatted as 0.0 seconds.
     */
    fun getFormattedMovieSubtitle(movieTimeFormatRes: Int = R.string.movie_year_and_time_format): String =
            String.format(Locale.US, stringProvider.getString(MOVIE_SUBTITLE_KEY, movieTimeFormatRes),
                    item.releaseYear, TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0))
}
