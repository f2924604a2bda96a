package com.valroto.android.video.playback.player.args;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.analytics.StreamAnalyticProperties;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates an object of information related to an individual StreamMedia asset.
 * Objects implementing this interface may be taken from a variety of data sources as long as
 * the object contains a means of playing their content.
 */

@SuppressWarnings("unused")
public interface StreamMedia extends StreamAnalyticProperties {
    /**
     * Codes start at 0 with Unknown at -1; the map below is keyed by code, not by ordinal.
     */
    enum MediaType {
        Live(0),
        VideoOnDemand(1),
        M3U8(2),
        Platform(3),
        Unknown(-1)
        ;

        private static final Map map = new HashMap<>();

        MediaType(int value) {
            this.value = value;
        }

        static {
            // Fills the lookup once when the enum class loads.
            for (MediaType MediaType : MediaType.values()) {
                map.put(MediaType.value, MediaType);
            }
        }

        /**
         * Returns null, not Unknown, for an unmapped code.
         */
        public static MediaType valueOf(int MediaType) {
            return (MediaType) map.get(MediaType);
        }

        private int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * Gets the list of actors that are part of the StreamMedia
     * @return the list of actors that are part of the StreamMedia
     */
    @Nullable
    List<StreamActor> getActors();

    /**
     * Extra fields outside the fixed getters; may be null.
     */
    @Nullable
    Map<String, Object> getAdditionalFields();

    /**
     * Gets the bookmark position for resuming play, if available.
     * @return bookmark position
     */
    long getBookmarkSeconds();

    /**
     * Gets the call sign for the StreamMedia.
     * @return call sign for the StreamMedia.
     */
    @Nullable
    String getCallSign();

    /**
     * Gets the cast key art image URI.
     * @return The cast key art image URI.
     */
    @Nullable String getCastKeyArtImageUrl();

    /**
     * Gets the current content ad type.
     * @return content ad type
     */
    @Nullable
    String getContentAdType();

    /**
     * Playback position within the content, kept apart from the bookmark; see setContentPosition.
     */
    long getContentPosition();

    /**
     * Gets the rating for the StreamMedia
     * @return StreamMedia
     */
    @Nullable
    String getContentRating();

    /**
     * Gets the credit cue point for this StreamMedia object.
     * @return The credit cue point for this StreamMedia object.
     */
    @Nullable
    String getCreditCuePoint();

    /**
     * Gets the curtain riser images of the StreamMedia.
     * @return curtain riser images of the StreamMedia
     */
    @Nullable
    StreamCurtainRiser getCurtainRiser();

    /**
     * Gets a short snippet describing the StreamMedia.
     * @return a short snippet describing the StreamMedia
     */
    @Nullable
    String getDescription();

    /**
     * Whether season and episode counts should be shown.
     */
    boolean getDisplaySeasonAndEpisodeCounts();

    /**
     * Gets the list of document releases for the StreamMedia.
     * @return list of document releases for the StreamMedia.
     */
    @Nullable
    List<StreamDocumentRelease> getDocumentReleases();

    /**
     * Gets the length of the StreamMedia
     * @return length of the StreamMedia
     */
    @Nullable
    Long getDurationInSeconds();

    /**
     * May be null when the media has no end date.
     */
    @Nullable
    Date getEndDate();

    /**
     * Gets the number for the episode of the StreamMedia
     * @return episode number
     */
    @Nullable
    String getEpisodeNumber();

    /**
     * May be null.
     */
    @Nullable
    String getEventShowType();

    /**
     * Gets the list of genres that apply to the StreamMedia.
     * @return list of genres that apply to the StreamMedia.
     */
    @Nullable
    List<String> getGenres();

    /**
     * A unique identifier representing this StreamMedia
     */
    @NonNull
    String getId();

    /**
     * Gets the method to fetch Images.
     * @return Images.
     */
    Map<String, StreamImage> getImages();

    /**
     * Gets whether the current StreamMedia content is audio-only.
     * @return true if audio-only
     *         false if video
     */
    boolean getIsAudioOnly();

    /**
     * Whether the stream is live at this moment, as opposed to its media type.
     */
    boolean getIsLiveNow();

    boolean getIsSeriesDetailAvailable();

    /**
     * Gets the key art image bytes.
     * @return key art image bytes
     */
    @Nullable
    byte[] getKeyArtImageBytes();

    /**
     * Gets the key art image URL.
     * @return key art image URL.
     */
    @Nullable
    String getKeyArtImageUrl();

    @Nullable
    String getLivePlayerScreenUrl();

    /**
     * Gets the MediaType of the current StreamMedia.
     * @return MediaType of the current StreamMedia
     */
    MediaType getMediaType();

    /**
     * Gets the name of the current StreamMedia.
     * @return name of the current StreamMedia
     */
    @Nullable
    String getName();

    /**
     * Gets the network of this StreamMedia element.
     * @return network of this StreamMedia element
     */
    @Nullable
    String getNetwork();

    /**
     * Gets the network logo image bytes.
     * @return network logo image bytes
     */
    @Nullable
    byte[] getNetworkLogoImageBytes();

    /**
     * Gets the network logo image URL.
     * @return network logo image URL.
     */
    @Nullable
    String getNetworkLogoImageUrl();

    /**
     * Gets the date of the original airing day of the StreamMedia.
     * @return date of the original airing day of the StreamMedia
     */
    @Nullable
    String getOriginalAirDate();

    /**
     * Gets a URL that takes the user to a player screen
     * @return URL that takes the user to a player screen
     */
    @Nullable
    String getPlayerScreenUrl();

    @Nullable
    String getReleaseType();

    /**
     * Gets the year the content be made available for play.
     * @return the year the content be made available for play
     */
    @Nullable
    String getReleaseYear();
    /**
     * Gets the authorization required status for the current StreamMedia.
     * @return The authorization required status for the current StreamMedia.
     */
    boolean getRequiresAuth();

    /**
     * Authorization flag for live playback, apart from getRequiresAuth.
     */
    boolean getRequiresAuthLive();

    boolean getRequiresMVPDAuth();

    /**
     * May be null when there is no restart.
     */
    @Nullable
    String getRestartId();

    /**
     * Gets the season number for this StreamMedia element.
     * @return season number for this StreamMedia element
     */
    @Nullable
    String getSeasonNumber();

    /**
     * Gets the secondary title for the current StreamMedia.
     * @return secondary title for the current StreamMedia
     */
    @Nullable
    String getSecondaryTitle();

    /**
     * Gets the name of the current StreamMedia's series.
     * @return name of the current StreamMedia's series.
     */
    @Nullable
    String getSeriesName();

    /**
     * Gets a URL that takes the user to the appropriate series screen.
     * @return URL that takes the user to the appropriate series screen
     */
    @Nullable
    String getSeriesScreenUrl();

    @Nullable
    String getSeriesType();

    /**
     * Gets the show code for the StreamMedia
     * @return show code
     */
    @Nullable
    String getShowCode();

    @Nullable
    String getSportTag();

    /**
     * Get the current StreamMedia object's start date, if a live stream
     * @return the start date of a live stream
     */
    @Nullable
    Date getStartDate();

    /**
     * Get the Station ID of the StreamMedia
     * @return the Station ID of the StreamMedia
     */
    @Nullable
    String getStationID();

    /**
     * Gets the list of sub ratings
     * @return list of sub ratings
     */
    @Nullable
    List<String> getSubRatings();

    /**
     * Gets the sub title for the StreamMedia
     * @return subtitle for the StreamMedia
     */
    @Nullable
    String getSubTitle();

    /**
     * Whether a time-shifted live restart applies to this media.
     */
    boolean getTimeShiftedLiveRestart();

    /**
     * Gets the title for the StreamMedia
     * @return title for the StreamMedia
     */
    @Nullable
    String getTitle();

    @Nullable
    String getTmsId();

    /**
     * Gets the tracking data for the StreamMedia
     * @return tracking data for the StreamMedia
     */
    @Nullable
    StreamTrackingData getTrackingData();

    /**
     * Gets the URL of the next StreamMedia video for applications that support nextup functionality.
     * @return URL of the next StreamMedia video
     */
    @Nullable
    String getUpNextUrl();

    /**
     * Gets the video type for the StreamMedia.
     * @return video type
     */
    @Nullable
    String getVideoType();

    /**
     * Sets the bookmark position for resuming play
     * @param position - The position in seconds.
     * @throws IllegalArgumentException
     */
    void setBookmarkSeconds(long position) throws IllegalArgumentException;

    /**
     * Implementations may throw IllegalArgumentException for a value they reject.
     */
    void setContentPosition(long contentPosition) throws IllegalArgumentException;

    /**
     * JSON form of this media.
     */
    String toJson();
}
