/*
 * Turns a ClipCollectionItem into the strings and image URIs a clip tile shows, choosing them by
 * DisplayTemplate and collection type. Missing titles, series names and headlines become empty
 * strings. The image and its alt text are picked with the same precedence. Diffing treats two
 * clips as visually equal only if the parent check passes and the title and series title also
 * match.
 */
package com.privoza.delta.home.videoclip

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.valroto.playbacktypemodels.PlaybackTypeWithData

@StabilityInferred(parameters = 0)
internal class VideoClipViewModel(
    override val item: ClipCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val displayTemplate: DisplayTemplate,
) : VideoCollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    /**
     * Subtitle, duration and logo are not compared here beyond what the parent check covers.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        super.areVisualRepresentationsTheSame(other) &&
            other is VideoClipViewModel &&
            other.title == title &&
            other.videoClipSeriesTitleText == videoClipSeriesTitleText

    override val title: String
        get() = item.title ?: ""

    val videoClipSeriesTitleText: String
        get() = item.seriesName ?: ""

    val subtitleText: String
        get() = when (CollectionItemsType.getCollectionType(item.collectionType ?: "")) {
            CollectionItemsType.LOCAL_CLIPS -> {
                val headlineText = when (displayTemplate) {
                    // LOCAL_IN_MARKET drops the headline, so the subtitle holds only the time
                    // since airing.
                    DisplayTemplate.LOCAL_IN_MARKET -> null
                    else -> item.headline ?: ""
                }
                val timeSinceText = item.originalAirDate?.let { airDate ->
                    dateFormatter.formatTimeSinceDate(airDate)
                }.orEmpty()
                // isBlank checks the text built so far. Example: "Storm update" and "2h ago" give
                // "Storm update • 2h ago"; with no headline the result is "2h ago"; with no air
                // date it is "Storm update".
                buildString {
                    if (!headlineText.isNullOrBlank()) {
                        append(headlineText)
                    }
                    if (!isBlank() && timeSinceText.isNotBlank()) {
                        // append large bullet between any text if both are present
                        append(" \u2022 ")
                    }
                    append(timeSinceText)
                }
            }
            else -> {
                // use seriesName as the default
                item.seriesName.orEmpty()
            }
        }

    val networkLogo: String?
        get() = item.networkLogoUrl

    val duration: String
        get() = TimeFormatter.secondsToTimeString(item.durationInSeconds.toLong())

    override val imageUri: Uri?
        get() {
            val itemImages = item.itemImages
            // The precedence is seriesList, then videoList, then still. Featured templates use
            // only markPoster, then keyArtTabletPortrait, so if both are null the URI is null even
            // when a still exists.
            val photoUrl = itemImages?.let {
                it.seriesList ?: it.videoList ?: it.still
            }.run {
                when (displayTemplate) {
                    DisplayTemplate.FEATURED,
                    DisplayTemplate.FEATURED_POSTER,
                    -> itemImages?.let { it.markPoster ?: it.keyArtTabletPortrait }
                    else -> this
                }
            }
            return getImageUriFromUrl(photoUrl)
        }

    override val imageContentDescription: String? get() {
        val itemAltTexts = item.itemAltTexts
        // photoUrl holds alt text here. If no alt text is found, the fallback joins title and
        // subtitle, e.g. "Clip title Storm update • 2h ago".
        val photoUrl = itemAltTexts?.let {
            it.seriesList ?: it.videoList ?: it.still
        }.run {
            when (displayTemplate) {
                DisplayTemplate.FEATURED,
                DisplayTemplate.FEATURED_POSTER,
                -> itemAltTexts?.let { it.markPoster ?: it.keyArtTabletPortrait }
                else -> this
            }
        }
        return photoUrl ?: "$title $subtitleText"
    }

    /**
     * Built anew on every read from the current item fields.
     */
    override val playbackTypeWithData: PlaybackTypeWithData get() =
        PlaybackTypeWithData.OnDemand.OnDemandWatch(
            item.playerScreenUrl,
            item.audioOnly,
            item.network,
            siteSection = item.videoItem.freewheelSiteSection,
            id = item.id,
        )

    /**
     * Returns the logoCenter image, passed through getImageUriFromUrl; the value given is null
     * when the item has no images.
     */
    fun getClipLogoUri(): Uri? {
        val logoImages = item.itemImages
        return getImageUriFromUrl(logoImages?.logoCenter)
    }
}
