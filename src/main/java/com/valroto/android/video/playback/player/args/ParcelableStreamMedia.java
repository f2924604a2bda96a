/*
 * Holds the full description of one playable media item, exposes it through the StreamMedia
 * interface, and carries it between Android components in a Parcel or through Java object streams.
 * An instance comes from the nested Builder, from a copy of any StreamMedia, or from a Parcel or
 * ObjectInputStream. The wide constructor that Builder.build() calls works out the CDN and content
 * platform values from the tracking data's properties, and several getters read their values
 * through that same tracking data instead of from fields. writeToParcel and the private Parcel
 * constructor form a pair that must write and read the same fields in the same order with the same
 * encodings, and so do writeObject and readObject. The extra-field map is never written by either
 * path, so it always comes back null.
 */
package com.valroto.android.video.playback.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Instrumented
public class ParcelableStreamMedia implements StreamMedia, Parcelable, Serializable {

    /**
     * Kept fixed so streams written by writeObject can still be read after the class is rebuilt.
     * writeObject and readObject set the byte layout by hand, so reordering their fields breaks
     * existing streams even when this number stays the same.
     */
    private static final long serialVersionUID = -5249797481234693803L;

    /**
     * Android calls createFromParcel to rebuild an instance from the bytes that writeToParcel
     * produced. The private constructor it delegates to must read the fields in exactly the order
     * writeToParcel wrote them.
     */
    public static final Creator<ParcelableStreamMedia> CREATOR = new Creator<ParcelableStreamMedia>() {
        @Override
        public ParcelableStreamMedia createFromParcel(Parcel in) {
            return new ParcelableStreamMedia(in);
        }

        @Override
        public ParcelableStreamMedia[] newArray(int size) {
            // The framework asks for a typed array of the given size, and its elements start as
            // null.
            return new ParcelableStreamMedia[size];
        }
    };

    /**
     * A mutable collector of every field, handed to the wide constructor by build(). Unset object
     * fields stay null, booleans false and numbers 0. Adding a field means updating the field
     * list, the copy constructor here and the argument list in build() together.
     */
    public static class Builder {
        @Nullable
        private List<StreamActor> actors;
        @Nullable
        private Map<String, Object> additionalFields;
        private boolean audioOnly;
        private long bookmarkSeconds;
        @Nullable
        private String callSign;
        @Nullable
        private String castKeyArtImageUrl;
        @Nullable
        private String cdn;
        @Nullable
        private String contentAdType;
        @Nullable
        private String contentPlatform;
        private long contentPosition;
        @Nullable
        private String contentRating;
        @Nullable
        private String creditCuePoint;
        @Nullable
        private StreamCurtainRiser curtainRiser;
        @Nullable
        private String description;
        private boolean displaySeasonAndEpisodeCounts;
        @Nullable
        private List<StreamDocumentRelease> documentReleases;
        private long durationInSeconds;
        @Nullable
        private Date endDate;
        @Nullable
        private String episodeNumber;
        @Nullable
        private String eventShowType;
        @Nullable
        private List<String> genres;
        @Nullable
        private String id;
        @Nullable
        private Map<String, StreamImage> images;
        private boolean isLiveNow;
        private boolean isSeriesDetailAvailable;
        @Nullable
        private byte[] keyArtImageBytes;
        @Nullable
        private String keyArtImageUrl;
        @Nullable
        private String livePlayerScreenUrl;
        private StreamMedia.MediaType mediaType;
        @Nullable
        private String name;
        @Nullable
        private String network;
        @Nullable
        private byte[] networkLogoImageBytes;
        @Nullable
        private String networkLogoImageUrl;
        @Nullable
        private String originalAirDate;
        @Nullable
        private String playerScreenUrl;
        @Nullable
        private String releaseType;
        @Nullable
        private String releaseYear;
        private boolean requiresAuth;
        private boolean requiresAuthLive;
        private boolean requiresMVPDAuth;
        @Nullable
        private String restartId;
        @Nullable
        private String seasonNumber;
        @Nullable
        private String secondaryTitle;
        @Nullable
        private String seriesName;
        @Nullable
        private String seriesScreenUrl;
        @Nullable
        private String seriesType;
        @Nullable
        private String showCode;
        @Nullable
        private String sportTag;
        @Nullable
        private Date startDate;
        @Nullable
        private String stationID;
        @Nullable
        private List<String> subRatings;
        @Nullable
        private String subTitle;
        private boolean timeShiftedLiveRestart;
        @Nullable
        private String title;
        @Nullable
        private String tmsId;
        @Nullable
        private ParcelableStreamTrackingData trackingData;
        @Nullable
        private String upNextUrl;
        @Nullable
        private String videoType;

        /**
         * Starts from the two values the class marks non-null, and every other field keeps its
         * default until a setter runs. Calling build() straight away gives an item with null
         * strings, false flags, zero positions and no tracking data, which also leaves cdn and
         * contentPlatform null.
         */
        public Builder(@NonNull MediaType mediaType, @NonNull String id) {
            this.mediaType = mediaType;
            this.id = id;
        }

        /**
         * Takes each value from an existing StreamMedia so a caller can change a few fields and
         * build a new instance. References returned by the getters are stored as they are, without
         * copying here. cdn and contentPlatform are not read from the source, because build() has
         * the constructor work them out again from the tracking data.
         */
        public Builder(@NonNull StreamMedia media) {
            actors = media.getActors();
            additionalFields = media.getAdditionalFields();
            audioOnly = media.getIsAudioOnly();
            bookmarkSeconds  = media.getBookmarkSeconds();
            callSign = media.getCallSign();
            castKeyArtImageUrl = media.getCastKeyArtImageUrl();
            contentAdType = media.getContentAdType();
            contentPosition = media.getContentPosition();
            contentRating = media.getContentRating();
            creditCuePoint = media.getCreditCuePoint();
            curtainRiser = media.getCurtainRiser();
            description = media.getDescription();
            displaySeasonAndEpisodeCounts = media.getDisplaySeasonAndEpisodeCounts();
            documentReleases = media.getDocumentReleases();
            // The interface returns a boxed Long that may be null, and null becomes 0 because the
            // builder field is a primitive long. A source reporting null and one reporting 0
            // therefore build the same duration.
            durationInSeconds = media.getDurationInSeconds() != null ? media.getDurationInSeconds() : 0;
            endDate = media.getEndDate();
            episodeNumber = media.getEpisodeNumber();
            eventShowType = media.getEventShowType();
            genres = media.getGenres();
            id = media.getId();
            images = media.getImages();
            // For this class, isLiveNow() and getIsLiveNow() return the same field, and the copy
            // constructor further down uses the latter.
            isLiveNow = media.isLiveNow();
            isSeriesDetailAvailable = media.getIsSeriesDetailAvailable();
            keyArtImageBytes = media.getKeyArtImageBytes();
            keyArtImageUrl = media.getKeyArtImageUrl();
            livePlayerScreenUrl = media.getLivePlayerScreenUrl();
            mediaType = media.getMediaType();
            name = media.getName();
            network = media.getNetwork();
            networkLogoImageBytes = media.getNetworkLogoImageBytes();
            networkLogoImageUrl = media.getNetworkLogoImageUrl();
            originalAirDate = media.getOriginalAirDate();
            playerScreenUrl = media.getPlayerScreenUrl();
            releaseType = media.getReleaseType();
            releaseYear = media.getReleaseYear();
            requiresAuth = media.getRequiresAuth();
            requiresAuthLive = media.getRequiresAuthLive();
            requiresMVPDAuth = media.getRequiresMVPDAuth();
            restartId = media.getRestartId();
            seasonNumber = media.getSeasonNumber();
            secondaryTitle = media.getSecondaryTitle();
            seriesName = media.getSeriesName();
            seriesScreenUrl = media.getSeriesScreenUrl();
            seriesType = media.getSeriesType();
            showCode = media.getShowCode();
            sportTag = media.getSportTag();
            startDate = media.getStartDate();
            stationID = media.getStationID();
            subRatings = media.getSubRatings();
            subTitle = media.getSubTitle();
            timeShiftedLiveRestart = media.getTimeShiftedLiveRestart();
            title = media.getTitle();
            tmsId = media.getTmsId();
            // Wraps the source's tracking data in a new ParcelableStreamTrackingData, which is the
            // type that writeToParcel and writeObject store.
            trackingData = new ParcelableStreamTrackingData(media.getTrackingData());
            upNextUrl = media.getUpNextUrl();
            videoType = media.getVideoType();
        }

        /**
         * Passes every collected value by position to the wide constructor, so this argument order
         * must match that constructor's parameter list. Many neighbouring parameters share a type
         * (String, boolean, long), so swapping two of them would still compile. The constructor
         * works out cdn and contentPlatform itself from trackingData.
         */
        public ParcelableStreamMedia build() {
            return new ParcelableStreamMedia(
                    actors,
                    additionalFields,
                    audioOnly,
                    bookmarkSeconds,
                    callSign,
                    castKeyArtImageUrl,
                    contentAdType,
                    contentPosition,
                    contentRating,
                    creditCuePoint,
                    curtainRiser,
                    description,
                    displaySeasonAndEpisodeCounts,
                    documentReleases,
                    durationInSeconds,
                    endDate,
                    episodeNumber,
                    eventShowType,
                    genres,
                    id,
                    images,
                    isLiveNow,
                    isSeriesDetailAvailable,
                    keyArtImageBytes,
                    keyArtImageUrl,
                    livePlayerScreenUrl,
                    mediaType,
                    name,
                    network,
                    networkLogoImageBytes,
                    networkLogoImageUrl,
                    originalAirDate,
                    playerScreenUrl,
                    releaseType,
                    releaseYear,
                    requiresAuth,
                    requiresAuthLive,
                    requiresMVPDAuth,
                    restartId,
                    seasonNumber,
                    secondaryTitle,
                    seriesName,
                    seriesScreenUrl,
                    seriesType,
                    showCode,
                    sportTag,
                    startDate,
                    stationID,
                    subRatings,
                    subTitle,
                    timeShiftedLiveRestart,
                    title,
                    tmsId,
                    trackingData,
                    upNextUrl,
                    videoType
            );
        }

        /**
         * Every setter returns this so calls can be chained, for example new Builder(type,
         * id).setTitle(t).setBookmarkSeconds(90).build().
         */
        public Builder setActors(@Nullable List<StreamActor> actors) {
            this.actors = actors;
            return this;
        }

        public Builder setAdditionalFields(@Nullable Map<String, Object> additionalFields) {
            this.additionalFields = additionalFields;
            return this;
        }

        /**
         * No range check here, so negative values are stored as given. Only setContentPosition on
         * the built object rejects negatives.
         */
        public Builder setBookmarkSeconds(long bookmarkSeconds) {
            this.bookmarkSeconds = bookmarkSeconds;
            return this;
        }

        public Builder setCallSign(@Nullable String callSign) {
            this.callSign = callSign;
            return this;
        }

        public Builder setCastKeyArtImageUrl(@Nullable String castKeyArtImageUrl) {
            this.castKeyArtImageUrl = castKeyArtImageUrl;
            return this;
        }

        public Builder setCdn(@Nullable String cdn) {
            this.cdn = cdn;
            return this;
        }

        public Builder setContentAdType(@Nullable String contentAdType) {
            this.contentAdType = contentAdType;
            return this;
        }

        public Builder setContentPlatform(@Nullable String contentPlatform) {
            this.contentPlatform = contentPlatform;
            return this;
        }

        public Builder setContentPosition(long contentPosition) {
            this.contentPosition = contentPosition;
            return this;
        }

        public Builder setContentRating(@Nullable String contentRating) {
            this.contentRating = contentRating;
            return this;
        }

        public Builder setCreditCuePoint(@Nullable String creditCuePoint) {
            this.creditCuePoint = creditCuePoint;
            return this;
        }

        /**
         * A non-null riser also overwrites networkLogoImageUrl and keyArtImageUrl with the riser's
         * own URLs, even when those are null, so call order matters. Calling
         * setKeyArtImageUrl("a") and then setCurtainRiser(r) ends with r's key-art URL, while the
         * reverse order keeps "a". A null riser clears the riser and leaves both URLs as they
         * were.
         */
        public Builder setCurtainRiser(@Nullable StreamCurtainRiser curtainRiser) {
            if (curtainRiser != null) {
                networkLogoImageUrl = curtainRiser.getNetworkLogoImageUrl();
                keyArtImageUrl = curtainRiser.getKeyArtImageUrl();
            }
            this.curtainRiser = curtainRiser;
            return this;
        }

        public Builder setDescription(@Nullable String description) {
            this.description = description;
            return this;
        }

        public Builder setDisplaySeasonAndEpisodeCounts(boolean displaySeasonAndEpisodeCounts) {
            this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
            return this;
        }

        public Builder setDocumentReleases(@Nullable List<StreamDocumentRelease> documentReleases) {
            this.documentReleases = documentReleases;
            return this;
        }

        /**
         * Stored as a primitive, so the builder has no way to express an unknown duration. On the
         * built item getDurationInSeconds returns this value boxed.
         */
        public Builder setDurationInSeconds(long durationInSeconds) {
            this.durationInSeconds = durationInSeconds;
            return this;
        }

        public Builder setEndDate(@Nullable Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setEpisodeNumber(@Nullable String episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        public Builder setEventShowType(@Nullable String eventShowType) {
            this.eventShowType = eventShowType;
            return this;
        }

        public Builder setGenres(@Nullable List<String> genres) {
            this.genres = genres;
            return this;
        }

        /**
         * Replaces the id given to the first constructor. On the built item, getVideoId returns
         * this same value.
         */
        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        public Builder setImages(@Nullable Map<String, StreamImage> images) {
            this.images = images;
            return this;
        }

        public Builder setIsSeriesDetailAvailable(boolean isSeriesDetailAvailable) {
            this.isSeriesDetailAvailable = isSeriesDetailAvailable;
            return this;
        }

        public Builder setIsAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
            return this;
        }

        public Builder setIsLiveNow(boolean isLiveNow) {
            this.isLiveNow = isLiveNow;
            return this;
        }

        /**
         * The array is stored by reference. equals on the built item compares it by content with
         * Arrays.equals.
         */
        public Builder setKeyArtImageBytes(@Nullable byte[] keyArtImageBytes) {
            this.keyArtImageBytes = keyArtImageBytes;
            return this;
        }

        public Builder setKeyArtImageUrl(@Nullable String keyArtImageUrl) {
            this.keyArtImageUrl = keyArtImageUrl;
            return this;
        }

        public Builder setLivePlayerScreenUrl(@Nullable String livePlayerScreenUrl) {
            this.livePlayerScreenUrl = livePlayerScreenUrl;
            return this;
        }

        /**
         * The media type must be non-null before the built object is parcelled or serialized,
         * because both write paths call mediaType.getValue().
         */
        public Builder setMediaType(@NonNull MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        public Builder setNetwork(@Nullable String network) {
            this.network = network;
            return this;
        }

        public Builder setNetworkLogoImageBytes(@Nullable byte[] networkLogoImageBytes) {
            this.networkLogoImageBytes = networkLogoImageBytes;
            return this;
        }

        /**
         * A later setCurtainRiser call with a non-null riser replaces this value.
         */
        public Builder setNetworkLogoImageUrl(@Nullable String networkLogoImageUrl) {
            this.networkLogoImageUrl = networkLogoImageUrl;
            return this;
        }

        public Builder setOriginalAirDate(@Nullable String originalAirDate) {
            this.originalAirDate = originalAirDate;
            return this;
        }

        public Builder setPlayerScreenUrl(@Nullable String playerScreenUrl) {
            this.playerScreenUrl = playerScreenUrl;
            return this;
        }

        public Builder setReleaseType(@Nullable String releaseType) {
            this.releaseType = releaseType;
            return this;
        }

        public Builder setReleaseYear(@Nullable String releaseYear) {
            this.releaseYear = releaseYear;
            return this;
        }

        public Builder setRequiresAuth(boolean requiresAuth) {
            this.requiresAuth = requiresAuth;
            return this;
        }

        public Builder setRequiresAuthLive(boolean requiresAuthLive) {
            this.requiresAuthLive = requiresAuthLive;
            return this;
        }

        public Builder setRequiresMVPDAuth(boolean requiresMVPDAuth) {
            this.requiresMVPDAuth = requiresMVPDAuth;
            return this;
        }

        public Builder setRestartId(@Nullable String restartId) {
            this.restartId = restartId;
            return this;
        }

        public Builder setSeasonNumber(@Nullable String seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        public Builder setSecondaryTitle(@Nullable String secondaryTitle) {
            this.secondaryTitle = secondaryTitle;
            return this;
        }

        public Builder setSeriesName(@Nullable String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        public Builder setSeriesScreenUrl(@Nullable String seriesScreenUrl) {
            this.seriesScreenUrl = seriesScreenUrl;
            return this;
        }

        public Builder setSeriesType(@Nullable String seriesType) {
            this.seriesType = seriesType;
            return this;
        }

        public Builder setShowCode(@Nullable String showCode) {
            this.showCode = showCode;
            return this;
        }

        public Builder setSportTag(@Nullable String sportTag) {
            this.sportTag = sportTag;
            return this;
        }

        public Builder setStartDate(@Nullable Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setStationID(@Nullable String stationID) {
            this.stationID = stationID;
            return this;
        }

        public Builder setSubRatings(@Nullable List<String> subRatings) {
            this.subRatings = subRatings;
            return this;
        }

        public Builder setSubTitle(@Nullable String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setTimeShiftedLiveRestart(boolean timeShiftedLiveRestart) {
            this.timeShiftedLiveRestart = timeShiftedLiveRestart;
            return this;
        }

        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder setTmsId(@Nullable String tmsId) {
            this.tmsId = tmsId;
            return this;
        }

        /**
         * Wraps the argument in a ParcelableStreamTrackingData so the built object can write it
         * with writeParcelable and writeObject. After build(), its properties also supply cdn,
         * contentPlatform and every property-backed getter.
         */
        public Builder setTrackingData(@Nullable StreamTrackingData trackingData) {
            this.trackingData = new ParcelableStreamTrackingData(trackingData);
            return this;
        }

        public Builder setUpNextUrl(@Nullable String upNextUrl) {
            this.upNextUrl = upNextUrl;
            return this;
        }

        public Builder setVideoType(@Nullable String videoType) {
            this.videoType = videoType;
            return this;
        }

    }

    @Nullable
    private List<StreamActor> actors;
    /**
     * Lives only in memory: writeToParcel and writeObject skip it, and both read paths set it to
     * null, so it never survives a round trip. equals ignores it as well.
     */
    @Nullable
    private Map<String, Object> additionalFields;
    private boolean audioOnly;
    private long bookmarkSeconds;
    @Nullable
    private String callSign;
    @Nullable
    private String castKeyArtImageUrl;
    /**
     * The wide constructor does not take this value as an argument but reads it from
     * trackingData's properties. For objects built that way, it is null whenever the tracking
     * data, its properties or their CDN value is missing.
     */
    @Nullable
    private String cdn;
    @Nullable
    private String contentAdType;
    /**
     * Follows the same rule as cdn, but comes from getMuxSubPropertyId() on trackingData's
     * properties.
     */
    @Nullable
    private String contentPlatform;
    /**
     * Only the public setter enforces the lower bound of 0. The constructors and both read paths
     * store whatever value they are given.
     */
    private long contentPosition;
    @Nullable
    private String contentRating;
    @Nullable
    private String creditCuePoint;
    @Nullable
    private StreamCurtainRiser curtainRiser;
    @Nullable
    private String description;
    private boolean displaySeasonAndEpisodeCounts;
    @Nullable
    private List<StreamDocumentRelease> documentReleases;
    /**
     * Kept as a primitive. The interface getter returns a Long, so readers get a boxed value that
     * is never null, and a missing source duration has already been turned into 0.
     */
    private long durationInSeconds;
    @Nullable
    private Date endDate;
    @Nullable
    private String episodeNumber;
    @Nullable
    private String eventShowType;
    @Nullable
    private List<String> genres;
    @Nullable
    private String id;
    @Nullable
    private Map<String, StreamImage> images;
    /**
     * Exposed through both getIsLiveNow() and isLiveNow().
     */
    private boolean isLiveNow;
    private boolean isSeriesDetailAvailable;
    @Nullable
    private byte[] keyArtImageBytes;
    @Nullable
    private String keyArtImageUrl;
    @Nullable
    private String livePlayerScreenUrl;
    /**
     * Written to Parcels and object streams as the int from getValue() and rebuilt with
     * MediaType.valueOf(int), so those two enum methods must stay inverse to each other.
     */
    private MediaType mediaType;
    @Nullable
    private String name;
    @Nullable
    private String network;
    @Nullable
    private byte[] networkLogoImageBytes;
    @Nullable
    private String networkLogoImageUrl;
    @Nullable
    private String originalAirDate;
    @Nullable
    private String playerScreenUrl;
    @Nullable
    private String releaseType;
    @Nullable
    private String releaseYear;
    private boolean requiresAuth;
    private boolean requiresAuthLive;
    private boolean requiresMVPDAuth;
    @Nullable
    private String restartId;
    @Nullable
    private String seasonNumber;
    @Nullable
    private String secondaryTitle;
    @Nullable
    private String seriesName;
    @Nullable
    private String seriesScreenUrl;
    @Nullable
    private String seriesType;
    @Nullable
    private String showCode;
    @Nullable
    private String sportTag;
    @Nullable
    private Date startDate;
    @Nullable
    private String stationID;
    @Nullable
    private List<String> subRatings;
    @Nullable
    private String subTitle;
    private boolean timeShiftedLiveRestart;
    @Nullable
    private String title;
    @Nullable
    private String tmsId;
    /**
     * The source for every property-backed getter, reached through getProperties(). When it is
     * null, all of those getters return null.
     */
    @Nullable
    private ParcelableStreamTrackingData trackingData;
    @Nullable
    private String upNextUrl;
    @Nullable
    private String videoType;

    /**
     * Copies every interface value, and unlike build() it takes cdn and contentPlatform directly
     * from the source. A copy therefore keeps those two values even when its tracking data does
     * not carry them. A null argument is rejected before any field is touched, and references
     * returned by the getters are stored as they are.
     */
    public ParcelableStreamMedia(StreamMedia media) throws IllegalArgumentException {
        if(media == null) {
            throw new IllegalArgumentException("StreamMedia argument cannot be NULL");
        }
        this.actors = media.getActors();
        this.additionalFields = media.getAdditionalFields();
        this.audioOnly = media.getIsAudioOnly();
        this.bookmarkSeconds = media.getBookmarkSeconds();
        this.callSign = media.getCallSign();
        this.castKeyArtImageUrl = media.getCastKeyArtImageUrl();
        this.cdn = media.getCdn();
        this.contentAdType = media.getContentAdType();
        this.contentPlatform = media.getContentPlatform();
        this.contentPosition = media.getContentPosition();
        this.contentRating = media.getContentRating();
        this.creditCuePoint = media.getCreditCuePoint();
        this.curtainRiser = media.getCurtainRiser();
        this.description = media.getDescription();
        this.displaySeasonAndEpisodeCounts = media.getDisplaySeasonAndEpisodeCounts();
        this.documentReleases = media.getDocumentReleases();
        // A null boxed duration becomes 0, as in the builder's copy constructor.
        this.durationInSeconds = media.getDurationInSeconds() != null ? media.getDurationInSeconds() : 0;
        this.endDate = media.getEndDate();
        this.episodeNumber = media.getEpisodeNumber();
        this.eventShowType = media.getEventShowType();
        this.genres = media.getGenres();
        this.id = media.getId();
        this.images = media.getImages();
        this.isLiveNow = media.getIsLiveNow();
        this.isSeriesDetailAvailable = media.getIsSeriesDetailAvailable();
        this.keyArtImageBytes = media.getKeyArtImageBytes();
        this.keyArtImageUrl = media.getKeyArtImageUrl();
        this.livePlayerScreenUrl = media.getLivePlayerScreenUrl();
        this.mediaType = media.getMediaType();
        this.name = media.getName();
        this.network = media.getNetwork();
        this.networkLogoImageBytes = media.getNetworkLogoImageBytes();
        this.networkLogoImageUrl = media.getNetworkLogoImageUrl();
        this.originalAirDate = media.getOriginalAirDate();
        this.playerScreenUrl = media.getPlayerScreenUrl();
        this.releaseType = media.getReleaseType();
        this.releaseYear = media.getReleaseYear();
        this.requiresAuth = media.getRequiresAuth();
        this.requiresAuthLive = media.getRequiresAuthLive();
        this.requiresMVPDAuth = media.getRequiresMVPDAuth();
        this.restartId = media.getRestartId();
        this.seasonNumber = media.getSeasonNumber();
        this.secondaryTitle = media.getSecondaryTitle();
        this.seriesName = media.getSeriesName();
        this.seriesScreenUrl = media.getSeriesScreenUrl();
        this.seriesType = media.getSeriesType();
        this.showCode = media.getShowCode();
        this.sportTag = media.getSportTag();
        this.startDate = media.getStartDate();
        this.stationID = media.getStationID();
        this.subRatings = media.getSubRatings();
        this.subTitle = media.getSubTitle();
        this.timeShiftedLiveRestart = media.getTimeShiftedLiveRestart();
        this.title = media.getTitle();
        this.tmsId = media.getTmsId();
        // Wraps the tracking data only when the source has some. Otherwise the field stays null,
        // and every property-backed getter then returns null.
        this.trackingData = media.getTrackingData() != null ? new ParcelableStreamTrackingData(media.getTrackingData()) : null;
        this.upNextUrl = media.getUpNextUrl();
        this.videoType = media.getVideoType();
    }

    /**
     * Used by Builder.build(). It stores each argument as given, except cdn and contentPlatform,
     * which it works out first from the tracking data.
     */
    public ParcelableStreamMedia(@Nullable List<StreamActor> actors, @Nullable Map<String, Object> additionalFields,
                                 boolean audioOnly, long bookmarkSeconds, @Nullable String callSign,
                                 @Nullable String castKeyArtImageUrl, @Nullable String contentAdType,
                                 long contentPosition, @Nullable String contentRating,
                                 @Nullable String creditCuePoint, @Nullable StreamCurtainRiser curtainRiser,
                                 @Nullable String description, boolean displaySeasonAndEpisodeCounts,
                                 @Nullable List<StreamDocumentRelease> documentReleases,
                                 long durationInSeconds, @Nullable Date endDate, @Nullable String episodeNumber,
                                 @Nullable String eventShowType, @Nullable List<String> genres, @NonNull String id,
                                 @Nullable Map<String, StreamImage> images, boolean isLiveNow,
                                 boolean isSeriesDetailAvailable, @Nullable byte[] keyArtImageBytes,
                                 @Nullable String keyArtImageUrl, @Nullable String livePlayerScreenUrl,
                                 MediaType mediaType, @Nullable String name, @Nullable String network,
                                 @Nullable byte[] networkLogoImageBytes, @Nullable String networkLogoImageUrl,
                                 @Nullable String originalAirDate, @Nullable String playerScreenUrl,
                                 @Nullable String releaseType, @Nullable String releaseYear,
                                 boolean requiresAuth, boolean requiresAuthLive, boolean requiresMVPDAuth,
                                 @Nullable String restartId, @Nullable String seasonNumber,
                                 @Nullable String secondaryTitle, @Nullable String seriesName,
                                 @Nullable String seriesScreenUrl, @Nullable String seriesType,
                                 @Nullable String showCode, @Nullable String sportTag,
                                 @Nullable Date startDate, @Nullable String stationID,
                                 @Nullable List<String> subRatings, @Nullable String subTitle,
                                 boolean timeShiftedLiveRestart, @Nullable String title,
                                 @Nullable String tmsId, @Nullable ParcelableStreamTrackingData trackingData,
                                 @Nullable String upNextUrl, @Nullable String videoType) {

        // Example: if trackingData's properties report CDN "x" and sub-property id "p", then cdn
        // is "x" and contentPlatform is "p". If trackingData or its properties are null, both stay
        // null. Each value is checked separately, so one can be set while the other stays null.
        String cdn = null;
        if(trackingData != null && trackingData.getProperties() != null && trackingData.getProperties().getCDN() != null) {
            cdn = trackingData.getProperties().getCDN();
        }
        String contentPlatform = null;
        if(trackingData != null && trackingData.getProperties() != null && trackingData.getProperties().getMuxSubPropertyId() != null) {
            contentPlatform = trackingData.getProperties().getMuxSubPropertyId();
        }

        this.actors = actors;
        this.additionalFields = additionalFields;
        this.audioOnly = audioOnly;
        this.bookmarkSeconds = bookmarkSeconds;
        this.callSign = callSign;
        this.castKeyArtImageUrl = castKeyArtImageUrl;
        this.cdn = cdn;
        this.contentAdType = contentAdType;
        this.contentPlatform = contentPlatform;
        this.contentPosition = contentPosition;
        this.contentRating = contentRating;
        this.creditCuePoint = creditCuePoint;
        this.curtainRiser = curtainRiser;
        this.description = description;
        this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
        this.documentReleases = documentReleases;
        this.durationInSeconds = durationInSeconds;
        this.endDate = endDate;
        this.episodeNumber = episodeNumber;
        this.eventShowType = eventShowType;
        this.genres = genres;
        this.id = id;
        this.images = images;
        this.isLiveNow = isLiveNow;
        this.isSeriesDetailAvailable = isSeriesDetailAvailable;
        this.keyArtImageBytes = keyArtImageBytes;
        this.keyArtImageUrl = keyArtImageUrl;
        this.livePlayerScreenUrl = livePlayerScreenUrl;
        this.mediaType = mediaType;
        this.name = name;
        this.network = network;
        this.networkLogoImageBytes = networkLogoImageBytes;
        this.networkLogoImageUrl = networkLogoImageUrl;
        this.originalAirDate = originalAirDate;
        this.playerScreenUrl = playerScreenUrl;
        this.releaseType = releaseType;
        this.releaseYear = releaseYear;
        this.requiresAuth = requiresAuth;
        this.requiresAuthLive = requiresAuthLive;
        this.requiresMVPDAuth = requiresMVPDAuth;
        this.restartId = restartId;
        this.seasonNumber = seasonNumber;
        this.secondaryTitle = secondaryTitle;
        this.seriesName = seriesName;
        this.seriesScreenUrl = seriesScreenUrl;
        this.seriesType = seriesType;
        this.showCode = showCode;
        this.sportTag = sportTag;
        this.startDate = startDate;
        this.stationID = stationID;
        this.subRatings = subRatings;
        this.subTitle = subTitle;
        this.timeShiftedLiveRestart = timeShiftedLiveRestart;
        this.title = title;
        this.tmsId = tmsId;
        this.trackingData = trackingData;
        this.upNextUrl = upNextUrl;
        this.videoType = videoType;
    }

    /**
     * The mirror of writeToParcel: each read must match the type and position of the corresponding
     * write. A Parcel carries no field names, so one misplaced read shifts every value after it.
     * additionalFields is set to null because it is never written.
     */
    private ParcelableStreamMedia(Parcel in) {
        // Actors are written as ParcelableStreamActor objects, so that class's loader is passed
        // in. writeToParcel always writes a list, even when actors was null, so this field comes
        // back as a list, empty in that case.
        actors = in.readArrayList(ParcelableStreamActor.class.getClassLoader());
        additionalFields = null;
        // Booleans travel as one byte, 1 for true and 0 for false, and any other byte reads as
        // false.
        audioOnly = in.readByte() == 1;
        bookmarkSeconds = in.readLong();
        callSign = in.readString();
        castKeyArtImageUrl = in.readString();
        cdn = in.readString();
        contentAdType = in.readString();
        contentPlatform = in.readString();
        contentPosition = in.readLong();
        contentRating = in.readString();
        creditCuePoint = in.readString();
        // The written riser must be a ParcelableStreamCurtainRiser or null, because writeToParcel
        // applies the same cast before serializing it.
        curtainRiser = (ParcelableStreamCurtainRiser) in.readSerializable();
        description = in.readString();
        displaySeasonAndEpisodeCounts = in.readByte() == 1;
        // As with actors: the items are ParcelableStreamDocumentRelease objects, and a null list
        // on the writing side arrives here as an empty list.
        documentReleases = in.readArrayList(ParcelableStreamDocumentRelease.class.getClassLoader());
        durationInSeconds = in.readLong();
        endDate = (Date) in.readSerializable();
        episodeNumber = in.readString();
        eventShowType = in.readString();
        genres = in.readArrayList(String.class.getClassLoader());
        id = in.readString();
        // The map is created here and filled by readMap, so after unparcelling images is always a
        // non-null HashMap, whatever Map type was written.
        Map<String, StreamImage> map = new HashMap<>();
        in.readMap(map, ParcelableStreamImage.class.getClassLoader());
        images = map;
        isLiveNow = in.readByte() == 1;
        isSeriesDetailAvailable = in.readByte() == 1;
        keyArtImageBytes = in.createByteArray();
        keyArtImageUrl = in.readString();
        livePlayerScreenUrl = in.readString();
        // Reverses writeInt(mediaType.getValue()) in writeToParcel.
        mediaType = MediaType.valueOf(in.readInt());
        name = in.readString();
        network = in.readString();
        networkLogoImageBytes = in.createByteArray();
        networkLogoImageUrl = in.readString();
        originalAirDate = in.readString();
        playerScreenUrl = in.readString();
        releaseType = in.readString();
        releaseYear = in.readString();
        requiresAuth = in.readByte() == 1;
        requiresAuthLive = in.readByte() == 1;
        requiresMVPDAuth = in.readByte() == 1;
        restartId = in.readString();
        seasonNumber = in.readString();
        secondaryTitle = in.readString();
        seriesName = in.readString();
        seriesScreenUrl = in.readString();
        seriesType = in.readString();
        showCode = in.readString();
        sportTag = in.readString();
        startDate = (Date) in.readSerializable();
        stationID = in.readString();
        subRatings = in.readArrayList(String.class.getClassLoader());
        subTitle = in.readString();
        timeShiftedLiveRestart = in.readByte() == 1;
        title = in.readString();
        tmsId = in.readString();
        trackingData = in.readParcelable(ParcelableStreamProperties.class.getClassLoader());
        upNextUrl = in.readString();
        videoType = in.readString();
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @Nullable
    public List<StreamActor> getActors() {
        return actors;
    }

    @Override
    @Nullable
    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    /**
     * An alias of getAssetName, so both read the asset name from the tracking data's properties.
     */
    @Override
    @Nullable
    public String getAsset() {
        return getAssetName();
    }

    @Override
    @Nullable
    public String getAssetName() {
        StreamProperties props = this.getProperties();
        return props != null ? props.getAssetName() : null;
    }

    /**
     * Reads getAffWin() from the tracking data's properties, and returns null when those
     * properties are absent.
     */
    @Override
    @Nullable
    public String getAffiliateWindow() {
        StreamProperties props = this.getProperties();
        return props != null ? props.getAffWin() : null;
    }

    @Override
    public long getBookmarkSeconds() {
        return bookmarkSeconds;
    }

    @Override
    @Nullable
    public String getCallSign() {
        return callSign;
    }

    @Override
    @Nullable
    public String getCastKeyArtImageUrl() {
        return castKeyArtImageUrl;
    }

    @Override
    @Nullable
    public String getCdn() {
        return cdn;
    }

    @Override
    @Nullable
    public String getContentAdType() {
        return contentAdType;
    }

    @Override
    @Nullable
    public String getContentPlatform() {
        return contentPlatform;
    }

    @Override
    public long getContentPosition() {
        return contentPosition;
    }

    @Override
    @Nullable
    public String getContentRating() {
        return contentRating;
    }

    @Override
    @Nullable
    public String getCreditCuePoint() {
        return creditCuePoint;
    }

    @Override
    @Nullable
    public StreamCurtainRiser getCurtainRiser() {
        return curtainRiser;
    }

    @Override
    @Nullable
    public String getDescription() {
        return description;
    }

    @Override
    public boolean getDisplaySeasonAndEpisodeCounts() {
        return displaySeasonAndEpisodeCounts;
    }

    @Override
    @Nullable
    public List<StreamDocumentRelease> getDocumentReleases() {
        return documentReleases;
    }

    @Override
    @Nullable
    public Long getDurationInSeconds() {
        return durationInSeconds;
    }

    @Override
    @Nullable
    public Date getEndDate() {
        return endDate;
    }

    @Override
    @Nullable
    public String getEpisodeNumber() {
        return episodeNumber;
    }

    @Override
    @Nullable
    public String getEventShowType() {
        return eventShowType;
    }

    /**
     * Always returns null, because the class keeps no external id field.
     */
    @Override
    @Nullable
    public String getExternalId() {
        return null;
    }

    /**
     * Like the other property-backed getters, returns null when there is no tracking data or the
     * tracking data has no properties.
     */
    @Override
    @Nullable
    public String getFreewheelId() {
        StreamProperties props = this.getProperties();
        return props != null ? props.getFreewheelId() : null;
    }

    @Override
    @Nullable
    public String getFreewheelSiteSection() {
        StreamProperties props = this.getProperties();
        return props != null ? props.getFreewheelSiteSection() : null;
    }

    @Override
    @Nullable
    public List<String> getGenres() {
        return genres;
    }

    @Override
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * After a Parcel read this is always a HashMap. Otherwise it is whatever map was supplied, and
     * that may be null.
     */
    @Override
    public Map<String, StreamImage> getImages() {
        return images;
    }

    @Override
    public boolean getIsAudioOnly() {
        return audioOnly;
    }

    @Override
    public boolean getIsLiveNow() {
        return isLiveNow;
    }

    /**
     * Returns the same field as getIsLiveNow().
     */
    @Override
    public boolean isLiveNow() {
        return isLiveNow;
    }

    @Override
    public boolean getIsSeriesDetailAvailable() {
        return isSeriesDetailAvailable;
    }

    @Override
    @Nullable
    public byte[] getKeyArtImageBytes() {
        return keyArtImageBytes;
    }

    @Override
    @Nullable
    public String getKeyArtImageUrl() {
        return keyArtImageUrl;
    }

    @Override
    @Nullable
    public String getLivePlayerScreenUrl() {
        return livePlayerScreenUrl;
    }

    /**
     * Reads getMediaSourceDaiConfiguration() from the tracking data's properties, and returns null
     * when those properties are absent.
     */
    @Override
    @Nullable
    public String getMediaSourceDaiConfig() {
        StreamProperties props = this.getProperties();
        return props != null ? props.getMediaSourceDaiConfiguration() : null;
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
    @Nullable
    public String getName() {
        return name;
    }

    @Override
    @Nullable
    public String getNetwork() {
        return network;
    }

    @Override
    @Nullable
    public byte[] getNetworkLogoImageBytes() {
        return networkLogoImageBytes;
    }

    @Override
    @Nullable
    public String getNetworkLogoImageUrl() {
        return networkLogoImageUrl;
    }

    @Override
    @Nullable
    public String getOriginalAirDate() {
        return originalAirDate;
    }

    @Override
    @Nullable
    public String getPlayerScreenUrl() {
        return playerScreenUrl;
    }

    /**
     * A single null-safe step shared by the six property-backed getters. It returns null when
     * there is no tracking data, and otherwise whatever the tracking data reports, which may
     * itself be null.
     */
    private StreamProperties getProperties() {
        return trackingData != null ? trackingData.getProperties() : null;
    }

    @Override
    @Nullable
    public String getReleaseType() {
        return releaseType;
    }

    @Override
    @Nullable
    public String getReleaseYear() {
        return releaseYear;
    }

    @Override
    public boolean getRequiresAuth() {
        return requiresAuth;
    }

    @Override
    public boolean getRequiresAuthLive() {
        return requiresAuthLive;
    }

    @Override
    public boolean getRequiresMVPDAuth() {
        return requiresMVPDAuth;
    }

    @Override
    @Nullable
    public String getRestartId() {
        return restartId;
    }

    @Override
    @Nullable
    public String getSeasonNumber() {
        return seasonNumber;
    }

    @Override
    @Nullable
    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    @Override
    @Nullable
    public String getSeriesName() {
        return seriesName;
    }

    @Override
    @Nullable
    public String getSeriesScreenUrl() {
        return seriesScreenUrl;
    }

    @Override
    @Nullable
    public String getSeriesType() {
        return seriesType;
    }

    @Override
    @Nullable
    public String getShowCode() {
        return showCode;
    }

    @Override
    @Nullable
    public String getSportTag() {
        return sportTag;
    }

    @Override
    @Nullable
    public Date getStartDate() {
        return startDate;
    }

    @Override
    @Nullable
    public String getStationID() {
        return stationID;
    }

    @Override
    @Nullable
    public List<String> getSubRatings() {
        return subRatings;
    }

    @Override
    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public boolean getTimeShiftedLiveRestart() {
        return timeShiftedLiveRestart;
    }

    @Override
    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    @Nullable
    public String getTmsId() {
        return tmsId;
    }

    /**
     * Returns the parcelable wrapper typed as the interface, so callers see the same object that
     * is parcelled and serialized.
     */
    @Override
    @Nullable
    public StreamTrackingData getTrackingData() {
        return trackingData;
    }

    /**
     * Property-backed, so it returns null when the tracking data or its properties are missing.
     */
    @Override
    @Nullable
    public String getUID() {
        StreamProperties props = this.getProperties();
        return props != null ? props.getUID() : null;
    }

    @Override
    @Nullable
    public String getUpNextUrl() {
        return upNextUrl;
    }

    /**
     * Returns the same value as getId, since there is no separate video id field.
     */
    @Override
    @Nullable
    public String getVideoId() {
        return id;
    }

    @Override
    @Nullable
    public String getVideoType() {
        return videoType;
    }

    /**
     * Rejects negative positions: -1 throws IllegalArgumentException and keeps the old value,
     * while 0 and above are stored. The object is mutable here, so a copy parcelled earlier keeps
     * the position it had then.
     */
    @Override
    public void setContentPosition(long contentPosition) throws IllegalArgumentException {
        if (contentPosition < 0) {
            throw new IllegalArgumentException("contentPosition must be greater than or equal to 0");
        }
        this.contentPosition = contentPosition;
    }

    /**
     * Stores any value, including negative ones, without a check.
     */
    @Override
    public void setBookmarkSeconds(long bookmarkSeconds) throws IllegalArgumentException {
        this.bookmarkSeconds = bookmarkSeconds;
    }

    /**
     * Builds a new Gson on each call and, through the monitoring agent's wrapper, serializes this
     * object's fields by reflection. Gson's defaults apply, so fields that are null are left out
     * of the output.
     */
    @Override
    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return GsonInstrumentation.toJson(gson, this);
    }

    /**
     * Restores the fields in exactly the order writeObject wrote them. There is no
     * defaultReadObject call, so the stream holds only what writeObject put there. Primitives come
     * back through the matching readBoolean, readLong or readInt, and everything else through
     * readObject with an unchecked cast. A stream with a different layout fails with
     * ClassCastException or yields shifted values. additionalFields always ends up null.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        actors = (List<StreamActor>) ois.readObject();
        additionalFields = null;
        audioOnly = ois.readBoolean();
        bookmarkSeconds = ois.readLong();
        callSign = (String) ois.readObject();
        castKeyArtImageUrl = (String) ois.readObject();
        cdn = (String) ois.readObject();
        contentAdType = (String) ois.readObject();
        contentPlatform = (String) ois.readObject();
        contentPosition = ois.readLong();
        contentRating = (String) ois.readObject();
        creditCuePoint = (String) ois.readObject();
        // The stream must hold a ParcelableStreamCurtainRiser or null at this position.
        curtainRiser = (ParcelableStreamCurtainRiser) ois.readObject();
        description = (String) ois.readObject();
        displaySeasonAndEpisodeCounts = ois.readBoolean();
        documentReleases = (List<StreamDocumentRelease>) ois.readObject();
        durationInSeconds = ois.readLong();
        endDate = (Date) ois.readObject();
        episodeNumber = (String) ois.readObject();
        eventShowType = (String) ois.readObject();
        genres = (List<String>) ois.readObject();
        id = (String) ois.readObject();
        // The cast accepts any Map implementation written by writeObject.
        images = (Map<String, StreamImage>) ois.readObject();
        isLiveNow = ois.readBoolean();
        isSeriesDetailAvailable = ois.readBoolean();
        keyArtImageBytes = (byte[]) ois.readObject();
        keyArtImageUrl = (String) ois.readObject();
        livePlayerScreenUrl = (String) ois.readObject();
        // Reverses writeInt(mediaType.getValue()) in writeObject.
        mediaType = MediaType.valueOf(ois.readInt());
        name = (String) ois.readObject();
        network = (String) ois.readObject();
        networkLogoImageBytes = (byte[]) ois.readObject();
        networkLogoImageUrl = (String) ois.readObject();
        originalAirDate = (String) ois.readObject();
        playerScreenUrl = (String) ois.readObject();
        releaseType = (String) ois.readObject();
        releaseYear = (String) ois.readObject();
        requiresAuth = ois.readBoolean();
        requiresAuthLive = ois.readBoolean();
        requiresMVPDAuth = ois.readBoolean();
        restartId = (String) ois.readObject();
        seasonNumber = (String) ois.readObject();
        secondaryTitle = (String) ois.readObject();
        seriesName = (String) ois.readObject();
        seriesScreenUrl = (String) ois.readObject();
        seriesType = (String) ois.readObject();
        showCode = (String) ois.readObject();
        sportTag = (String) ois.readObject();
        startDate = (Date) ois.readObject();
        stationID = (String) ois.readObject();
        subRatings = (List<String>) ois.readObject();
        subTitle = (String) ois.readObject();
        timeShiftedLiveRestart = ois.readBoolean();
        title = (String) ois.readObject();
        tmsId = (String) ois.readObject();
        // The stream must hold a ParcelableStreamTrackingData or null at this position.
        trackingData = (ParcelableStreamTrackingData) ois.readObject();
        upNextUrl = (String) ois.readObject();
        videoType = (String) ois.readObject();
    }

    /**
     * Writes the fields one by one, with no defaultWriteObject call, and skips additionalFields.
     * Every object written here, including list items, map values, the riser and the tracking
     * data, must itself be Serializable, or the stream throws NotSerializableException.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(actors);
        // Primitives use the typed write calls, and readObject must read them back with the same
        // type at the same position.
        oos.writeBoolean(audioOnly);
        oos.writeLong(bookmarkSeconds);
        oos.writeObject(callSign);
        oos.writeObject(castKeyArtImageUrl);
        oos.writeObject(cdn);
        oos.writeObject(contentAdType);
        oos.writeObject(contentPlatform);
        oos.writeLong(contentPosition);
        oos.writeObject(contentRating);
        oos.writeObject(creditCuePoint);
        oos.writeObject(curtainRiser);
        oos.writeObject(description);
        oos.writeBoolean(displaySeasonAndEpisodeCounts);
        oos.writeObject(documentReleases);
        oos.writeLong(durationInSeconds);
        oos.writeObject(endDate);
        oos.writeObject(episodeNumber);
        oos.writeObject(eventShowType);
        oos.writeObject(genres);
        oos.writeObject(id);
        // The map instance is written as it is, so readObject gets back the same Map class. The
        // Parcel path, by contrast, always yields a HashMap.
        oos.writeObject(images);
        oos.writeBoolean(isLiveNow);
        oos.writeBoolean(isSeriesDetailAvailable);
        oos.writeObject(keyArtImageBytes);
        oos.writeObject(keyArtImageUrl);
        oos.writeObject(livePlayerScreenUrl);
        // Throws NullPointerException when mediaType is null, so every object written this way
        // must have a media type.
        oos.writeInt(mediaType.getValue());
        oos.writeObject(name);
        oos.writeObject(network);
        oos.writeObject(networkLogoImageBytes);
        oos.writeObject(networkLogoImageUrl);
        oos.writeObject(originalAirDate);
        oos.writeObject(playerScreenUrl);
        oos.writeObject(releaseType);
        oos.writeObject(releaseYear);
        oos.writeBoolean(requiresAuth);
        oos.writeBoolean(requiresAuthLive);
        oos.writeBoolean(requiresMVPDAuth);
        oos.writeObject(restartId);
        oos.writeObject(seasonNumber);
        oos.writeObject(secondaryTitle);
        oos.writeObject(seriesName);
        oos.writeObject(seriesScreenUrl);
        oos.writeObject(seriesType);
        oos.writeObject(showCode);
        oos.writeObject(sportTag);
        oos.writeObject(startDate);
        oos.writeObject(stationID);
        oos.writeObject(subRatings);
        oos.writeObject(subTitle);
        oos.writeBoolean(timeShiftedLiveRestart);
        oos.writeObject(title);
        oos.writeObject(tmsId);
        oos.writeObject(trackingData);
        oos.writeObject(upNextUrl);
        oos.writeObject(videoType);
    }

    /**
     * The write order here defines the Parcel layout that the private constructor reads back. To
     * add a field, append its write here and the matching read there at the same position.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each actor is wrapped again as a ParcelableStreamActor so writeList can store it. A null
        // actors list is written as an empty list.
        List<ParcelableStreamActor> parcelableActors = new ArrayList<>();
        if(actors != null) {
            for (StreamActor actor : actors) {
                parcelableActors.add(new ParcelableStreamActor(actor));
            }
        }
        dest.writeList(parcelableActors);
        dest.writeByte((byte) (audioOnly ? 1 : 0));
        dest.writeLong(Objects.equals(bookmarkSeconds, null) ? 0 : bookmarkSeconds);
        dest.writeString(callSign);
        dest.writeString(castKeyArtImageUrl);
        dest.writeString(cdn);
        dest.writeString(contentAdType);
        dest.writeString(contentPlatform);
        dest.writeLong(contentPosition);
        dest.writeString(contentRating);
        dest.writeString(creditCuePoint);
        // Puts the riser into the parcel using Java serialization. The cast throws
        // ClassCastException when the riser is any other StreamCurtainRiser implementation.
        dest.writeSerializable((ParcelableStreamCurtainRiser) curtainRiser);
        dest.writeString(description);
        dest.writeByte((byte) (displaySeasonAndEpisodeCounts ? 1 : 0));
        // Document releases are wrapped the same way as actors, and a null list is likewise
        // written as an empty one.
        List<ParcelableStreamDocumentRelease> parecelableDocumentReleases = new ArrayList<>();
        if(documentReleases != null) {
            for (StreamDocumentRelease doc : documentReleases) {
                parecelableDocumentReleases.add(new ParcelableStreamDocumentRelease(doc));
            }
        }
        dest.writeList(parecelableDocumentReleases);
        dest.writeLong(Objects.equals(durationInSeconds, null) ? 0 : durationInSeconds);
        dest.writeSerializable(endDate);
        dest.writeString(episodeNumber);
        dest.writeString(eventShowType);
        // Genres are plain Strings, so they are written directly without wrapping. subRatings are
        // handled the same way further down.
        dest.writeList(genres);
        dest.writeString(id);
        // writeMap stores each key and value, so every StreamImage value must be a type a Parcel
        // can write. The reading side expects ParcelableStreamImage.
        dest.writeMap(images);
        dest.writeByte((byte) (isLiveNow ? 1 : 0));
        dest.writeByte((byte) (isSeriesDetailAvailable ? 1 : 0));
        dest.writeByteArray(keyArtImageBytes);
        dest.writeString(keyArtImageUrl);
        dest.writeString(livePlayerScreenUrl);
        // The enum travels as its int code, and the Parcel constructor turns it back with
        // MediaType.valueOf.
        dest.writeInt(mediaType.getValue());
        dest.writeString(name);
        dest.writeString(network);
        dest.writeByteArray(networkLogoImageBytes);
        dest.writeString(networkLogoImageUrl);
        dest.writeString(originalAirDate);
        dest.writeString(playerScreenUrl);
        dest.writeString(releaseType);
        dest.writeString(releaseYear);
        dest.writeByte((byte) (requiresAuth ? 1 : 0));
        dest.writeByte((byte) (requiresAuthLive ? 1 : 0));
        dest.writeByte((byte) (requiresMVPDAuth ? 1 : 0));
        dest.writeString(restartId);
        dest.writeString(seasonNumber);
        dest.writeString(secondaryTitle);
        dest.writeString(seriesName);
        dest.writeString(seriesScreenUrl);
        dest.writeString(seriesType);
        dest.writeString(showCode);
        dest.writeString(sportTag);
        dest.writeSerializable(startDate);
        dest.writeString(stationID);
        dest.writeList(subRatings);
        dest.writeString(subTitle);
        dest.writeByte((byte) (timeShiftedLiveRestart ? 1 : 0));
        dest.writeString(title);
        dest.writeString(tmsId);
        // Passes the caller's flags on to the tracking data's own writeToParcel.
        dest.writeParcelable(trackingData, flags);
        dest.writeString(upNextUrl);
        dest.writeString(videoType);
    }

    /**
     * Uses an exact class check instead of instanceof, so a subclass instance never equals a
     * ParcelableStreamMedia and the relation stays symmetric. Every field except additionalFields
     * is compared. Primitives go through Objects.equals after boxing, which gives the same result
     * as ==.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj == null) {
            return false;
        }
        if(ParcelableStreamMedia.class != obj.getClass()) {
            return false;
        }

        ParcelableStreamMedia that = (ParcelableStreamMedia) obj;

        // The negated chain of "differs" tests returns true only when no field differs, and it
        // stops at the first difference it finds. Byte arrays use Arrays.equals, so two separately
        // loaded copies holding the same bytes still match.
        return !(
            !Objects.equals(this.actors, that.actors) ||
            !Objects.equals(this.audioOnly, that.audioOnly) ||
            !Objects.equals(this.bookmarkSeconds, that.bookmarkSeconds) ||
            !Objects.equals(this.callSign, that.callSign) ||
            !Objects.equals(this.castKeyArtImageUrl, that.castKeyArtImageUrl) ||
            !Objects.equals(this.cdn, that.cdn) ||
            !Objects.equals(this.contentAdType, that.contentAdType) ||
            !Objects.equals(this.contentPlatform, that.contentPlatform) ||
            !Objects.equals(this.contentPosition, that.contentPosition) ||
            !Objects.equals(this.contentRating, that.contentRating) ||
            !Objects.equals(this.creditCuePoint, that.creditCuePoint) ||
            !Objects.equals(this.curtainRiser, that.curtainRiser) ||
            !Objects.equals(this.description, that.description) ||
            !Objects.equals(this.displaySeasonAndEpisodeCounts, that.displaySeasonAndEpisodeCounts) ||
            !Objects.equals(this.documentReleases, that.documentReleases) ||
            !Objects.equals(this.durationInSeconds, that.durationInSeconds) ||
            !Objects.equals(this.endDate, that.endDate) ||
            !Objects.equals(this.episodeNumber, that.episodeNumber) ||
            !Objects.equals(this.eventShowType, that.eventShowType) ||
            !Objects.equals(this.genres, that.genres) ||
            !Objects.equals(this.id, that.id) ||
            !Objects.equals(this.images, that.images) ||
            !Objects.equals(this.isLiveNow, that.isLiveNow) ||
            !Objects.equals(this.isSeriesDetailAvailable, that.isSeriesDetailAvailable) ||
            !Arrays.equals(this.keyArtImageBytes, that.keyArtImageBytes) ||
            !Objects.equals(this.keyArtImageUrl, that.keyArtImageUrl) ||
            !Objects.equals(this.livePlayerScreenUrl, that.livePlayerScreenUrl) ||
            !Objects.equals(this.mediaType, that.mediaType) ||
            !Objects.equals(this.name, that.name) ||
            !Objects.equals(this.network, that.network) ||
            !Arrays.equals(this.networkLogoImageBytes, that.networkLogoImageBytes) ||
            !Objects.equals(this.networkLogoImageUrl, that.networkLogoImageUrl) ||
            !Objects.equals(this.originalAirDate, that.originalAirDate) ||
            !Objects.equals(this.playerScreenUrl, that.playerScreenUrl) ||
            !Objects.equals(this.releaseType, that.releaseType) ||
            !Objects.equals(this.releaseYear, that.releaseYear) ||
            !Objects.equals(this.requiresAuth, that.requiresAuth) ||
            !Objects.equals(this.requiresAuthLive, that.requiresAuthLive) ||
            !Objects.equals(this.requiresMVPDAuth, that.requiresMVPDAuth) ||
            !Objects.equals(this.restartId, that.restartId) ||
            !Objects.equals(this.seasonNumber, that.seasonNumber) ||
            !Objects.equals(this.secondaryTitle, that.secondaryTitle) ||
            !Objects.equals(this.seriesName, that.seriesName) ||
            !Objects.equals(this.seriesScreenUrl, that.seriesScreenUrl) ||
            !Objects.equals(this.seriesType, that.seriesType) ||
            !Objects.equals(this.showCode, that.showCode) ||
            !Objects.equals(this.sportTag, that.sportTag) ||
            !Objects.equals(this.startDate, that.startDate) ||
            !Objects.equals(this.stationID, that.stationID) ||
            !Objects.equals(this.subRatings, that.subRatings) ||
            !Objects.equals(this.subTitle, that.subTitle) ||
            !Objects.equals(this.timeShiftedLiveRestart, that.timeShiftedLiveRestart) ||
            !Objects.equals(this.title, that.title) ||
            !Objects.equals(this.tmsId, that.tmsId) ||
            !Objects.equals(this.trackingData, that.trackingData) ||
            !Objects.equals(this.upNextUrl, that.upNextUrl) ||
            !Objects.equals(this.videoType, that.videoType)
        );
    }

    /**
     * Hashes only id, mediaType, name, network and title, all of which equals also compares, so
     * equal objects always get equal hashes. Two items that differ only in another field, such as
     * bookmarkSeconds of 10 and 20, share a hash and land in the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, mediaType, name, network, title);
    }
}
