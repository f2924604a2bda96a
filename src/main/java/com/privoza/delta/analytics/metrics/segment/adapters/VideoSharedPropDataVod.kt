/*
 * Supplies the video-on-demand values for Segment video analytics properties by overriding the
 * hooks of VideoSharedPropData. Most methods read one field from the VideoMetricsDataPool passed
 * in (its playerScreenResponse, current ad or ad pod, or VOD ad handler metrics) and return null
 * when any link in that chain is null. A few read process-wide settings from SharedAnalyticsData,
 * and some return fixed values: not live, a "dynamic" load type and a "vod" content type.
 * Millisecond times are cut down to whole seconds. The class keeps no state of its own, so its
 * methods can be called in any order.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.metrics.segment.getProgramForVideoEvent
import com.privoza.delta.analytics.metrics.segment.getVideoAssetCategoryForVideoEvent
import com.privoza.delta.analytics.metrics.segment.getVideoGenreForVideoEvent
import com.privoza.delta.analytics.metrics.segment.util.lookUpVideoTypeForm
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoEvent
import java.util.concurrent.TimeUnit

class VideoSharedPropDataVod : VideoSharedPropData() {

    override fun getSeekPosition(seekPosContentStreamInMs: Long?): Long? {
        // toSeconds truncates rather than rounds, so 1999 ms becomes 1 s; a null position stays
        // null.
        return seekPosContentStreamInMs?.run { TimeUnit.MILLISECONDS.toSeconds(this) }
    }

    override fun getPosition(dataPool: VideoMetricsDataPool): Long {
        // Same truncation as getSeekPosition, but the pool's progress value is never null here.
        return TimeUnit.MILLISECONDS.toSeconds(dataPool.videoContentProgressInMilliSec)
    }

    override fun getTotalLength(dataPool: VideoMetricsDataPool): Long? {
       // Content seconds plus ad seconds, rounded to a Long. Example: 1200.6 s of content and
       // 90500 ms of ads give 1200.6 + 90 = 1290.6, which rounds to 1291. Missing ad metrics count
       // as 0, but a missing content duration makes the whole result null.
       return (dataPool.playerScreenResponse?.durationInSeconds?.toDouble()?.plus(
           (dataPool.vodAdHandlerMetrics?.totalAdDurationInMs?.toLong()?.let { TimeUnit.MILLISECONDS.toSeconds(it) } ?: 0L)))
           ?.let { Math.round(it) }
    }

    /**
     * Returns the same network value as getVideoNetwork.
     */
    override fun getChannel(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.trackDataProperties?.network
    }

    override fun getContentAssetIds(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.trackDataProperties?.freewheelId
    }

    /**
     * Pod ids are 1-based strings, unlike the 0-based indices from getAdPodIds.
     */
    override fun getContentPodIds(dataPool: VideoMetricsDataPool): ArrayList<String>? {
        var podIdsList = arrayListOf<String>()
        // A null or empty ad pod list makes the method return ["1"] at once.
        val adPodList = dataPool.vodAdHandlerMetrics?.adPodList?.takeIf { it.isNotEmpty() }
        // If there are no pre, mid or post-rolls just add "1"
            ?: return podIdsList.apply { add("1") }
        var hasPreRoll = false
        // The match is exact and case-sensitive. A null slotType is compared as "", so it never
        // counts as a preroll.
        adPodList.forEach {
            hasPreRoll = hasPreRoll || "preroll".contentEquals(it.slotType ?: "")
        }
        // Without a preroll an extra content pod precedes the first ad pod
        val adPodCount = adPodList.size + if (hasPreRoll) 0 else 1
        if (adPodCount > 0) {
            // Example: three pods including a preroll give "1","2","3", while three pods with no
            // preroll give "1" to "4".
            for (i in 1..adPodCount) {
                podIdsList.add(i.toString())
            }
        }
        return podIdsList
    }

    /**
     * Delegates to getPodId, so 2 becomes "2" and null stays null.
     */
    override fun getContentPodId(indexPodId: Int?):String? {
        return getPodId(indexPodId)
    }

    override fun getVideoAssetId(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.id
    }

    override fun getVideoPrimaryBusinessUnit(dataPool: VideoMetricsDataPool): String? {
        // Comes from the shared Segment config, so it is the same for every video.
        return SharedAnalyticsData.segmentConfig?.primaryBusinessUnit
    }

    override fun getVideoSecondaryBusinessUnit(dataPool: VideoMetricsDataPool): String? {
        return SharedAnalyticsData.segmentConfig?.secondaryBusinessUnit
    }

    override fun getVideoFoxProfile(dataPool: VideoMetricsDataPool): Boolean? {
        // Reports the shared logged-in flag, whatever the data pool holds.
        return SharedAnalyticsData.isUserLoggedIn
    }

    override fun getVideoContentLengthInSec(dataPool: VideoMetricsDataPool): Long? {
        // Content duration only, with no ad time added as in getTotalLength.
        return dataPool.playerScreenResponse?.durationInSeconds?.toLong()
    }

    override fun getVideoContentSubscriptionType(dataPool: VideoMetricsDataPool): String {
        // Only an explicit true gives "locked"; false or a missing response gives "unlocked".
        return if (dataPool.playerScreenResponse?.requiresAuth == true) {
            "locked"
        } else {
            "unlocked"
        }
    }

    override fun getVideoContentLengthFormat(dataPool: VideoMetricsDataPool): String? {
        return lookUpVideoTypeForm(dataPool.playerScreenResponse?.videoType)
    }

    override fun getVideoStationId(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.callSign
    }

    override fun getVideoNetwork(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.trackDataProperties?.network
    }

    override fun getVideoSportsType(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.sportTag
    }

    override fun getVideoMediaType(dataPool: VideoMetricsDataPool): String? {
        // Keeps the base class behaviour unchanged.
        return super.getVideoMediaType(dataPool)
    }

    override fun getVideoTmsId(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.tmsId
    }

    override fun getAirDate(dataPool: VideoMetricsDataPool): String? {
        // A null air date gives null instead of a formatted string.
        return dataPool.playerScreenResponse?.originalAirDate?.let {
            DEFAULT_DATE_FORMAT.format(it)
        }
    }

    override fun getAssetId(
        segmentVideoEvent: SegmentVideoEvent,
        adId: Int,
        dataPool: VideoMetricsDataPool
    ): String? {
        // For ad events, the current ad's id is used if it is non-empty, and otherwise the adId
        // argument. Example: an empty id with adId 5 gives "5". Any other event returns the
        // FreeWheel id of the content, or null.
        when (segmentVideoEvent) {
            is SegmentVideoEvent.AdVideoEvent -> {
                return dataPool.currentAd?.adId.takeIf { !it.isNullOrEmpty() } ?: adId.toString()
            }
            else -> {
                dataPool.playerScreenResponse?.trackDataProperties?.freewheelId?.let {
                   return it
                }
            }
        }
        return null
    }

    override fun getPodId(indexPodId: Int?): String? {
        return indexPodId?.toString()
    }

    override fun getEpisode(dataPool: VideoMetricsDataPool): String? {
        // "0" is sent as an empty string, any other value as it is (for example "3"), and a
        // missing episode as null.
        return dataPool.playerScreenResponse?.episode?.let {
            if (it != "0") {
                it
            } else {
                ""
            }
        }
    }

    override fun getFullEpisode(dataPool: VideoMetricsDataPool): Boolean? {
        return dataPool.playerScreenResponse?.isFullEpisode
    }

    override fun getSeason(dataPool: VideoMetricsDataPool): String? {
        // Same "0"-to-empty rule as getEpisode.
        return dataPool.playerScreenResponse?.season?.let{
            if (it != "0") {
                it
            } else {
                ""
            }
        }
    }

    override fun getTitle(
        dataPool: VideoMetricsDataPool,
        segmentVideoEvent: SegmentVideoEvent
    ): String? {
        // Ad events take the FreeWheel ad title, content events take the asset name, and any other
        // event gets null.
        return when(segmentVideoEvent) {
            is SegmentVideoEvent.AdVideoEvent -> {
                dataPool.currentAd?.freeWheelAdTitle
            }
            is SegmentVideoEvent.ContentVideoEvent -> {
                dataPool.playerScreenResponse?.name
            }
            else -> null
        }
    }

    override fun getContentTitle(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.name
    }

    override fun getProgram(dataPool: VideoMetricsDataPool): String? {
        // The shared helper chooses the program value from the video type, series name and asset
        // name.
        return getProgramForVideoEvent(
            dataPool.playerScreenResponse?.videoType,
            dataPool.playerScreenResponse?.seriesName,
            dataPool.playerScreenResponse?.name
        )
    }

    override fun getVideoAdModel(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.contentAdType
    }

    override fun getVideoRating(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.contentRating
    }

    override fun getVideoAssetCategory(dataPool: VideoMetricsDataPool): String? {
        return getVideoAssetCategoryForVideoEvent(
            dataPool.playerScreenResponse?.seriesType, dataPool.playerScreenResponse?.videoType
        )
    }

    override fun getVideoGenre(dataPool: VideoMetricsDataPool): String? {
        return getVideoGenreForVideoEvent(dataPool.playerScreenResponse?.genres)
    }

    override fun getVideoSeasonNumber(dataPool: VideoMetricsDataPool): String? {
        // Reuses getSeason, so a season of "0" is reported as "".
        return getSeason(dataPool)
    }

    override fun getVideoEpisodeNumber(dataPool: VideoMetricsDataPool): String? {
        // Reuses getEpisode, so an episode of "0" is reported as "".
        return getEpisode(dataPool)
    }

    override fun getVideoFreewheelId(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.trackDataProperties?.freewheelId
    }

    override fun getVideoUId(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.uID
    }

    override fun getVideoAffiliateWindow(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.trackDataProperties?.affWin
    }

    override fun getAdDuration(dataPool: VideoMetricsDataPool): Int? {
        return dataPool.currentAd?.duration?.toInt()
    }

    override fun getAdTitle(dataPool: VideoMetricsDataPool): String? {
        return dataPool.currentAd?.freeWheelAdTitle
    }

    override fun getAdType(dataPool: VideoMetricsDataPool): String? {
        return dataPool.getAdType()
    }

    override fun getAdAssetIds(dataPool: VideoMetricsDataPool): String? {
        return dataPool.getAdIds()
    }

    override fun getAdPodIds(dataPool: VideoMetricsDataPool): String? {
        // Gives 0-based list indices joined with ", ". Three pods give "0, 1, 2", an empty list
        // gives "", and missing metrics give null.
        return dataPool.vodAdHandlerMetrics?.adPodList?.mapIndexed{ index, _ -> index}?.joinToString()
    }

    override fun getAdCreativeId(dataPool: VideoMetricsDataPool): String? {
        return dataPool.adCreativeId
    }

    override fun getAdCampaignId(dataPool: VideoMetricsDataPool): String? {
        return dataPool.adCampaignId
    }

    override fun getAdvertiserName(dataPool: VideoMetricsDataPool): String? {
        return dataPool.advertiserName
    }

    override fun getVideoAssetTitle(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.name
    }

    override fun getDigitalDate(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.digitalDate?.let {
            DEFAULT_DATE_FORMAT.format(it)
        }
    }

    override fun getAdPodType(dataPool: VideoMetricsDataPool): String? {
        // Read from the pod currently playing, not from the whole pod list.
        return dataPool.currentAdPod?.slotType
    }

    override fun getAdPodName(dataPool: VideoMetricsDataPool): String? {
        return dataPool.currentAdPod?.name
    }

    override fun getVideoContentCDN(dataPool: VideoMetricsDataPool): String? {
        return dataPool.playerScreenResponse?.trackDataProperties?.cdn
    }

    override fun getVideoContentPlatform(dataPool: VideoMetricsDataPool): String? {
        // The content platform is taken from the Mux sub-property id.
        return dataPool.playerScreenResponse?.trackDataProperties?.muxProperties?.muxSubPropertyId
    }

    override fun getVideoEventShowType(dataPool: VideoMetricsDataPool): String? {
        // This property has no value for video on demand.
        return null
    }

    override fun getLiveStream(dataPool: VideoMetricsDataPool): Boolean {
        // Video on demand is never reported as a live stream.
        return false
    }

    override fun getVideoVdmsGuid(dataPool: VideoMetricsDataPool): String? {
        return null
    }

    override fun getVideoExternalId(dataPool: VideoMetricsDataPool): String? {
        return null
    }

    override fun getLoadType(dataPool: VideoMetricsDataPool): String? {
        // The load type is a fixed value and does not depend on the pool.
        return "dynamic"
    }

    override fun getVideoFeed(dataPool: VideoMetricsDataPool): String? {
        return null
    }

    /**
     * video content type
     * @return String VOD
     */
    override fun getVideoContentType(dataPool: VideoMetricsDataPool): String? {
        return VOD_VIDEO_CONTENT_TYPE
    }

    companion object {
        /**
         * Returned by getVideoContentType for every event.
         */
        const val VOD_VIDEO_CONTENT_TYPE = "vod"
    }
}
