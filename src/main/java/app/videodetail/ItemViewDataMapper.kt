/*
 * Maps two kinds of upcoming-program input, UpcomingProgramItem view models and network
 * VideoItems, into one UpcomingProgramDetailsModel. Each path goes through shared helpers, and
 * most of them branch on isSportingEvent, which decides which image is used, the title and
 * subtitle, and whether favoriting and reminders are offered. Missing strings mostly become empty
 * strings. Times and dates come from two SimpleDateFormat fields that every call on one mapper
 * instance shares.
 */
package app.videodetail

import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.VideoItem
import analytics.core.ProgramType
import app.upcoming.UpcomingProgramItem
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ItemViewDataMapper(private val stringProvider: StringProvider) {

    private fun buildCtaLabel(seriesType: String?): String {
        // A null seriesType is looked up as an empty label. Only a label that resolves to MOVIE
        // picks the movie key, and both keys fall back to the same go_to_show_page resource.
        val key = if (ProgramType.MOVIE == ProgramType.fromLabel(seriesType ?: "")) "cta_goToMovieLabel" else "cta_goToShow"
        return stringProvider.getString(key, StringResources.go_to_show_page)
    }

    /**
     * Favoriting needs a non-empty detail URL and a non-sporting item, so a sporting event with a
     * valid URL still gets false.
     */
    private fun isDetailLinkAvailable(detailUrl: String?, seriesType: String?): Boolean =
        !detailUrl.isNullOrEmpty() && !isSportingEvent(seriesType)

    /**
     * Reminders are offered only for items that are neither full episodes nor sporting events.
     */
    private fun isStandaloneVideo(isFullEpisode: Boolean, seriesType: String?): Boolean =
        !isFullEpisode && !isSportingEvent(seriesType)

    /**
     * The view model's isEpisode() is passed wherever the full-episode flag is expected.
     * collectionType and seriesType are passed through unchanged, while fromVideoItem turns null
     * into an empty string, and metaData is built here rather than read from the item.
     */
    fun fromViewModel(viewModel: UpcomingProgramItem): UpcomingProgramDetailsModel =
        UpcomingProgramDetailsModel(
            refId = viewModel.item.refId ?: "",
            refType = viewModel.item.refType ?: "",
            videoType = viewModel.item.videoType ?: "",
            keyArtImageUrl = getImageUrl(viewModel.item),
            title = getDisplayTitle(viewModel.item),
            subTitle = getEpisodeTitle(viewModel.isEpisode(), viewModel.item),
            networkLogoUrl = viewModel.getNetworkLogo(),
            startTime = formatTime(viewModel.item.startDate),
            description = viewModel.item.description ?: "",
            supportsFavoritingVideo = isDetailLinkAvailable(viewModel.item.detailScreenUrl, viewModel.item.seriesType),
            collectionType = viewModel.item.collectionType,
            seriesType = viewModel.item.seriesType,
            seasonNumber = viewModel.item.seasonNumber,
            detailScreenUrl = viewModel.item.detailScreenUrl,
            metaData = buildMetaLine(viewModel.item),
            supportsReminders = isStandaloneVideo(viewModel.isEpisode(), viewModel.item.seriesType),
            gotoShowLabel = buildCtaLabel(viewModel.item.seriesType),
            isVodAvailable = viewModel.item.isVodAvailable
        )

    /**
     * metaData is taken straight from the network item, and collectionType comes from the caller
     * because VideoItem is not read for it.
     */
    fun fromVideoItem(videoItem: VideoItem, collectionType: String?): UpcomingProgramDetailsModel {
        val seriesType = videoItem.seriesType
        val isFullEpisode = videoItem.isVideoTypeFullEpisode()
        return UpcomingProgramDetailsModel(
            refId = videoItem.refId,
            refType = videoItem.refType,
            videoType = videoItem.videoType,
            keyArtImageUrl = getVideoImageUrl(videoItem),
            title = getDisplayName(videoItem),
            subTitle = getVideoTitle(isFullEpisode, videoItem),
            networkLogoUrl = videoItem.networkLogo,
            startTime = formatTime(videoItem.startDate),
            description = videoItem.description ?: "",
            supportsFavoritingVideo = isDetailLinkAvailable(videoItem.detailUrl, seriesType),
            collectionType = collectionType ?: "",
            seriesType = seriesType ?: "",
            seasonNumber = videoItem.seasonNumber,
            detailScreenUrl = videoItem.detailUrl,
            metaData = videoItem.metadata,
            supportsReminders = isStandaloneVideo(isFullEpisode, seriesType),
            gotoShowLabel = buildCtaLabel(seriesType),
            isVodAvailable = videoItem.isVodAvailable
        )
    }

    fun getImageUrl(item: UpcomingProgramCollectionItem): String {
        val images = item.itemImages
        // Sporting events use the seriesList image and everything else uses seriesDetail. A
        // missing image set or URL gives an empty string.
        return if (isSportingEvent(item.seriesType)) images?.seriesList ?: ""
        else images?.seriesDetail ?: ""
    }

    fun getVideoImageUrl(item: VideoItem): String {
        val images = item.getItemImages()
        return if (isSportingEvent(item.seriesType)) images.seriesList ?: ""
        else images.seriesDetail ?: ""
    }

    /**
     * Joins start date, rating and duration with a bullet, added only between parts that are
     * present. For example, no date, rating "TV-14" and duration "3600" give "TV-14 • 3600". The
     * duration text is appended as it is, without conversion.
     */
    fun buildMetaLine(item: UpcomingProgramCollectionItem): String {
        val meta = StringBuilder()
        item.startDate?.let { meta.append(dateFormat.format(it)) }

        if (!item.rating.isNullOrEmpty()) {
            if (meta.isNotEmpty()) meta.append(" \u2022 ")
            meta.append(item.rating)
        }

        if (!item.durationInSeconds.isNullOrEmpty()) {
            if (meta.isNotEmpty()) meta.append(" \u2022 ")
            meta.append(item.durationInSeconds)
        }

        return meta.toString()
    }

    /**
     * A null date gives an empty string. Otherwise the time uses the 12-hour pattern below, for
     * example "7:05 PM".
     */
    fun formatTime(date: Date?): String =
        if (date == null) "" else timeFormat.format(date) ?: ""

    /**
     * For episodes, season 2, episode 5 and title "Pilot" give "S2 E5 Pilot", and a null or zero
     * number drops its prefix. Sporting events get an empty subtitle because getDisplayTitle
     * already shows their title.
     */
    fun getEpisodeTitle(isFullEpisode: Boolean, item: UpcomingProgramCollectionItem): String {
        return if (isFullEpisode) {
            val formattedName = StringBuilder()
            if (item.seasonNumber != null && item.seasonNumber != 0) {
                formattedName.append("S")
                    .append(item.seasonNumber).append(" ")
            }
            if (item.episodeNumber != null && item.episodeNumber != 0) {
                formattedName.append("E")
                    .append(item.episodeNumber).append(" ")
            }
            formattedName.append(item.title ?: "").toString()
        } else if (!isSportingEvent(item.seriesType)) {
            item.title ?: ""
        } else {
            ""
        }
    }

    fun getVideoTitle(isFullEpisode: Boolean, item: VideoItem): String {
        return if (isFullEpisode) {
            val formattedName = StringBuilder()
            // Only a zero number is skipped here, unlike the null-and-zero check in
            // getEpisodeTitle.
            if (item.seasonNumber != 0) {
                formattedName.append("S")
                    .append(item.seasonNumber).append(" ")
            }
            if (item.episodeNumber != 0) {
                formattedName.append("E")
                    .append(item.episodeNumber).append(" ")
            }
            formattedName.append(item.name ?: "").toString()
        } else if (!isSportingEvent(item.seriesType)) {
            item.name ?: ""
        } else {
            ""
        }
    }

    /**
     * Sporting events show the item's own title, and other items show the series name.
     */
    fun getDisplayTitle(item: UpcomingProgramCollectionItem): String =
        if (isSportingEvent(item.seriesType)) {
            item.title ?: ""
        } else {
            item.seriesName
        }

    fun getDisplayName(item: VideoItem): String =
        if (isSportingEvent(item.seriesType)) {
            item.name ?: ""
        } else {
            item.seriesName ?: ""
        }

    /**
     * Every sport-dependent branch in this mapper goes through this check, so a label change in
     * ProgramType affects images, titles and both flags.
     */
    fun isSportingEvent(seriesType: String?): Boolean {
        return ProgramType.SPORTING_EVENT == ProgramType.fromLabel(seriesType ?: "")
    }

    private val timeFormat = SimpleDateFormat("h:mm a", Locale.US)

    /**
     * The pattern gives month/day/year without leading zeros, and it is used only by
     * buildMetaLine.
     */
    private val dateFormat = SimpleDateFormat("M/d/yyyy", Locale.US)
}
