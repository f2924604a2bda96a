/*
 * Builds Comscore streaming label maps for video playback and hands each map to a new
 * ReducedRequirementsStreamingAnalytics instance, one per event. Ad playback goes through
 * comscoreAdvertisementVideoTrackAnalytics with only a content id and length. Content playback
 * starts at sendContentPartWhenVideoPlayingBack, which reads a VideoItem, picks a content type
 * code and passes everything to comscoreContentPartsVideoTrackAnalytics. That method fills the
 * map, replacing missing values with the literal "*null" or an empty string through the two small
 * helpers, then reports and logs the labels. No state is kept between calls apart from the
 * constant label keys.
 */
package com.privoza.delta.analytics.metrics.comscore;

import androidx.annotation.Nullable;

import com.comscore.streaming.ReducedRequirementsStreamingAnalytics;
import com.privoza.delta.analytics.utilities.AnalyticsLogger;
import com.privoza.delta.network.model.shared.item.VideoItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ComscoreVideoTrackingHelper {

    private static final String TAG = ComscoreVideoTrackingHelper.class.getSimpleName();

    /**
     * These short keys share one map with the ns_st_ keys below, so every key string must stay
     * distinct, or a later put silently overwrites an earlier label.
     */
    private static final String PUBLISHER_NAME_KEY = "c3";
    private static final String SEASON_NUMBER_KEY = "c4";
    private static final String SHOW_CODE_KEY = "c6";

    private static final String UNIQUE_CONTENT_ID = "ns_st_ci";
    private static final String ASSET_LENGTH = "ns_st_cl";
    private static final String CONTENT_GENRE = "ns_st_ge";
    private static final String TMS_GRACENOTE_ID = "ns_st_ti";
    private static final String ADVERTISEMENT_LOAD_FLAG = "ns_st_ia";
    private static final String FEED_TYPE = "ns_st_ft";
    private static final String DIGITAL_AIRDATE = "ns_st_ddt";

    private static final String PUBLISHER_BRAND_NAME = "ns_st_pu";
    private static final String SERIES_NAME = "ns_st_pr";
    private static final String EPISODE_TITLE = "ns_st_ep";
    private static final String EPISODE_SEASON_NUMBER = "ns_st_sn";
    private static final String EPISODE_NUMBER = "ns_st_en";
    private static final String STATION_TITLE = "ns_st_st";
    private static final String TV_AIRDATE = "ns_st_tdt";
    private static final String COMPLETE_EPISODE_FLAG = "ns_st_ce";

    /**
     * Both labels are put as given, so a null argument becomes a null map value rather than
     * "*null". advertisementType goes unchanged to playVideoAdvertisement.
     */
    public static void comscoreAdvertisementVideoTrackAnalytics(String uniqueContentId, String assetLength, int advertisementType) {

        ReducedRequirementsStreamingAnalytics streamingAnalytic = new ReducedRequirementsStreamingAnalytics();
        Map<String, String> labels = new HashMap<>();

        labels.put(UNIQUE_CONTENT_ID, uniqueContentId);
        labels.put(ASSET_LENGTH, assetLength);

        streamingAnalytic.playVideoAdvertisement(labels, advertisementType);

        AnalyticsLogger.tag(TAG);
        AnalyticsLogger.d("video AdvertisementType: " + labels.toString());
    }

    public static void sendContentPartWhenVideoPlayingBack(@Nullable VideoItem videoItem) {
        // A null videoItem is ignored: no event is sent and nothing is logged.
        if (videoItem != null) {
            /* Comscore content type code: 111 for clips and trailers, 113 for live, 112 otherwise. */
            int contentType = 112;

            // Clip and trailer are tested before live, so a live clip still gets 111, not 113. An
            // item that is none of these keeps 112.
            if (videoItem.isVideoTypeClip() || videoItem.isVideoTypeTrailer()) {
                contentType = 111;
            } else if (videoItem.isLive()) {
                contentType = 113;
            }

            // Publisher and station get the same literal, and genre, TMS id, ad flag, digital
            // airdate, complete-episode flag and feed type are all sent as "*null". Season,
            // episode and length come from String.valueOf, which never returns null, so
            // checkForNullParam never replaces them. Multiplying by 1000.0 gives a double, so a
            // 90-second item is sent as "90000.0".
            comscoreContentPartsVideoTrackAnalytics(
                    "Example Network",
                    videoItem.getSeriesName(),
                    videoItem.getName(),
                    String.valueOf(videoItem.getSeasonNumber()),
                    String.valueOf(videoItem.getEpisodeNumber()),
                    "Example Network",
                    videoItem.getShowCode(),
                    videoItem.getNetwork(),
                    "*null",
                    videoItem.getGuid(),
                    String.valueOf(videoItem.getDurationInSeconds() * 1000.0),
                    "*null",
                    "*null",
                    "*null",
                    "*null",
                    getTvAirDateFromFormat(videoItem.getOriginalAirDate()),
                    "*null",
                    contentType,
                    "*null"
            );
        }
    }

    /**
     * Most string labels pass through checkForNullParam, so a null becomes "*null".
     * publisherBrandName, the TMS id, ad flag, TV airdate, complete-episode flag and feed type are
     * put exactly as received.
     */
    private static void comscoreContentPartsVideoTrackAnalytics(String publisherBrandName,
                                                                String seriesName,
                                                                String episodeTitle,
                                                                String episodeSeasonNumber,
                                                                String episodeNumber,
                                                                String stationTitle,
                                                                String showCode,
                                                                String network,
                                                                String campaignName,
                                                                String uniqueContentID,
                                                                String assetLength,
                                                                String contentGenre,
                                                                String tmsGracenoteID,
                                                                String advertisementLoadFlag,
                                                                String digitalAirdate,
                                                                String tvAirdate,
                                                                String completeEpisodeFlag,
                                                                int contentType,
                                                                String feedType) {

        ReducedRequirementsStreamingAnalytics streamingAnalytics = new ReducedRequirementsStreamingAnalytics();
        // publisherBrandName is stored under both PUBLISHER_BRAND_NAME and PUBLISHER_NAME_KEY. A
        // null season number reaches EPISODE_SEASON_NUMBER as "*null" but SEASON_NUMBER_KEY as an
        // empty string.
        Map<String, String> labels = new HashMap<>();

        /* Maps video stream to the content's publisher and brand name. */
        labels.put(PUBLISHER_BRAND_NAME, publisherBrandName);

        /* Program title associated to content. */
        labels.put(SERIES_NAME, checkForNullParam(seriesName));

        /* Episode title, if applicable, for this episode/clip/event. */
        labels.put(EPISODE_TITLE, checkForNullParam(episodeTitle));

        /* Numeric value for the season portion of the episode for this episode/clip/event. e.g. "1" */
        labels.put(EPISODE_SEASON_NUMBER, checkForNullParam(episodeSeasonNumber));

        /* Numeric value for the episode portion of the episode for this episode/clip/event. e.g. "1" */
        labels.put(EPISODE_NUMBER, checkForNullParam(episodeNumber));

        /* Station associated with content */
        labels.put(STATION_TITLE, checkForNullParam(stationTitle));

        /* Show Code associated with Show */
        labels.put(SHOW_CODE_KEY, checkForNullParam(showCode));


        /************Start of Cross Platform Reporting Label ****************************************************************************** */

        /* Broad content provider name. */
        labels.put(PUBLISHER_NAME_KEY, publisherBrandName);

        /* Season number, if applicable, for this episode/clip/event. e.g. "1" */
        labels.put(SEASON_NUMBER_KEY, defaultEmptyParam(episodeSeasonNumber));

        /************End of Cross Platform Reporting Label ****************************************************************************** */

        /* A unique alphanumeric that maps to the specific clip/episode/event, typically the GUID/asset id. */
        labels.put(UNIQUE_CONTENT_ID, checkForNullParam(uniqueContentID));

        /* Length of the content, in milliseconds */
        labels.put(ASSET_LENGTH, checkForNullParam(assetLength));

        /* Broad category for content. e.g. "Drama" */
        labels.put(CONTENT_GENRE, checkForNullParam(contentGenre));

        /* TMS/Gracenote ID */
        labels.put(TMS_GRACENOTE_ID, tmsGracenoteID);

        /* User selected to watch an advertisement when given the choice */
        labels.put(ADVERTISEMENT_LOAD_FLAG, advertisementLoadFlag);

        /* Digital airdate of this episode. Format "YYYY-MM-DD" */
        labels.put(DIGITAL_AIRDATE, checkForNullParam(digitalAirdate));

        /* TV airdate of this episode. Format "YYYY-MM-DD" */
        labels.put(TV_AIRDATE, tvAirdate);

        /* Complete Episode if true */
        labels.put(COMPLETE_EPISODE_FLAG, completeEpisodeFlag);

        /* Used when a stream or event has multiple feed types. */
        labels.put(FEED_TYPE, feedType);

        streamingAnalytics.playVideoContentPart(labels, contentType);

        // The tag is set right before each debug call, in the same order as in the ad method.
        // HashMap.toString lists the labels in no fixed order.
        AnalyticsLogger.tag(TAG);
        AnalyticsLogger.d("video contentPart: " + labels.toString());
    }

    /**
     * Produces a hyphen-joined, zero-padded year, month and day in the default time zone. The US
     * locale keeps the digits ASCII whatever the device language. A null date yields null.
     */
    private static String getTvAirDateFromFormat(Date date) {
        if (date != null) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } else {
            return null;
        }
    }

    /**
     * Only null is replaced. An empty string passes through unchanged.
     */
    private static String checkForNullParam(String value) {
        return value != null ? value : "*null";
    }

    /**
     * Same null test, but substitutes an empty string. It is used only for SEASON_NUMBER_KEY.
     */
    private static String defaultEmptyParam(String value) {
        return value != null ? value : "";
    }

}
