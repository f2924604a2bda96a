/*
 * Adapts a special collection item for display and playback, extending the video item view model
 * with a display template that picks which artwork and alt text are used. Every property is
 * computed from the item on each read, so values follow the item's current state. Missing strings
 * become empty strings, and image URLs are turned into URIs through `getImageUriFromUrl`.
 */
package com.privoza.delta.home.special

import android.net.Uri
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class SpecialCollectionItemViewModel(
    override val item: SpecialCollectionItem,
    override val imageTargetWidthPx: Int,
    val displayTemplate: DisplayTemplate
) : VideoCollectionItemViewModel(item, imageTargetWidthPx) {

    val seriesTitle: String
        get() = item.seriesName ?: ""

    val seriesLogoUri: Uri?
        get() = getImageUriFromUrl(item.itemImages?.logoCenter)

    override val playbackTypeWithData: PlaybackTypeWithData get() {
      // A positive resume progress gives a resume playback starting at that position, for example
      // 120000 becomes `resumePosition` 120000. Zero or less starts the video from the beginning.
      return if (resumeProgress() > 0L) {
          PlaybackTypeWithData.OnDemand.OnDemandResume(
              item.playerScreenUrl,
              item.audioOnly,
              item.network,
              id = item.id,
              resumePosition = resumeProgress(),
              siteSection = item.videoItem.freewheelSiteSection)
        } else {
          PlaybackTypeWithData.OnDemand.OnDemandWatch(
              item.playerScreenUrl,
              item.audioOnly,
              item.network,
              id = item.id,
              siteSection = item.videoItem.freewheelSiteSection)
        }
    }

    override val imageUri: Uri? get() {
        val itemImages = item.itemImages
        // Featured templates prefer `markPoster`, then `keyArtTabletPortrait`, without a blank
        // check. Other templates use `seriesList` unless it is null or blank, and otherwise fall
        // back to `videoList`.
        var uri = when (displayTemplate) {
            DisplayTemplate.FEATURED,
            DisplayTemplate.FEATURED_POSTER -> itemImages?.markPoster ?: itemImages?.keyArtTabletPortrait
            else -> {
                if (itemImages != null && !itemImages.seriesList.isNullOrBlank()) {
                    itemImages.seriesList
                } else {
                    itemImages?.videoList
                }
            }
        }
        return getImageUriFromUrl(uri)
    }

    override val imageContentDescription: String? get() {
        val itemAltTexts = item.itemAltTexts
        // Alt text follows the same selection order as `imageUri`, but applied to the alt text
        // fields.
        val altText = when (displayTemplate) {
            DisplayTemplate.FEATURED,
            DisplayTemplate.FEATURED_POSTER -> itemAltTexts?.markPoster ?: itemAltTexts?.keyArtTabletPortrait
            else -> {
                if (itemAltTexts != null && !itemAltTexts.seriesList.isNullOrBlank()) {
                    itemAltTexts.seriesList
                } else {
                    itemAltTexts?.videoList
                }
            }
        }
        // When no alt text is found, the title and subtitle are joined with a space. A title
        // "Gala" with subtitle "2021" gives "Gala 2021", and an empty subtitle leaves a trailing
        // space.
        return altText ?: "$title $subtitle"
    }

    val networkLogo: String
        get() = item.networkLogoUrl ?: ""

    /**
     * The subtitle is the release year, or an empty string when the item has none.
     */
    val subtitle: String
        get() = item.releaseYear ?: ""
}
