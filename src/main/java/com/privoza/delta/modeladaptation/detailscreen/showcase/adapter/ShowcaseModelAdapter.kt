/*
 * Turns a show item or a personality/league category screen into a showcase model for a detail
 * screen: title, description, hero image, logos, the featured video, its call-to-action buttons
 * and a trailer URL. The show path (adapt with a ShowItem) first picks the featured video, then
 * classifies the show into a ShowcaseType, and that type decides which description, metadata and
 * display item are built. Series videos come from a chain of evaluation steps linked once in init
 * and shared by every call. A mutable flag set while picking the video is read later in the same
 * call, and it persists across calls on the same instance.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.adapter

import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.ShowcaseProvider
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.LeagueShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.PersonalityShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.CTAMetadata
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.CTAType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.EvaluationMode
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain.ContinueWatchingSeriesEvaluationChain
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain.OldestEpisodeSeriesEvaluationChain
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain.ShowOrderSeriesEvaluationChain
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import analytics.core.ContentType
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.util.Date

/**
 * These values match the seriesType strings that getShowcaseType and getShowcaseVideoItem compare
 * against as literals.
 */
const val SHOWCASE_TYPE_MOVIE = "movie"
const val SHOWCASE_TYPE_SERIES = "series"
const val SHOWCASE_TYPE_SPORTS = "sportingEvent"
const val SHOWCASE_TYPE_SPECIAL = "special"
/**
 * These image keys are the same strings the methods below pass to getImage as literals.
 */
private const val IMAGE_TYPE_RAW = "raw"
private const val IMAGE_TYPE_MAIN = "mainImage"
private const val IMAGE_TYPE_STILL = "still"
private const val IMAGE_TYPE_LOGO = "logo"
private const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"
private const val IMAGE_TYPE_VIDEO_LIST = "videoList"

/**
 * One instance holds the linked evaluation chains and the personalization flag, so its results can
 * depend on earlier adapt calls made on it.
 */
class ShowcaseModelAdapter(
    private val showcaseBuilderInfo: ShowcaseProvider.ShowcaseBuilderInfo,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val featureFlagReader: FeatureFlagReader
) {

    /**
     * Only null maps to NoAsset. A non-null empty string is wrapped as is, unlike getNetworkLogo,
     * which also treats empty as missing.
     */
    private fun asImageUrlOrEmptyAsset(url: String?): AssetType {
        return if (url != null) AssetType.ImageUrlAsset(url) else AssetType.NoAsset
    }

    /**
     * Pairs the latest video, with its watch state, and the preview video, so movie and special
     * builders can choose their buttons from both.
     */
    data class LatestVideoWithPreview(
        val latestVideoItem: VideoItemWithWatchInfo,
        val previewVideo: VideoItem
    )

    /**
     * NotWatched keeps the default progress of 0, so callers can read progress without checking
     * the subtype.
     */
    sealed class VideoItemWatchInfo(val progress: Int = 0) {
        object NotWatched : VideoItemWatchInfo()
        class PartiallyWatched(progress: Int) : VideoItemWatchInfo(progress)
    }

    class VideoItemWithWatchInfo(
        val videoItem: VideoItem,
        val videoItemWatchInfo: VideoItemWatchInfo
    )

    /**
     * These three chains share state with the instance. Both getShowcaseVideoItem and
     * getDisplayItemForSeries start processing at the continue-watching link.
     */
    private val continueWatchingVideoEvaluationChain = ContinueWatchingSeriesEvaluationChain()
    private val showOrderVideoEvaluationChain = ShowOrderSeriesEvaluationChain()
    private val oldestEpisodeVideoEvaluationChain = OldestEpisodeSeriesEvaluationChain()
    /**
     * Starts true. getShowcaseVideoItem sets it to false when the chain answers OLDEST_EPISODE,
     * and nothing in this class sets it back to true.
     */
    private var personalizedShowcaseViewModelRequired = true

    /**
     * Links the chains in the order continue-watching, then show-order, then oldest-episode.
     * Processing must not start before this block has run.
     */
    init {
        continueWatchingVideoEvaluationChain.setNextChain(showOrderVideoEvaluationChain)
        showOrderVideoEvaluationChain.setNextChain(oldestEpisodeVideoEvaluationChain)
    }

    /**
     * Builds the full showcase for a generic detail screen. The featured video and showcase type
     * are computed first because most later steps depend on them.
     */
    fun adapt(
        showItem: ShowItem,
        detailScreenType: DetailScreenType.GenericDetailScreen,
        isUpcomingCollection: Boolean,
        isUserAuthenticated: Boolean
    ): ShowcaseModel {
        // An empty show item gives the shared empty model, and none of the lookups below run.
        if (showItem == ShowItem.EMPTY) {
            return ShowcaseModel.none
        }
        val showcaseVideoItem = getShowcaseVideoItem(showItem, getPanelFromDetailScreen(detailScreenType))
        val showcaseType = getShowcaseType(showItem, showcaseVideoItem, isUpcomingCollection)
        val showcaseDescription = getShowcaseDescription(showItem, showcaseType)
        val showcaseTitle = getShowcaseTitle(showItem)
        val networkLogo = getNetworkLogo(showItem)
        val showcaseMetadata = getShowcaseMetadata(showItem, showcaseType)
        val heroImage = getHeroImage(showItem)
        val displayItem = getDisplayItem(showItem, showcaseType, detailScreenType)
        val showLogo = getShowLogo(showItem)
        // This is true only if no earlier OLDEST_EPISODE result has cleared the flag, the type is
        // not movie, special or upcoming, and a featured video exists.
        val isPersonalizedRequired =
            personalizedShowcaseViewModelRequired && isPersonalizedShowcaseRequired(showcaseVideoItem, showcaseType)
        val personalizedShowcaseVideoModel = PersonalizedShowcaseVideoModel(
            showcaseVideoItem,
            isUserAuthenticated,
            playabilityStateSelector
        )
        // The trailer comes from the screen's first panel, not from the show item's own preview
        // video.
        val trailerUrl = getTrailerUrl(detailScreenType.model.panels)

        return ShowcaseModel(
            showcaseTitle,
            showcaseMetadata,
            showcaseDescription,
            networkLogo,
            heroImage,
            showcaseVideoItem,
            displayItem,
            showcaseType,
            showLogo,
            isPersonalizedRequired,
            personalizedShowcaseVideoModel,
            trailerUrl
        )
    }

    /**
     * The when covers all three screen types with no else branch, so a new DetailScreenType
     * subtype makes this fail to compile until it is handled.
     */
    private fun getPanelFromDetailScreen(detailScreenType: DetailScreenType): Panels? {
        return when (detailScreenType) {
            is DetailScreenType.GenericDetailScreen -> detailScreenType.model.panels
            is DetailScreenType.PersonalityScreen -> detailScreenType.model.panels
            is DetailScreenType.LeagueScreen -> detailScreenType.model.panels
        }
    }

    /**
     * A missing name becomes an empty title rather than null.
     */
    fun getShowcaseTitle(item: ShowItem): String = item.name ?: ""

    fun getShowcaseTitle(categoryDetailsScreen: CategoryDetailsScreen): String = categoryDetailsScreen.name ?: ""

    /**
     * Both null and empty logo strings give NoAsset.
     */
    fun getNetworkLogo(showItem: ShowItem): AssetType {
        val networkLogo = showItem.networkLogo
        return if (networkLogo.isNullOrEmpty()) {
            AssetType.NoAsset
        } else {
            AssetType.ImageUrlAsset(networkLogo)
        }
    }

    /**
     * Movies and specials show the cast of the latest video, and every other type shows the
     * tune-in text. A null in either case becomes "".
     */
    fun getShowcaseMetadata(showItem: ShowItem, showcaseType: ShowcaseType): String {
        return when (showcaseType) {
            is ShowcaseType.MovieShowcase,
            is ShowcaseType.SpecialShowcase -> {
                showItem.latest?.actorsList
            }
            else -> {
                showItem.tuneIn
            }
        } ?: ""
    }

    /**
     * The elvis only falls back to "raw" when "still" is null. A non-null empty "still" value
     * skips "raw" and gives NoAsset.
     */
    fun getHeroImage(showItem: ShowItem): AssetType {
        val image = showItem.images.getImage("still") ?: showItem.images.getImage("raw")
        return if (image.isNullOrEmpty()) AssetType.NoAsset else AssetType.ImageUrlAsset(image)
    }

    /**
     * The images container may itself be null here, and then the result is NoAsset.
     */
    fun getHeroImage(categoryDetailsScreen: CategoryDetailsScreen): AssetType {
        val image = categoryDetailsScreen.images?.getImage("still")
            ?: categoryDetailsScreen.images?.getImage("raw")
        return if (image.isNullOrEmpty()) AssetType.NoAsset else AssetType.ImageUrlAsset(image)
    }

    /**
     * Upcoming, personality, league and NoShowcase types all get NoDisplayItem.
     */
    fun getDisplayItem(showItem: ShowItem, showcaseType: ShowcaseType, detailScreenType: DetailScreenType): ShowcaseDisplayType {
        return when {
            showcaseType is ShowcaseType.SpecialShowcase -> getDisplayItemForSpecials(showItem, detailScreenType)
            showcaseType is ShowcaseType.MovieShowcase -> getDisplayItemForMovies(showItem, detailScreenType)
            showcaseType is ShowcaseType.SeriesShowcase -> getDisplayItemForSeries(showItem, getPanelFromDetailScreen(detailScreenType))
            else -> ShowcaseDisplayType.NoDisplayItem
        }
    }

    /**
     * Movies and the personality object use the medium description, and every other type uses the
     * long one. Missing text becomes "".
     */
    fun getShowcaseDescription(showItem: ShowItem, showcaseType: ShowcaseType): String {
        val mediumDescription = showItem.description ?: ""
        val longDescription = showItem.longDescription ?: ""

        return if (showcaseType is ShowcaseType.MovieShowcase ||
            showcaseType == ShowcaseType.PersonalityShowcase
        ) {
            mediumDescription
        } else {
            longDescription
        }
    }

    fun getShowcaseDescription(categoryDetailsScreen: CategoryDetailsScreen): String =
        categoryDetailsScreen.description ?: ""

    /**
     * Progress above 0 counts as partially watched. For example, 40 gives PartiallyWatched(40),
     * and 0 gives NotWatched, whose progress is 0. A missing latest video becomes VideoItem.EMPTY,
     * so the bookmark lookup still runs on it.
     */
    private fun getLatestVideoWithPreview(showItem: ShowItem, detailScreenType: DetailScreenType): LatestVideoWithPreview {
        val latestVideoItem = showItem.latest ?: VideoItem.EMPTY
        val videoWatchProgress = getVideoWatchProgress(latestVideoItem)
        val latestVideoWithWatchInfo = VideoItemWithWatchInfo(
            latestVideoItem,
            if (videoWatchProgress > 0) VideoItemWatchInfo.PartiallyWatched(videoWatchProgress) else VideoItemWatchInfo.NotWatched
        )
        val previewVideo = getPreviewVideo(showItem, detailScreenType)
        return LatestVideoWithPreview(
            latestVideoWithWatchInfo,
            previewVideo
        )
    }

    /**
     * The primary button prefers the movie itself over its trailer. For example, a 30%-watched
     * movie with a preview gives CONTINUE_WATCHING plus TRAILER, and no movie but a preview gives
     * TRAILER plus NONE.
     */
    private fun getDisplayItemForMovies(showItem: ShowItem, detailScreenType: DetailScreenType): ShowcaseDisplayType {
        val (latestVideoWithWatchInfo, previewVideo) = getLatestVideoWithPreview(showItem, detailScreenType)
        val videoItem = latestVideoWithWatchInfo.videoItem
        val videoItemWatchInfo = latestVideoWithWatchInfo.videoItemWatchInfo

        val showcaseCTA = when {
            videoItem != VideoItem.EMPTY -> when (videoItemWatchInfo) {
                is VideoItemWatchInfo.PartiallyWatched -> CTAType.CONTINUE_WATCHING
                is VideoItemWatchInfo.NotWatched -> CTAType.WATCH_NOW
            }
            // This branch is reached only when the latest video is EMPTY.
            previewVideo != VideoItem.EMPTY -> CTAType.TRAILER
            else -> CTAType.NONE
        }
        // The trailer moves to the secondary slot when the movie itself is playable
        val secondaryCTA =
            if (videoItem != VideoItem.EMPTY && previewVideo != VideoItem.EMPTY) CTAType.TRAILER else CTAType.NONE

        return ShowcaseDisplayType.MoviesDisplayItem(
            CTAMetadata(showcaseCTA, secondaryCTA),
            videoItemWatchInfo.progress,
            getVideoPlayabilityState(videoItem)
        )
    }

    /**
     * A missing latest video counts as aired (see hasLatestSpecialAired), so it takes the aired
     * path with a NONE watch button.
     */
    private fun getDisplayItemForSpecials(showItem: ShowItem, detailScreenType: DetailScreenType): ShowcaseDisplayType {
        val (latestVideoWithWatchInfo, previewVideo) = getLatestVideoWithPreview(showItem, detailScreenType)
        val videoItem = latestVideoWithWatchInfo.videoItem

        return if (hasLatestSpecialAired(videoItem)) {
            getDisplayItemForAiredSpecial(showItem, latestVideoWithWatchInfo, previewVideo)
        } else {
            getDisplayItemForAiringSpecial(videoItem, previewVideo)
        }
    }

    /**
     * A special that has not aired yet cannot be watched, so progress is fixed at 0. Share is
     * always the secondary button, and preview is offered only if a preview video exists.
     */
    private fun getDisplayItemForAiringSpecial(latestVideo: VideoItem, previewVideo: VideoItem): ShowcaseDisplayType.SpecialsDisplayItem {
        val previewCTA = if (previewVideo != VideoItem.EMPTY) CTAType.PREVIEW else CTAType.NONE
        val shareCta = CTAType.SHARE
        return ShowcaseDisplayType.SpecialsDisplayItem(
            CTAMetadata(
                previewCTA,
                shareCta
            ),
            0,
            getVideoPlayabilityState(latestVideo)
        )
    }

    /**
     * A watch button appears only for a single-episode special whose latest video exists and has a
     * non-empty player URL. For example, fullEpisodeCount 3 gives NONE as the primary button,
     * whatever the watch state.
     */
    private fun getDisplayItemForAiredSpecial(
        showItem: ShowItem,
        latestVideoItemWithWatchInfo: VideoItemWithWatchInfo,
        previewVideo: VideoItem
    ): ShowcaseDisplayType.SpecialsDisplayItem {
        val videoItem = latestVideoItemWithWatchInfo.videoItem
        val videoItemWatchInfo = latestVideoItemWithWatchInfo.videoItemWatchInfo

        // The return@let only leaves the lambda, and its value becomes watchCTA.
        val watchCTA: CTAType = (showItem.fullEpisodeCount == 1).let {
            return@let if (it && videoItem != VideoItem.EMPTY) {
                val playerScreenUrl = videoItem.playerScreenUrl

                if (!playerScreenUrl.isNullOrEmpty()) {
                    when (videoItemWatchInfo) {
                        is VideoItemWatchInfo.NotWatched -> CTAType.WATCH_NOW
                        is VideoItemWatchInfo.PartiallyWatched -> CTAType.CONTINUE_WATCHING
                    }
                } else {
                    CTAType.NONE
                }
            } else {
                CTAType.NONE
            }
        }
        return ShowcaseDisplayType.SpecialsDisplayItem(
            CTAMetadata(
                watchCTA,
                if (previewVideo != VideoItem.EMPTY) CTAType.PREVIEW else CTAType.NONE
            ),
            videoItemWatchInfo.progress,
            getVideoPlayabilityState(videoItem)
        )
    }

    /**
     * When the DETAIL_SHOWCASE flag is off, series get no display item, and the chain does not
     * run.
     */
    private fun getDisplayItemForSeries(showItem: ShowItem, panels: Panels?): ShowcaseDisplayType {
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.DETAIL_SHOWCASE)) {
            return ShowcaseDisplayType.NoDisplayItem
        }
        // Processing starts at the continue-watching link and returns the chosen video together
        // with the mode that chose it.
        val (selectedShowcaseVideoItem, evaluationMode) = continueWatchingVideoEvaluationChain.process(showItem, panels)
        if (selectedShowcaseVideoItem == VideoItem.EMPTY) {
            return ShowcaseDisplayType.NoDisplayItem
        }
        val videoPlayabilityState = getVideoPlayabilityState(selectedShowcaseVideoItem)
        // This bookmark is looked up by the video's id, while getVideoWatchProgress looks one up
        // by guid.
        val watchedStatus = videoBookmarkManager.getBookmark(selectedShowcaseVideoItem.id).percentWatched

        // OLDEST_EPISODE gives buttons (SHOWCASE_CTA when season/episode metadata is shown,
        // otherwise WATCH_NOW, with PREVIEW second) and no playcard. Every other mode gives no
        // buttons and a playcard with a thumbnail, badge, title and watched percentage.
        return when (evaluationMode) {
            EvaluationMode.OLDEST_EPISODE -> {
                val watchCTA = if (selectedShowcaseVideoItem.showSeasonEpisodeMetaData) CTAType.SHOWCASE_CTA else CTAType.WATCH_NOW
                ShowcaseDisplayType.SeriesDisplayItem(
                    CTAMetadata(watchCTA, CTAType.PREVIEW),
                    videoPlayabilityState,
                    ShowcaseDisplayType.SeriesDisplayItem.PlaycardType.NoPlaycard,
                    selectedShowcaseVideoItem
                )
            }
            else -> ShowcaseDisplayType.SeriesDisplayItem(
                CTAMetadata.NO_CTA,
                videoPlayabilityState,
                ShowcaseDisplayType.SeriesDisplayItem.PlaycardType.CustomizedPlaycard(
                    getPlayCardThumbnail(selectedShowcaseVideoItem),
                    selectedShowcaseVideoItem.badgeText ?: "",
                    getPlaycardTitle(selectedShowcaseVideoItem),
                    watchedStatus
                ),
                selectedShowcaseVideoItem
            )
        }
    }

    /**
     * The season/episode prefix is added only when the flag is set and the episode number is
     * positive. For example, a name "Pilot" with episodeNumber 0 gives "Pilot" followed by three
     * spaces.
     */
    private fun getPlaycardTitle(videoItem: VideoItem): String {
        val withoutSeasonEpisodeMetaData = "${videoItem.name}   "
        val withSeasonEpisodeMetaData = "${videoItem.formattedSeasonAndEpisode} ${videoItem.name}   "

        return withSeasonEpisodeMetaData
            .takeIf { videoItem.showSeasonEpisodeMetaData && videoItem.episodeNumber > 0 }
            ?: withoutSeasonEpisodeMetaData
    }

    /**
     * Movies, specials and sports use the "videoList" image. Other videos try "mainImage", then
     * "raw", and skip any value that is null or empty.
     */
    private fun getPlayCardThumbnail(videoItem: VideoItem): AssetType {
        return if (videoItem.isVideoTypeMovie || videoItem.isSeriesTypeSpecial || videoItem.isSeriesTypeSport) {
            asImageUrlOrEmptyAsset(videoItem.images.getImage("videoList"))
        } else {
            val mainImage = videoItem.images.getImage("mainImage")
            if (!mainImage.isNullOrEmpty()) {
                asImageUrlOrEmptyAsset(videoItem.images.getImage("mainImage"))
            } else {
                val rawImage = videoItem.images.getImage("raw")
                if (!rawImage.isNullOrEmpty()) {
                    asImageUrlOrEmptyAsset(videoItem.images.getImage("raw"))
                } else {
                    AssetType.NoAsset
                }
            }
        }
    }

    /**
     * Playability depends only on the item's entitlement flag and its player URL, as judged by the
     * shared selector.
     */
    private fun getVideoPlayabilityState(videoItem: VideoItem): PlayabilityState {
        return playabilityStateSelector.selectCollectionItemPlayabilityState(
            videoItem.isUserAuthEntitled,
            videoItem.playerScreenUrl
        )
    }

    /**
     * Takes the first VideoItem among the show's preview members. On a generic screen it swaps in
     * the model's item with the same id from getVideoItems(2) when one exists. Personality and
     * league screens never get a preview.
     */
    fun getPreviewVideo(showItem: ShowItem, detailScreenType: DetailScreenType): VideoItem {
        if (showItem.previewVideo?.members.isNullOrEmpty()) return VideoItem.EMPTY

        val previewVideo = showItem.previewVideo?.members
            ?.filterIsInstance<VideoItem>()
            ?.firstOrNull() ?: VideoItem.EMPTY
        // This covers the case where members exist but none of them is a VideoItem.
        if (previewVideo == VideoItem.EMPTY) return previewVideo

        return when (detailScreenType) {
            is DetailScreenType.GenericDetailScreen -> detailScreenType.model
                .getVideoItems(2)
                .find { videoItem -> videoItem.id == previewVideo.id } ?: previewVideo
            is DetailScreenType.PersonalityScreen, is DetailScreenType.LeagueScreen -> VideoItem.EMPTY
        }
    }

    /**
     * The bookmark is looked up by guid and converted to a percentage by the shared extension.
     */
    private fun getVideoWatchProgress(videoItem: VideoItem) = videoItem.getCurrentPercentWatched(videoBookmarkManager.getBookmark(videoItem.guid))

    /**
     * EPG listings and upcoming collections take priority over seriesType. Otherwise "series",
     * "movie", "special" and "sportingEvent" map to their types, and any other value, including
     * null, gives NoShowcase.
     */
    fun getShowcaseType(showItem: ShowItem, videoItem: VideoItem, isUpcomingCollection: Boolean): ShowcaseType {
        if (showItem.refType == ContentType.EPG_LISTING.label || isUpcomingCollection) {
            // The start date is always the shared INVALID_START_DATE value, so the programming
            // type depends only on whether that date is later than the current time.
            val startDate = INVALID_START_DATE
            return ShowcaseType.UpcomingShowcase(
                startDate,
                getProgrammingTypeForEpgListing(startDate)
            )
        }
        return when (showItem.seriesType) {
            "series" -> ShowcaseType.SeriesShowcase
            "movie" -> ShowcaseType.MovieShowcase(
                ShowcaseType.MovieShowcase.getShowcaseWithFormattedRatings(showcaseBuilderInfo.formattedProgramExpiry, videoItem),
                showItem.mpaaRating ?: "",
                videoItem.actorsList
            )
            "special", "sportingEvent" -> ShowcaseType.SpecialShowcase(videoItem.actorsList, "")
            else -> ShowcaseType.NoShowcase
        }
    }

    /**
     * Follows the first panel, then its first item, but only if that item is a ShowItem, then its
     * first preview member, but only if that member is a VideoItem, and returns that member's
     * player URL. A null panel list, an empty panel list or a failed cast gives null.
     */
    fun getTrailerUrl(panels: Panels?): String? {
        if (panels != null && panels.members?.isNotEmpty() == true) {
            return panels.members?.first()
                ?.items
                ?.members
                ?.firstOrNull()
                ?.let { it as? ShowItem }
                ?.previewVideo
                ?.members
                ?.firstOrNull()
                ?.let { it as? VideoItem }
                ?.playerScreenUrl
        }
        return null
    }

    /**
     * A null date counts as time 0, so it always gives LiveProgram. Only a date strictly after the
     * current time gives UpcomingProgram.
     */
    private fun getProgrammingTypeForEpgListing(startDate: Date?): ShowcaseType.UpcomingShowcase.ProgrammingType =
        if ((startDate?.time ?: 0L) > System.currentTimeMillis()) {
            ShowcaseType.UpcomingShowcase.ProgrammingType.UpcomingProgram
        } else {
            ShowcaseType.UpcomingShowcase.ProgrammingType.LiveProgram
        }

    /**
     * Movies and other non-series types keep the latest video. Specials and series choose by
     * showcaseOrder, and a missing or unknown order gives EMPTY, which later turns off
     * personalization.
     */
    private fun getShowcaseVideoItem(showItem: ShowItem, panels: Panels?): VideoItem {
        var showcaseVideoItem = showItem.latest ?: VideoItem.EMPTY
        val seriesType = showItem.seriesType ?: ""

        if (seriesType != "special" && seriesType != "series") return showcaseVideoItem

        when (showItem.showcaseOrder ?: "") {
            "personalized" -> {
                val (videoItem, evaluationMode) = continueWatchingVideoEvaluationChain.process(showItem, panels)
                showcaseVideoItem = videoItem
                // This side effect is read by adapt right after this method returns, and it stays
                // in effect for later calls on the same instance.
                if (evaluationMode == EvaluationMode.OLDEST_EPISODE) {
                    personalizedShowcaseViewModelRequired = false
                }
            }
            "latest" -> {
                showcaseVideoItem = showItem.latest ?: VideoItem.EMPTY
            }
            else -> {
                showcaseVideoItem = VideoItem.EMPTY
            }
        }

        return showcaseVideoItem
    }

    /**
     * This is true for series, NoShowcase and any other type outside the three excluded ones, but
     * only when a featured video exists.
     */
    private fun isPersonalizedShowcaseRequired(showcaseVideoItem: VideoItem, showcaseType: ShowcaseType): Boolean {
        return showcaseType !is ShowcaseType.MovieShowcase && showcaseType !is ShowcaseType.SpecialShowcase &&
                showcaseType !is ShowcaseType.UpcomingShowcase && showcaseVideoItem != VideoItem.EMPTY
    }

    /**
     * This can be null when the show has no "logoCenter" image. The value is passed on as a raw
     * string, not as an AssetType.
     */
    fun getShowLogo(showItem: ShowItem): String? {
        return showItem.images.getImage("logoCenter")
    }

    fun getShowLogo(categoryDetailsScreen: CategoryDetailsScreen): String? {
        return categoryDetailsScreen.images?.getImage("logoCenter")
    }

    /**
     * A missing video counts as aired. Otherwise the special counts as aired only if its original
     * air date is strictly before the current time.
     */
    private fun hasLatestSpecialAired(videoItem: VideoItem) =
        if (videoItem != VideoItem.EMPTY) videoItem.originalAirDate.before(Date()) else true

    /**
     * Personality and league screens share this builder: a single SHOWCASE_CTA button, with
     * progress taken from the item's own percentWatched rather than a bookmark lookup.
     */
    fun getDisplayItem(videoItem: VideoItem): ShowcaseDisplayType.PersonalityDisplayItem {
        return ShowcaseDisplayType.PersonalityDisplayItem(
            CTAMetadata(CTAType.SHOWCASE_CTA),
            videoItem.percentWatched,
            getVideoPlayabilityState(videoItem)
        )
    }

    /**
     * The title, description, hero image, logo and trailer come from the category screen model,
     * while the featured video is supplied by the caller. Personalization is on whenever that
     * video is not EMPTY.
     */
    fun adapt(
        videoItem: VideoItem,
        personalityScreen: DetailScreenType.PersonalityScreen,
        isUserAuthenticated: Boolean
    ): PersonalityShowcaseModel {
        val categoryDetailsScreenModel = personalityScreen.model
        return PersonalityShowcaseModel(
            getShowcaseTitle(categoryDetailsScreenModel),
            getShowcaseDescription(categoryDetailsScreenModel),
            getHeroImage(categoryDetailsScreenModel),
            videoItem,
            getDisplayItem(videoItem),
            ShowcaseType.PersonalityShowcase,
            getShowLogo(categoryDetailsScreenModel),
            shouldShowPersonalizedShowCase = videoItem != VideoItem.EMPTY,
            personalizedShowCaseVideoModel = PersonalizedShowcaseVideoModel(
                videoItem,
                isUserAuthenticated,
                playabilityStateSelector
            ),
            getTrailerUrl(categoryDetailsScreenModel.panels),
            categoryDetailsScreenModel.categoryType,
            categoryDetailsScreenModel.categoryTags
        )
    }

    /**
     * This matches the personality variant except for the LeagueShowcase type and the name of the
     * personalization argument, and it passes no category type or tags.
     */
    fun adapt(
        videoItem: VideoItem,
        leagueScreen: DetailScreenType.LeagueScreen,
        isUserAuthenticated: Boolean
    ): LeagueShowcaseModel {
        val categoryDetailsScreenModel = leagueScreen.model
        return LeagueShowcaseModel(
            getShowcaseTitle(categoryDetailsScreenModel),
            getShowcaseDescription(categoryDetailsScreenModel),
            getHeroImage(categoryDetailsScreenModel),
            videoItem,
            getDisplayItem(videoItem),
            ShowcaseType.LeagueShowcase,
            getShowLogo(categoryDetailsScreenModel),
            shouldShowPersonalizedShowcase = videoItem != VideoItem.EMPTY,
            personalizedShowcaseVideoModel = PersonalizedShowcaseVideoModel(
                videoItem,
                isUserAuthenticated,
                playabilityStateSelector
            ),
            getTrailerUrl(categoryDetailsScreenModel.panels)
        )
    }

}
