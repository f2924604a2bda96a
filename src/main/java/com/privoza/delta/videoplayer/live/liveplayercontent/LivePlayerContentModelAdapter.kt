/*
 * Converts live player content between LivePlayerContentModel and other shapes. VideoItem,
 * EpgGridVideoItem, and a StreamMedia paired with a DcgConfig are each turned into the model. The
 * model also converts to and from a Bundle keyed by the ARG_ constants. The two Bundle adapters
 * mirror each other, so each key written by adapt(model) is read back by adapt(bundle) with a
 * matching getter. adaptFromVideoItemToBundle chains the VideoItem and Bundle conversions.
 */
package com.privoza.delta.videoplayer.live.liveplayercontent

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.configuration.models.DcgConfig
import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.mpf.getActorsList
import com.privoza.delta.videoplayer.mpf.getDisplaySubtext
import com.privoza.delta.videoplayer.mpf.getMetadata
import com.valroto.android.video.player.args.StreamMedia
import java.util.Date
import kotlin.jvm.JvmStatic

object LivePlayerContentModelAdapter {

    /**
     * Each key is written once in adapt(model) and read once in adapt(bundle), so a field added to
     * only one side reads back as null.
     */
    const val ARG_START_DATE = "start_date"
    const val ARG_NETWORK_LOGO = "network_logo"
    const val ARG_SPORT_TAG = "sport_tag"
    const val ARG_NAME = "name"
    const val ARG_SECONDARY_TITLE = "secondary_title"
    const val ARG_DISPLAY_SUBTEXT = "display_subtext"
    const val ARG_ACTORS_LIST = "actors_list"
    const val ARG_METADATA = "metadata"
    const val ARG_DESCRIPTION = "description"
    const val ARG_SERIES_NAME = "series_name"
    const val ARG_VIDEO_TYPE = "video_type"
    const val ARG_ID = "id"


    /**
     * Runs adapt(VideoItem) first and then adapt(model), so the Bundle holds exactly the twelve
     * values the VideoItem supplied.
     */
    @JvmStatic
    fun adaptFromVideoItemToBundle(videoItem: VideoItem) = adapt(adapt(videoItem))


    /**
     * The start time is stored as a Long of epoch milliseconds, so Date(1000) becomes 1000L under
     * ARG_START_DATE. The CharSequence fields stay CharSequence values, which lets getCharSequence
     * return them with their spans.
     */
    @JvmStatic
    fun adapt(item: LivePlayerContentModel): Bundle = bundleOf(
        ARG_START_DATE to item.startTime?.time,
        ARG_NETWORK_LOGO to item.networkLogo,
        ARG_SPORT_TAG to item.sportTag,
        ARG_NAME to item.name,
        ARG_SECONDARY_TITLE to item.secondaryTitle,
        ARG_DISPLAY_SUBTEXT to item.displaySubText,
        ARG_ACTORS_LIST to item.actorsList,
        ARG_METADATA to item.metadata,
        ARG_DESCRIPTION to item.description,
        ARG_SERIES_NAME to item.seriesName,
        ARG_VIDEO_TYPE to item.videoType,
        ARG_ID to item.id)

    /**
     * A missing or null ARG_START_DATE gives a null start time.
     */
    @JvmStatic
    fun adapt(bundle: Bundle): LivePlayerContentModel = LivePlayerContentModel(
        (bundle.get(ARG_START_DATE) as? Long)?.let { Date(it) },
        bundle.getString(ARG_NETWORK_LOGO),
        bundle.getString(ARG_SPORT_TAG),
        bundle.getString(ARG_NAME),
        bundle.getString(ARG_SECONDARY_TITLE),
        bundle.getCharSequence(ARG_DISPLAY_SUBTEXT),
        bundle.getString(ARG_ACTORS_LIST),
        bundle.getCharSequence(ARG_METADATA),
        bundle.getString(ARG_DESCRIPTION),
        bundle.getString(ARG_SERIES_NAME),
        bundle.getString(ARG_VIDEO_TYPE),
        bundle.getString(ARG_ID))

    /**
     * A straight field-for-field copy in which startDate is passed through as given and may be
     * null.
     */
    @JvmStatic
    fun adapt(item: VideoItem): LivePlayerContentModel = LivePlayerContentModel(
        item.startDate,
        item.networkLogo,
        item.sportTag,
        item.name,
        item.secondaryTitle,
        item.displaySubtext,
        item.actorsList,
        item.metadata,
        item.description,
        item.seriesName,
        item.videoType,
        item.id)

    /**
     * Uses the same mapping as the VideoItem adapter, so a new model field has to be added to
     * both.
     */
    @JvmStatic
    fun adapt(item: EpgGridVideoItem): LivePlayerContentModel = LivePlayerContentModel(
        item.startDate,
        item.networkLogo,
        item.sportTag,
        item.name,
        item.secondaryTitle,
        item.displaySubtext,
        item.actorsList,
        item.metadata,
        item.description,
        item.seriesName,
        item.videoType,
        item.id)

    @JvmStatic
    fun adapt(streamMedia: StreamMedia, config: DcgConfig): LivePlayerContentModel {
        // The call sign resolves to a logo name, and that name resolves to an image.
        val logo = config.getNetworkLogo(streamMedia.callSign)
        val logoImage = config.getNetworkImage(logo)
        // The affiliate image is looked up by the same call sign as the fallback when the network
        // image is blank.
        val afLogo = config.getAffiliateImage(streamMedia.callSign)
        // isNotBlank treats a whitespace-only image as missing, so "  " falls through to afLogo,
        // which may itself be blank.
        val networkLogo = if (logoImage.isNotBlank()) logoImage else afLogo

        // Live streams carry no start date here, so NetworkManagerImpl.EPOCH_DATE stands in and
        // startTime is never null on this path.
        val model = LivePlayerContentModel(
            NetworkManagerImpl.EPOCH_DATE,
            networkLogo,
            streamMedia.sportTag,
            streamMedia.name,
            streamMedia.secondaryTitle,
            streamMedia.getDisplaySubtext(),
            streamMedia.getActorsList(),
            streamMedia.getMetadata(),
            streamMedia.description,
            streamMedia.seriesName,
            streamMedia.videoType,
            streamMedia.id
        )
        // The model is returned as built, with a non-null startTime, unlike the VideoItem and EPG
        // paths.
        return model
    }
}
