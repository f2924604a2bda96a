/*
 * Adapts an episode item for a collection cell: series and episode text, flags for which parts to
 * show, and an image URL and alt text chosen by the display template. Image and alt text each
 * follow a fallback order per template, and playback resumes only when resume progress is
 * positive. Every value is a getter, so each read reflects the current item.
 */
package com.privoza.delta.home.episode

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class EpisodeCollectionViewModel(
    override val item: EpisodeCollectionItem,
    override val imageTargetWidthPx: Int,
    val displayTemplate: DisplayTemplate
) : VideoCollectionItemViewModel(item, imageTargetWidthPx) {

    val episodeSeriesTitle: String
        get() = item.seriesName.orEmpty()

    val hasSubText: Boolean
        get() {
            // Missing season or episode numbers read as 0, so an item without them never gets
            // sub-text even with a title.
            val episodeSeasonNumber = episodeSeasonNumber
            val episodeNumber = episodeNumber
            val episodeTitle = episodeTitle
            return episodeTitle.isNotBlank() && episodeSeasonNumber > 0 && episodeNumber > 0
        }

    val episodeSeasonNumber: Int
        get() = item.seasonNumber ?: 0

    val episodeNumber: Int
        get() = item.episodeNumber ?: 0

    val episodeTitle: String
        get() = item.episodeName.orEmpty()

    val networkUrl: String?
        get() = item.networkLogoUrl

    val shouldShowInfo: Boolean
        get() = !item.detailScreenUrl.isNullOrEmpty()

    /**
     * When the item does not say, season and episode metadata are shown by default.
     */
    val displaySeasonInfo: Boolean
        get() = item.displaySeasonEpisodeMetaData ?: true

    val shouldShowTitle: Boolean
        get() = episodeSeriesTitle.isNotBlank()

    val seriesLogoUri: Uri?
        get() = getImageUriFromUrl(item.itemImages?.logoCenter)

    override val imageUri: Uri? get() {
        val url = when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                item.itemImages?.videoPoster.let { videoPoster ->
                    val imagePainterMarkPoster = item.itemImages?.markPoster
                    // Blank strings count as missing here, so a poster of " " falls through to the
                    // mark poster, then to tablet key art.
                    when {
                        videoPoster.isNullOrBlank().not() -> videoPoster
                        imagePainterMarkPoster.isNullOrBlank().not() -> imagePainterMarkPoster
                        else -> item.itemImages?.keyArtTabletPortrait
                    }
                }

            DisplayTemplate.EPISODIC_SINGLE_SERIES ->
                item.itemImages?.videoList

            DisplayTemplate.EPISODIC_MULTI_SERIES ->
                item.itemImages?.seriesList

            // Only null falls through here: an empty videoList string is kept rather than replaced
            // by seriesList.
            DisplayTemplate.STACKED ->
                item.itemImages?.videoList ?: item.itemImages?.seriesList

            else ->
                item.itemImages?.mainImage.let { mainImage ->
                    val seriesListPortrait = item.itemImages?.seriesList
                    // Other templates prefer the main image, then the series list, then the video
                    // list, again skipping blank values.
                    when {
                        mainImage.isNullOrBlank().not() -> mainImage
                        seriesListPortrait.isNullOrBlank().not() -> seriesListPortrait
                        else -> item.itemImages?.videoList
                    }
                }
        }
        // Whichever URL was chosen, possibly null, becomes a Uri through the parent's
        // getImageUriFromUrl.
        return getImageUriFromUrl(url)
    }

    /**
     * The alt text mirrors the image fallbacks per template; when itemAltTexts is null, a
     * description is built instead, e.g. title "Show", season 2, episode 5, name "Pilot" gives
     * "Show S2 E5 Pilot".
     */
    override val imageContentDescription: String? get() =
        item.itemAltTexts?.let { itemAltTexts ->
            when (displayTemplate) {
                DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                    itemAltTexts.videoPoster.let { videoPoster ->
                        val markPoster = itemAltTexts.markPoster
                        when {
                            videoPoster.isNullOrBlank().not() ->
                                itemAltTexts.videoPoster
                            markPoster.isNullOrBlank().not() ->
                                itemAltTexts.markPoster
                            else ->
                                itemAltTexts.keyArtTabletPortrait
                        }
                    }

                DisplayTemplate.EPISODIC_SINGLE_SERIES ->
                    itemAltTexts.videoList

                DisplayTemplate.EPISODIC_MULTI_SERIES ->
                    itemAltTexts.seriesList

                else ->
                    itemAltTexts.seriesList.let { seriesList ->
                        when {
                            // For other templates the series-list text is used unless blank,
                            // otherwise the video-list text.
                            seriesList.isNullOrBlank().not() ->
                                itemAltTexts.seriesList
                            else ->
                                itemAltTexts.videoList
                        }
                    }
            }
        } ?: (
                "${item.title} " +
                        "S${item.seasonNumber}" +
                        " E${item.episodeNumber}" +
                        " ${item.episodeName}"
                )

    /**
     * Playback is offered only when a player screen URL is present and non-empty.
     */
    override fun hasValidPlaybackUrl(): Boolean =
        item.playerScreenUrl.isNullOrEmpty().not()

    override val playbackTypeWithData: PlaybackTypeWithData get() {
        val resumeProgress = resumeProgress()
        // A positive resume progress, e.g. 120, resumes at that position; zero or less starts the
        // episode from the beginning.
        return if (resumeProgress > 0) {
            PlaybackTypeWithData.OnDemand.OnDemandResume(
                item.playerScreenUrl,
                item.audioOnly,
                item.network,
                resumePosition = resumeProgress,
                id = item.id,
                siteSection = item.videoItem.freewheelSiteSection
            )
        } else {
            PlaybackTypeWithData.OnDemand.OnDemandWatch(
                item.playerScreenUrl,
                item.audioOnly,
                item.network,
                id = item.id,
                siteSection = item.videoItem.freewheelSiteSection
            )
        }
    }

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        // Two cells look the same only if the parent's check passes, both are episodes, and their
        // text, info flag, numbers, image set and entitlement all match, so any such change
        // redraws the cell.
        return super.areVisualRepresentationsTheSame(other) &&
                other is EpisodeCollectionViewModel &&
                other.episodeSeriesTitle == episodeSeriesTitle &&
                other.episodeTitle == episodeTitle &&
                other.shouldShowInfo == shouldShowInfo &&
                other.episodeSeasonNumber == episodeSeasonNumber &&
                other.episodeNumber == episodeNumber &&
                other.item.itemImages == item.itemImages &&
                other.item.isUserAuthEntitled == item.isUserAuthEntitled
    }
}
