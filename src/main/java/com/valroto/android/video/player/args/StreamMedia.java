/*
 * Describes one playable media item as the video player sees it: identity, titles and ratings,
 * schedule dates, playback and DRM settings, auth requirements, ad and tracking data, and
 * player-mode flags. Values are read through getters, and a narrower set of setters lets callers
 * change fields, including playback state such as bookmark, content position, retry and
 * picture-in-picture mode. Nested lists tie the item to actor, chapter, image and document-release
 * types. The MediaType enum turns stored integer codes back into constants.
 */
package com.valroto.android.video.player.args;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface StreamMedia {
    /**
     * The plain is prefix here and in isLiveNow differs from the getIs style of most flags; the
     * matching setter is setIsImaStream, and isLiveNow sits beside getIsLiveNow with nothing in
     * the interface linking the two.
     */
    boolean isImaStream();
    List<StreamActor> getActors();
    Map<String, Object> getAdditionalFields();
    String getAffiliateWindow();
    /**
     * Getters with boxed Boolean, Integer, Long or Double returns may yield null, so assigning one
     * to a primitive without a check throws NullPointerException.
     */
    Boolean getApproved();
    String getAsset();
    String getAssetAltId();
    String getAssetName();
    StreamAutoPlayStill getAutoPlayStill();
    StreamAutoPlayVideo getAutoPlayVideo();
    /**
     * Availability, expiry, start, end, creation and modification times come as java.util.Date,
     * but published and original-air dates are Strings, so comparing them needs a conversion
     * first.
     */
    Date getAvailable();
    long getBookmarkSeconds();
    String getCallSign();
    List<String> getCapabilities();
    String getCastKeyArtImageUrl();
    List<String> getCategoryTags();
    String getCdn();
    List<StreamChapter> getChapters();
    String getContentAdType();
    String getContentPlatform();
    long getContentPosition();
    String getContentRating();
    List<String> getContentSku();
    List<StreamContentSkuResolved> getContentSkuResolved();
    /**
     * The getter returns Long but setCreditCuePoint takes a primitive long, so a null cue point
     * cannot be set through this interface.
     */
    Long getCreditCuePoint();
    String getCurrentRes();
    StreamCurtainRiser getCurtainRiser();
    String getCustomSiteSection();
    @NonNull
    Map<String,String> getCustomStreamDimensions();
    /**
     * IllegalArgumentException is unchecked, so listing it in throws clauses documents a possible
     * failure without forcing callers to catch it; only three getters and most setters declare it.
     */
    String getDRMLicense() throws IllegalArgumentException;
    boolean getDRMRequired() throws IllegalArgumentException;
    Date getDateCreated();
    Date getDateModified();
    String getDatePublished();
    String getDescription();
    String getDisplayBrand();
    boolean getDisplaySeasonAndEpisodeCounts();
    boolean getDoNotShowPlayerControls();
    /**
     * Each release carries a FormatType whose valueOf(int) returns null for an unmapped code, so
     * code walking this list must check the format before switching on it.
     */
    List<StreamDocumentRelease> getDocumentReleases();
    String getDuration();
    /**
     * Duration appears twice, as a String and as a Long count of seconds; only the seconds form
     * has a setter, and nothing in the interface keeps the two in step.
     */
    Long getDurationInSeconds();
    Date getEndDate();
    String getEpisodeNumber();
    String getEventShowType();
    List<String> getExitEventStreamAssets();
    Integer getExitEventStreamSlateDuration();
    Date getExpires();
    String getExternalId();
    List<StreamFavoritableItem> getFavoritableItems();
    String getFormat();
    String getFreewheelId();
    String getFreewheelSiteSection();
    Integer getFullEpisodeCount();
    String getGamStreamId();
    List<String> getGenres();
    String getGuid();
    String getHeadline();
    @NonNull
    String getId();
    Map<String, StreamImage> getImages();
    Boolean getIsAdsLessGranular();
    boolean getIsAudioOnly();
    Boolean getIsEntitled();
    boolean getIsFromConsumableContentUseCase();
    boolean getIsLiveDVRMode();
    boolean getIsLiveNow();
    Boolean getIsLiveOnPreferredStation();
    boolean getIsLiveRestart();
    boolean getIsPIPMode();
    Boolean getIsPrimetime();
    boolean getIsRetry();
    boolean getIsScrubbingEnabled();
    boolean getIsSeriesDetailAvailable();
    boolean getIsSlate();
    boolean getIsStale();
    Boolean getIsVodAvailable();
    byte[] getKeyArtImageBytes();
    String getKeyArtImageUrl();
    String getLinkPlatformUrl();
    String getLivePlayerScreenUrl();
    String getMediaSourceDaiConfig();
    MediaType getMediaType();
    String getMpaaRating();
    String getMpaaRatingReason();
    String getName();
    String getNetwork();
    byte[] getNetworkLogoImageBytes();
    String getNetworkLogoImageUrl();
    String getOriginalAirDate();
    String getPartner();
    String getPlaybackUrl();
    String getPlayerGeneratedUserAgent();
    String getPlayerScreenUrl();
    Integer getPriority();
    String getReleaseType();
    List<StreamReleaseType> getReleaseTypes();
    /**
     * The count is stored apart from getReleaseTypes(), and nothing in the interface keeps it
     * equal to that list's size.
     */
    Integer getReleaseTypesCount();
    String getReleaseYear();
    boolean getRequiresAuth();
    boolean getRequiresAuthLive();
    boolean getRequiresMVPDAuth();
    boolean getRestartEnabled();
    String getRestartId();
    boolean getRetryAllowed();
    String getSameAs();
    String getSeasonNumber();
    String getSecondaryTitle();
    String getSeriesName();
    String getSeriesScreenUrl();
    String getSeriesType();
    boolean getShouldEnablePhysicalPlaybackControls();
    boolean getShouldInitializeYoSpace();
    boolean getShouldShowPHMControls();
    String getShowCode();
    Boolean getShowNetworkBug();
    Boolean getShowTvRatingOverlay();
    String getSiteSection();
    String getSportTag();
    Date getStartDate();
    String getStationID();
    List<String> getStreamCapabilities();
    List<String> getStreamTypes();
    List<String> getSubRatings();
    String getSubTitle();
    boolean getTimeShiftedLiveRestart();
    String getTimeZone();
    String getTitle();
    String getTmsId();
    StreamTrackingData getTrackingData();
    String getUID();
    String getUpNextUrl();
    String getVideoId();
    String getVideoType();
    boolean getYoSpaceSDKFailed() throws IllegalArgumentException;
    String get_Id();
    boolean isLiveNow();

    /**
     * Setters cover only part of the getters: for example, getTitle has setTitle, but getApproved
     * and getAsset have none.
     */
    void setActors(List<StreamActor> actors) throws IllegalArgumentException;
    void setAdditionalFields(Map<String, Object> additionalFields) throws IllegalArgumentException;
    void setAssetAltId(String assetAltId);
    void setBookmarkSeconds(long bookmarkSeconds) throws IllegalArgumentException;
    void setCallSign(String callSign) throws IllegalArgumentException;
    void setCapabilities(List<String> capabilities);
    void setCastKeyArtImageUrl(String castKeyArtImageUrl) throws IllegalArgumentException;
    void setContentAdType(String contentAdType) throws IllegalArgumentException;
    void setContentPosition(long contentPosition) throws IllegalArgumentException;
    void setContentRating(String contentRating) throws IllegalArgumentException;
    void setCreditCuePoint(long creditCuePoint) throws IllegalArgumentException;
    void setCurrentRes(String currentRes);
    void setCustomStreamDimensions(@NonNull Map<String,String> customStreamDimensions);
    void setCurtainRiser(StreamCurtainRiser curtainRiser) throws IllegalArgumentException;
    void setDRMLicense(String drmLicense) throws IllegalArgumentException;
    void setDRMRequired(boolean drmRequired) throws IllegalArgumentException;
    void setDatePublished(String datePublished) throws IllegalArgumentException;
    void setDescription(String description) throws IllegalArgumentException;
    void setDisplaySeasonAndEpisodeCounts(boolean displaySeasonAndEpisodeCounts);
    void setDoNotShowPlayerControls(boolean doNotShowPlayerControls);
    void setDocumentReleases(List<StreamDocumentRelease> documentReleases) throws IllegalArgumentException;
    void setDurationInSeconds(Long durationInSeconds) throws IllegalArgumentException;
    void setEndDate(Date endDate) throws IllegalArgumentException;
    void setEpisodeNumber(String episodeNumber) throws IllegalArgumentException;
    void setEventShowType(String eventShowType) throws IllegalArgumentException;
    void setExitEventStreamAssets(List<String> exitEventStreamAssets) throws IllegalArgumentException;
    void setExitEventStreamSlateDuration(Integer exitEventStreamSlateDuration) throws IllegalArgumentException;
    void setExternalId(String externalId) throws IllegalArgumentException;
    void setGamStreamId(@NonNull String gamStreamId);
    void setGenres(List<String> genres) throws IllegalArgumentException;
    void setId(String id) throws IllegalArgumentException;
    void setImages(Map<String,StreamImage> images) throws IllegalArgumentException;
    void setIsAudioOnly(boolean isAudioOnly);
    void setIsFromConsumableContentUseCase(boolean isFromConsumableContentUseCase);
    void setIsImaStream(boolean isImaStream);
    void setIsLiveDVRMode(boolean isLiveDVRMode);
    void setIsLiveNow(boolean isLiveNow);
    void setIsLiveRestart(boolean isLiveRestart);
    void setIsPIPMode(boolean isPIPMode);
    void setIsRetry(boolean isRetry);
    void setIsScrubbingEnabled(boolean isScrubbingEnabled);
    void setIsSlate(boolean isSlate);
    void setIsStale(boolean isStale);
    void setKeyArtImageUrl(String keyArtImageUrl) throws IllegalArgumentException;
    void setLinkPlatformUrl(String linkPlatformUrl) throws IllegalArgumentException;
    void setLivePlayerScreenUrl(String livePlayerScreenUrl) throws IllegalArgumentException;
    void setMediaType(MediaType mediaType);
    void setMpaaRating(String mpaaRating) throws IllegalArgumentException;
    void setMpaaRatingReason(String mpaaRatingReason) throws IllegalArgumentException;
    void setName(String name) throws IllegalArgumentException;
    void setNetwork(String network) throws IllegalArgumentException;
    void setNetworkLogoImageUrl(String networkLogoImageUrl) throws IllegalArgumentException;
    void setOriginalAirDate(String originalAirDate) throws IllegalArgumentException;
    void setPartner(String partner);
    void setPlaybackUrl(String playbackUrl) throws IllegalArgumentException;
    void setPlayerGeneratedUserAgent(String playerGeneratedUserAgent);
    void setPlayerScreenUrl(String playerScreenUrl) throws IllegalArgumentException;
    void setReleaseType(String releaseType) throws IllegalArgumentException;
    void setReleaseYear(String releaseYear) throws IllegalArgumentException;
    void setRequiresAuth(boolean requiresAuth);
    void setRequiresAuthLive(boolean requiresAuthLive);
    void setRequiresMVPDAuth(boolean requiresMVPDAuth);
    void setRestartEnabled(boolean restartEnabled);
    void setRestartId(String restartId) throws IllegalArgumentException;
    void setSeasonNumber(String seasonNumber) throws IllegalArgumentException;
    void setSecondaryTitle(String secondaryTitle) throws IllegalArgumentException;
    void setSeriesName(String seriesName) throws IllegalArgumentException;
    void setSeriesScreenUrl(String seriesScreenUrl) throws IllegalArgumentException;
    void setSeriesType(String seriesType) throws IllegalArgumentException;
    void setShouldEnablePhysicalPlaybackControls(boolean shouldEnablePhysicalPlaybackControls);
    void setShouldInitializeYoSpace(boolean shouldInitializeYoSpace);
    void setShouldShowPHMControls(boolean shouldShowPHMControls);
    void setShowCode(String showCode) throws IllegalArgumentException;
    void setSportTag(String sportTag) throws IllegalArgumentException;
    void setStartDate(Date startDate) throws IllegalArgumentException;
    void setStationID(String stationID) throws IllegalArgumentException;
    void setStreamCapabilities(List<String> streamCapabilities);
    void setSubRatings(List<String> subRatings) throws IllegalArgumentException;
    void setSubTitle(String subTitle) throws IllegalArgumentException;
    void setTimeShiftedLiveRestart(boolean timeShiftedLiveRestart);
    void setTitle(String title) throws IllegalArgumentException;
    void setTmsId(String tmsId) throws IllegalArgumentException;
    void setTrackingData(StreamTrackingData trackingData) throws IllegalArgumentException;
    void setUpNextUrl(String upNextUrl) throws IllegalArgumentException;
    void setVideoType(String videoType) throws IllegalArgumentException;
    void setYoSpaceSDKFailed(boolean YoSpaceSDKFailed) throws IllegalArgumentException;

    /**
     * Maps integer codes to media kinds; codes are explicit, so a new constant needs a new unique
     * code, since a duplicate would overwrite the earlier entry in the lookup map.
     */
    enum MediaType {

        Live(0),
        VideoOnDemand(1),
        M3U8(2),
        Platform(3),
        LiveRestart(4),

        /**
         * Read getValue() for the stored code, not ordinal(): for Unknown the code is -1 while the
         * ordinal is 5.
         */
        Unknown(-1)

        ;

        private final int value;

        /**
         * Raw Map keyed by boxed Integer codes; get(int) boxes its argument the same way, so keys
         * match by value.
         */
        private static final Map map = new HashMap<>();
        MediaType(int value) {
            this.value = value;
        }

        static {
            // Fills the map once, when the enum class initializes, after every constant exists;
            // each code becomes a key for its constant.
            for (MediaType site : MediaType.values()) {
                map.put(site.value, site);
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the String-based valueOf the compiler adds to every enum: valueOf(4) gives
         * LiveRestart, but an unmapped code such as 9 gives null, not Unknown.
         */
        public static MediaType valueOf(int site) {
            return (MediaType) map.get(site);
        }
    }
    /**
     * Declared after the enum but still an abstract interface method, so every implementation must
     * supply it.
     */
    String toJson();
}
