package com.privoza.delta.network.model.shared.item;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;

import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.adapter.ItemAltTextsAdapterKt;
import com.privoza.delta.network.adapter.ItemImagesAdapterKt;
import com.privoza.delta.network.model.assetInfo.AssetInfo;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.Event;
import com.privoza.delta.network.model.shared.HouseIDLinked;
import com.privoza.delta.network.model.shared.Person;
import com.privoza.delta.network.model.shared.ReleaseType;
import com.privoza.delta.network.model.shared.RequiredEntitlements;
import com.privoza.delta.network.model.shared.TrackingData;
import com.privoza.delta.network.model.shared.TrackingProperties;
import com.privoza.delta.network.model.shared.VideoChapter;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Parcelable video model; writeToParcel and the Parcel constructor must read and write fields in
 * the same order and with the same types, or every later field will shift on unparcel. The
 * display helpers (subtext, metadata, rating, duration) follow the same rules as the StreamMedia
 * helpers of the player.
 */
public class VideoItem extends AdsFreeItem implements Parcelable, ThumbnailHolderItem {

    public static final String VIDEO_TYPE_MOVIE = "movie";
    public static final String VIDEO_TYPE_CLIP = "clip";
    public static final String VIDEO_TYPE_FULL_EPISODE = "fullEpisode";
    public static final String VIDEO_TYPE_SPECIAL = "special";
    public static final String VIDEO_TYPE_TRAILER = "trailer";
    public static final String VIDEO_TYPE_LIVE = "live";

    public static final String SERIES_TYPE_SPECIAL = "special";
    public static final String SERIES_TYPE_SERIES = "series";
    public static final String SERIES_TYPE_MOVIE = "movie";
    public static final String SERIES_TYPE_SPORT = "sportingEvent";

    public static final String RELEASE_TYPE_LIVE = "live";
    public static final String RELEASE_TYPE_VOD = "vod";

    /**
     * Air dates of past episodes, e.g. "1/21/20".
     */
    public static final SimpleDateFormat EPISODE_FORMAT = new SimpleDateFormat("M/d/yy", Locale.US);
    /**
     * Start times of live and upcoming airings, e.g. "Tue 8:00PM".
     */
    public static final SimpleDateFormat LIVE_FORMAT = new SimpleDateFormat("EEE h:mma", Locale.US);

    /**
     * Progress outside 5..90 percent is not resumed: a barely started or nearly finished video
     * starts from the beginning.
     */
    private static final int MIN_RESUMABLE_PERCENT_WATCHED = 5;
    private static final int MAX_RESUMABLE_PERCENT_WATCHED = 90;

    private static final String BULLET_SEPARATOR = " \u2022 ";
    private static final String QUERY_PARAM_AUTH = "auth";
    private static final String QUERY_PARAM_MVPD = "mvpd";

    private String id;
    private String name;
    private String description;
    private String longDescription;
    private String headline;
    private String alternativeHeadline;
    private String accessibilityText;
    private String url;
    private String videoId;
    private String seriesName;
    private String seriesType;
    private String seriesScreenUrl;
    private String videoType;
    private String showCode;
    private String guid;
    @SerializedName("uID")
    private String uID;
    String network;
    private String networkLogo;
    private String affiliateLogo;
    private String affiliateLogoStacked;
    private String callSign;
    private String displayBrand;
    private String categoryType;
    private String badgeText;
    private String sportTag;
    private String tmsId;
    private String releaseType;
    private String releaseYear;
    private String contentRating;
    private String contentAdType;
    private String mpaaRating;
    @SerializedName("sitesection")
    private String siteSection;
    private String playerScreenUrl;
    private String livePlayerScreenUrl;
    private String detailUrl;
    private String playerCurtainRiser;
    @SerializedName("stationID")
    private String stationId;
    private List<String> contentSKU;
    private List<String> contentFlags;
    private List<String> contentLabel;
    private List<String> subRatings;
    private List<String> genres;
    private List<String> externalId;
    private List<Person> actors;
    private List<ReleaseType> releaseTypes;
    private List<HouseIDLinked> houseIDLinked;
    private List<String> exitEventStreamAssets;
    private List<VideoChapter> chapters;
    private Date dateModified;
    private Date datePublished;
    private Date originalAirDate;
    private Date startDate;
    private Date endDate;
    private double durationInSeconds;
    private int episodeNumber;
    private int seasonNumber;
    private int fullEpisodeCount;
    private int eventShowType;
    private int exitEventStreamSlateDuration;
    private int percentWatched;
    private int creditCuePoint;
    private long bookmarkSeconds;
    /**
     * Whether the user has watched this item.
     */
    private boolean watched;
    private boolean audioOnly;
    private boolean isRestrictedContent;
    private boolean isVodAvailable;
    private boolean isDownloadable;
    private boolean timeShiftedLiveRestart;
    private boolean showTvRatingOverlay;
    @SerializedName("displaySeasonAndEpisodeCounts")
    private boolean showSeasonEpisodeMetaData = true;
    private Boolean scrubbingEnabled;
    private boolean autoPlayContent;
    private AutoPlay autoPlayStill;
    private AutoPlay autoPlayVideo;
    // this is technically @NotNull but may not be set at some parsing layers. ensure it with a call to getImages()
    Images images = new Images();
    private TrackingData trackingData;
    private AssetInfo assetInfo;
    private RequiredEntitlements requiredEntitlements;

    /**
     * Events linked through houseIDLinked; filled by the repositories, never read from JSON.
     */
    private transient List<Event> eventItem;
    /**
     * App-side state of the video; never null, and not part of the JSON payload.
     */
    private transient LocalCustomVideoFields customVideoFields = new LocalCustomVideoFields();
    /**
     * Non-null marks an item that stands for a failed load; never read from JSON.
     */
    private transient Throwable error;

    public VideoItem() {}

    // region getters
    @NotNull
    public String getId() {
        return id != null ? id : "";
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAlternativeHeadline() {
        return alternativeHeadline;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public String getSeriesScreenUrl() {
        return seriesScreenUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getGuid() {
        return guid;
    }

    public String getUID() {
        return uID;
    }

    public String getNetwork() {
        return network;
    }

    @Override
    public String getNetworkLogo() {
        return networkLogo;
    }

    public String getAffiliateLogo() {
        return affiliateLogo;
    }

    public String getAffiliateLogoStacked() {
        return affiliateLogoStacked;
    }

    /**
     * The affiliate logo when the converter found one for the call sign, otherwise the network
     * logo.
     */
    public String getAffiliateLogoNetworkFallback() {
        return !TextUtils.isEmpty(affiliateLogo) ? affiliateLogo : networkLogo;
    }

    public String getCallSign() {
        return callSign;
    }

    public String getDisplayBrand() {
        return displayBrand;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getSportTag() {
        return sportTag;
    }

    public String getTmsId() {
        return tmsId;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getContentRating() {
        return contentRating;
    }

    public String getContentAdType() {
        return contentAdType;
    }

    public String getMpaaRating() {
        return mpaaRating;
    }

    public String getSiteSection() {
        return siteSection;
    }

    public String getPlayerScreenUrl() {
        return playerScreenUrl;
    }

    public String getLivePlayerScreenUrl() {
        return livePlayerScreenUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Logo URL of the brand's curtain riser, filled in by the item converter from the config.
     */
    public String getPlayerCurtainRiser() {
        return playerCurtainRiser;
    }

    public String getStationId() {
        return stationId;
    }

    @Override
    public List<String> getContentSKU() {
        return contentSKU;
    }

    public List<String> getContentFlags() {
        return contentFlags;
    }

    public List<String> getContentLabel() {
        return contentLabel;
    }

    public List<String> getSubRatings() {
        return subRatings;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getExternalId() {
        return externalId;
    }

    public List<ReleaseType> getReleaseTypes() {
        return releaseTypes;
    }

    public List<HouseIDLinked> getHouseIDLinked() {
        return houseIDLinked;
    }

    public List<Event> getEventItem() {
        return eventItem;
    }

    /**
     * Asset ids of the live stream after which the exit event slate is shown.
     */
    public List<String> getExitEventStreamAssets() {
        return exitEventStreamAssets;
    }

    /**
     * Seconds to wait before the exit event slate is shown.
     */
    public int getExitEventStreamSlateDuration() {
        return exitEventStreamSlateDuration;
    }

    /**
     * Chapter markers of the video; null when the payload has none.
     */
    public List<VideoChapter> getChapters() {
        return chapters;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public Date getDatePublished() {
        return datePublished;
    }

    /**
     * A missing date reads as NetworkManagerImpl.EPOCH_DATE, the same value the date adapter gives
     * for a date it cannot parse.
     */
    @NonNull
    public Date getOriginalAirDate() {
        return originalAirDate != null ? originalAirDate : NetworkManagerImpl.EPOCH_DATE;
    }

    @NonNull
    public Date getStartDate() {
        return startDate != null ? startDate : NetworkManagerImpl.EPOCH_DATE;
    }

    @NonNull
    public Date getEndDate() {
        return endDate != null ? endDate : NetworkManagerImpl.EPOCH_DATE;
    }

    public double getDurationInSeconds() {
        return durationInSeconds;
    }

    public void setDurationInSeconds(double durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getFullEpisodeCount() {
        return fullEpisodeCount;
    }

    public int getEventShowType() {
        return eventShowType;
    }

    public int getPercentWatched() {
        return percentWatched;
    }

    /**
     * Position of the end credits; 0 when the payload does not give one.
     */
    public int getCreditCuePoint() {
        return creditCuePoint;
    }

    public long getBookmarkSeconds() {
        return bookmarkSeconds;
    }

    public boolean getWatched() {
        return watched;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public boolean isRestrictedContent() {
        return isRestrictedContent;
    }

    public boolean isVodAvailable() {
        return isVodAvailable;
    }

    public boolean isDownloadable() {
        return isDownloadable;
    }

    public boolean getTimeShiftedLiveRestart() {
        return timeShiftedLiveRestart;
    }

    public boolean getShowTvRatingOverlay() {
        return showTvRatingOverlay;
    }

    public boolean getShowSeasonEpisodeMetaData() {
        return showSeasonEpisodeMetaData;
    }

    /**
     * Null when the payload does not say; callers treat that as enabled.
     */
    public Boolean getScrubbingEnabled() {
        return scrubbingEnabled;
    }

    public boolean getAutoPlayContent() {
        return autoPlayContent;
    }

    public AutoPlay getAutoPlayStill() {
        return autoPlayStill;
    }

    public AutoPlay getAutoPlayVideo() {
        return autoPlayVideo;
    }

    /**
     * Falls back to a fresh, unattached Images when the field is null; changes made to that
     * fallback are not stored on this item.
     */
    @NonNull
    public Images getImages() {
        if (images != null) {
            return images;
        } else {
            return new Images();
        }
    }

    public TrackingData getTrackingData() {
        return trackingData;
    }

    public AssetInfo getAssetInfo() {
        return assetInfo;
    }

    public RequiredEntitlements getRequiredEntitlements() {
        return requiredEntitlements;
    }

    @NonNull
    public LocalCustomVideoFields getCustomVideoFields() {
        if (customVideoFields == null) {
            customVideoFields = new LocalCustomVideoFields();
        }
        return customVideoFields;
    }

    /**
     * The Freewheel site section of the tracking properties, or null without tracking data.
     */
    public String getFreewheelSiteSection() {
        TrackingProperties properties = trackingData != null ? trackingData.getProperties() : null;
        return properties != null ? properties.getFreewheelSiteSection() : null;
    }

    @Override
    public String getRawThumbnail() {
        // Derived through the shared image adapter rather than read from the images field
        // directly.
        return ItemImagesAdapterKt.getItemImages(this).getVideoImage();
    }

    public String getRawThumbnailAltText() {
        return ItemAltTextsAdapterKt.getItemAltTexts(this).getVideoImage();
    }

    public String getSeriesImage() {
        return ItemImagesAdapterKt.getItemImages(this).getSeriesList();
    }
    // endregion

    // region setters
    @Override
    public void setNetworkLogo(String networkLogo) {
        this.networkLogo = networkLogo;
    }

    public void setSiteSection(String siteSection) {
        this.siteSection = siteSection;
    }

    public void setAutoPlayStill(AutoPlay autoPlayStill) {
        this.autoPlayStill = autoPlayStill;
    }

    public void setCustomVideoFields(LocalCustomVideoFields customVideoFields) {
        this.customVideoFields = customVideoFields;
    }

    public void setBookmarkSeconds(long bookmarkSeconds) {
        this.bookmarkSeconds = bookmarkSeconds;
    }

    public void setEventItem(List<Event> eventItem) {
        this.eventItem = eventItem;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public void setReleaseTypeVod() {
        this.releaseType = RELEASE_TYPE_VOD;
    }

    /**
     * Keeps the playback position of a downloaded video; the percent watched follows the new
     * position when the duration is known.
     */
    public void updateOfflineBookmark(long bookmarkSeconds) {
        this.bookmarkSeconds = bookmarkSeconds;
        if (durationInSeconds > 0) {
            this.percentWatched = (int) Math.min(100, Math.round(bookmarkSeconds * 100 / durationInSeconds));
        }
    }
    // endregion

    // region type checks
    /**
     * These checks compare the type strings exactly and are case-sensitive; a null or unknown type
     * makes them return false.
     */
    public boolean isVideoTypeMovie() {
        return VIDEO_TYPE_MOVIE.equals(videoType);
    }

    public boolean isVideoTypeClip() {
        return VIDEO_TYPE_CLIP.equals(videoType);
    }

    public boolean isVideoTypeFullEpisode() {
        return VIDEO_TYPE_FULL_EPISODE.equals(videoType);
    }

    public boolean isVideoTypeSpecial() {
        return VIDEO_TYPE_SPECIAL.equals(videoType);
    }

    public boolean isVideoTypeTrailer() {
        return VIDEO_TYPE_TRAILER.equals(videoType);
    }

    /**
     * Full episodes, live streams and movies: the types whose metadata shows the rating.
     */
    public boolean isFullContentType() {
        return VIDEO_TYPE_FULL_EPISODE.equals(videoType) || VIDEO_TYPE_LIVE.equals(videoType) || VIDEO_TYPE_MOVIE.equals(videoType);
    }

    public boolean isSeriesTypeSpecial() {
        return SERIES_TYPE_SPECIAL.equals(seriesType);
    }

    public boolean isSeriesTypeSeries() {
        return SERIES_TYPE_SERIES.equals(seriesType);
    }

    public boolean isSeriesTypeSport() {
        return SERIES_TYPE_SPORT.equals(seriesType);
    }

    public boolean isReleaseTypeLive() {
        return RELEASE_TYPE_LIVE.equals(releaseType);
    }

    /**
     * Live means a live stream URL and real start and end times; the epoch date marks a missing
     * time.
     */
    public boolean isLive() {
        return !TextUtils.isEmpty(livePlayerScreenUrl)
                && !NetworkManagerImpl.EPOCH_DATE.equals(getStartDate())
                && !NetworkManagerImpl.EPOCH_DATE.equals(getEndDate());
    }

    /**
     * True between the start and the end time; an item without times is never on air.
     */
    public boolean isOnAirNow() {
        Date start = getStartDate();
        Date end = getEndDate();
        Date now = new Date();
        return !NetworkManagerImpl.EPOCH_DATE.equals(start) && !NetworkManagerImpl.EPOCH_DATE.equals(end)
                && start.before(now) && end.after(now);
    }

    public boolean isCurrentlyLive() {
        return isLive() && isOnAirNow();
    }

    /**
     * Null-safe form of isLive; a null item is not live.
     */
    public static boolean isLive(VideoItem videoItem) {
        return videoItem != null && videoItem.isLive();
    }

    /**
     * A restart needs an on-demand URL for the airing and an airing that has already begun.
     */
    public boolean isLiveRestartPossible() {
        Date start = getStartDate();
        return !TextUtils.isEmpty(playerScreenUrl)
                && !NetworkManagerImpl.EPOCH_DATE.equals(start) && start.before(new Date());
    }

    public boolean isDetailScreenAvailable() {
        return !TextUtils.isEmpty(seriesScreenUrl) || !TextUtils.isEmpty(detailUrl);
    }

    /**
     * A live item without a live stream URL is out of the user's market; on-demand items are
     * always in market.
     */
    public boolean isUserInMarket() {
        return !isReleaseTypeLive() || !TextUtils.isEmpty(livePlayerScreenUrl);
    }

    /**
     * Entitled when no VOD entitlement is required: a null entitlement object, a null VOD list, or
     * an empty VOD list all return true.
     */
    public boolean isUserAuthEntitled() {
        return requiredEntitlements == null || requiredEntitlements.getVod() == null || requiredEntitlements.getVod().isEmpty();
    }

    /**
     * Same as isUserAuthEntitled, for the live entitlements.
     */
    public boolean isUserAuthEntitledLive() {
        return requiredEntitlements == null || requiredEntitlements.getLive() == null || requiredEntitlements.getLive().isEmpty();
    }

    /**
     * The user lacks the entitlement that the current mode (live or on demand) requires.
     */
    public boolean isUnauthorizedError() {
        return isLive() ? !isUserAuthEntitledLive() : !isUserAuthEntitled();
    }

    /**
     * Only on-demand videos keep bookmarks; live streams have no position to come back to.
     */
    public boolean allowBookmarking() {
        return !isLive();
    }

    /**
     * True for the first airing of an episode: it airs on the day of its original air date.
     */
    public boolean firstDayAired() {
        Date airDate = getOriginalAirDate();
        if (NetworkManagerImpl.EPOCH_DATE.equals(airDate)) {
            return false;
        }
        Date reference = NetworkManagerImpl.EPOCH_DATE.equals(getStartDate()) ? new Date() : getStartDate();
        return EPISODE_FORMAT.format(airDate).equals(EPISODE_FORMAT.format(reference));
    }
    // endregion

    // region display helpers
    /**
     * The resume position in seconds: the bookmark, when the progress is between 5 and 90
     * percent, otherwise 0.
     */
    public long getBookmarkPosition() {
        if (percentWatched >= MIN_RESUMABLE_PERCENT_WATCHED && percentWatched <= MAX_RESUMABLE_PERCENT_WATCHED) {
            return bookmarkSeconds;
        }
        return 0;
    }

    public String getDisplayTitle() {
        return seriesName != null ? seriesName : "";
    }

    /**
     * The subtext is blank when the name repeats the series title, so the title is not shown
     * twice.
     */
    public CharSequence getDisplaySubtext() {
        String subtext = TextUtils.equals(name, getDisplayTitle()) ? "" : (name != null ? name : "");
        if (isVideoTypeClip()) {
            return subtext;
        }
        if (SERIES_TYPE_SPECIAL.equals(seriesType)) {
            return "";
        }
        if (SERIES_TYPE_SERIES.equals(seriesType)) {
            String seasonAndOrEpisode = getFormattedSeasonAndEpisode();
            // Season and episode are prefixed only when the item allows showing the counts.
            if (!seasonAndOrEpisode.isEmpty() && showSeasonEpisodeMetaData) {
                return seasonAndOrEpisode + " " + subtext;
            }
            return subtext;
        }
        if (SERIES_TYPE_SPORT.equals(seriesType)) {
            return sportTag != null ? sportTag : "";
        }
        if (SERIES_TYPE_MOVIE.equals(seriesType)) {
            return getActorsList();
        }
        return subtext;
    }

    /**
     * For example, a subtitle "S1 E2 Pilot" for an episode; movies and specials have none.
     */
    public String getSecondaryTitle() {
        if (isVideoTypeMovie() || isSeriesTypeSpecial()) {
            return "";
        }
        return getDisplaySubtext().toString();
    }

    /**
     * Joins the names of the actors into a single string separated by a comma and a space, e.g.
     * "Bill Nye, Neil deGrasse Tyson"; blank names are dropped.
     */
    @NonNull
    public String getActorsList() {
        if (actors == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (Person actor : actors) {
            if (actor != null && !TextUtils.isEmpty(actor.getName())) {
                names.add(actor.getName());
            }
        }
        return TextUtils.join(", ", names);
    }

    /**
     * "S1 E2"; a missing season or episode number suppresses the label.
     */
    @NonNull
    public String getFormattedSeasonAndEpisode() {
        if (episodeNumber > 0 && seasonNumber > 0) {
            return String.format(Locale.US, "S%d E%d", seasonNumber, episodeNumber);
        }
        return "";
    }

    /**
     * Content rating followed by the sub ratings, upper-cased, e.g. "TV-PG DLSV".
     */
    @NonNull
    public CharSequence getRating() {
        SpannableStringBuilder ratings = new SpannableStringBuilder();
        if (contentRating != null) {
            ratings.append(contentRating);
        }
        // Sub ratings are added only after a content rating, and they are concatenated with no
        // separator between them.
        if (subRatings != null && !subRatings.isEmpty() && ratings.length() > 0) {
            ratings.append(" ");
            for (String subRating : subRatings) {
                ratings.append(subRating);
            }
        }
        return ratings.length() > 0 ? ratings.toString().toUpperCase(Locale.getDefault()) : "";
    }

    /**
     * Key of the rating logo shown over the player: the content rating followed by the sub
     * ratings, upper-cased and without separators, e.g. "TV-PGDLSV"; empty without a content
     * rating.
     */
    @NonNull
    public CharSequence getRatingLogoString() {
        if (TextUtils.isEmpty(contentRating)) {
            return "";
        }
        StringBuilder ratingLogo = new StringBuilder(contentRating);
        if (subRatings != null) {
            for (String subRating : subRatings) {
                ratingLogo.append(subRating);
            }
        }
        return ratingLogo.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * Duration as seconds ("22s"), minutes ("22m") or hours and minutes ("1h 48m", "2h").
     */
    @NonNull
    public String getRoundedDuration() {
        int durationSeconds = (int) durationInSeconds;
        if (durationSeconds <= 60) {
            return durationSeconds + "s";
        }
        int totalMinutes = durationSeconds / 60;
        if (totalMinutes <= 60) {
            return totalMinutes + "m";
        }
        int remainderMinutes = totalMinutes % 60;
        if (remainderMinutes != 0) {
            return String.format(Locale.US, "%dh %dm", totalMinutes / 60, remainderMinutes);
        }
        return String.format(Locale.US, "%dh", totalMinutes / 60);
    }

    /**
     * Upcoming, airing or not yet ended streams show their start in the live format; past
     * airings and episodes show the air date; movies show the release year.
     */
    @NonNull
    public String getFormattedAirDate() {
        Date start = getStartDate();
        Date end = getEndDate();
        Date now = new Date();
        if (VIDEO_TYPE_FULL_EPISODE.equals(videoType)) {
            if (!isLive()) {
                return NetworkManagerImpl.EPOCH_DATE.equals(getOriginalAirDate()) ? "" : EPISODE_FORMAT.format(getOriginalAirDate());
            }
            return start.after(now) || isCurrentlyLive() || end.after(now) ? LIVE_FORMAT.format(start) : EPISODE_FORMAT.format(start);
        } else if (VIDEO_TYPE_LIVE.equals(videoType)) {
            if (NetworkManagerImpl.EPOCH_DATE.equals(start)) {
                return "";
            }
            return start.after(now) || isCurrentlyLive() || end.after(now) ? LIVE_FORMAT.format(start) : EPISODE_FORMAT.format(start);
        } else if (VIDEO_TYPE_MOVIE.equals(videoType)) {
            return releaseYear != null ? releaseYear : "";
        }
        return "";
    }

    /**
     * Clips show only the duration; episodes, live and movies show air date, rating and duration
     * separated by bullets.
     */
    @NonNull
    public CharSequence getMetadata() {
        SpannableStringBuilder metadata = new SpannableStringBuilder();
        String duration = getRoundedDuration();
        if (VIDEO_TYPE_FULL_EPISODE.equals(videoType) || VIDEO_TYPE_LIVE.equals(videoType) || VIDEO_TYPE_MOVIE.equals(videoType)) {
            String airDate = getFormattedAirDate();
            if (!airDate.isEmpty()) {
                metadata.append(airDate);
            }
            CharSequence rating = getRating();
            if (rating.length() > 0) {
                // A bullet separator is added only when something already precedes, so missing
                // parts leave no stray bullets.
                if (metadata.length() > 0) {
                    metadata.append(BULLET_SEPARATOR);
                }
                metadata.append(rating);
            }
            if (!duration.isEmpty()) {
                if (metadata.length() > 0) {
                    metadata.append(BULLET_SEPARATOR);
                }
                metadata.append(duration);
            }
        } else if (VIDEO_TYPE_CLIP.equals(videoType)) {
            metadata.append(duration);
        }
        return metadata;
    }
    // endregion

    // region playback
    /**
     * The player screen URL of the stream (the live one for live items) with the given queries,
     * then the auth token and the MVPD hash, appended; empty values are left out.
     */
    public String buildVideoUrl(List<Pair<String, String>> queries, String authToken, String mvpdHashId) {
        String baseUrl = isLive() ? livePlayerScreenUrl : playerScreenUrl;
        Uri.Builder builder = Uri.parse(baseUrl != null ? baseUrl : "").buildUpon();
        if (queries != null) {
            for (Pair<String, String> query : queries) {
                if (query.first != null && query.second != null) {
                    builder.appendQueryParameter(query.first, query.second);
                }
            }
        }
        if (!TextUtils.isEmpty(authToken)) {
            builder.appendQueryParameter(QUERY_PARAM_AUTH, authToken);
        }
        if (!TextUtils.isEmpty(mvpdHashId)) {
            builder.appendQueryParameter(QUERY_PARAM_MVPD, mvpdHashId);
        }
        return builder.build().toString();
    }

    /**
     * Live items play the live edge, with restart rights when a restart is possible; on-demand
     * items resume from savedPositionSeconds when it is positive, otherwise they start from the
     * beginning.
     */
    public Single<PlaybackTypeWithData> getPlaybackTypeWithData(long savedPositionSeconds) {
        String siteSection = getFreewheelSiteSection();
        PlaybackTypeWithData playbackTypeWithData;
        if (isLive()) {
            if (isLiveRestartPossible()) {
                playbackTypeWithData = new PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
                        playerScreenUrl, timeShiftedLiveRestart, livePlayerScreenUrl, audioOnly, network, getId(), siteSection);
            } else {
                playbackTypeWithData = new PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(
                        livePlayerScreenUrl, audioOnly, network, getId(), siteSection);
            }
        } else if (savedPositionSeconds > 0) {
            playbackTypeWithData = new PlaybackTypeWithData.OnDemand.OnDemandResume(
                    playerScreenUrl, audioOnly, network, null, null, savedPositionSeconds, getId(), siteSection);
        } else {
            playbackTypeWithData = new PlaybackTypeWithData.OnDemand.OnDemandWatch(
                    playerScreenUrl, audioOnly, network, null, null, getId(), siteSection);
        }
        return Single.just(playbackTypeWithData);
    }

    /**
     * Shallow copy carrying the bookmark's progress; the bookmark's date becomes the copy's
     * dateModified, so the bookmark counts as already applied.
     */
    public VideoItem copyWithNewBookmark(int percentWatched, long bookmarkSeconds, Date dateModified) {
        final VideoItem videoItem = new VideoItem(this);
        videoItem.percentWatched = percentWatched;
        videoItem.bookmarkSeconds = bookmarkSeconds;
        videoItem.dateModified = dateModified;
        return videoItem;
    }

    /**
     * Shallow copy that answers to another refId, such as the one a failed item was requested for.
     */
    public VideoItem copyWithNewRefId(String refId) {
        final VideoItem videoItem = new VideoItem(this);
        videoItem.setRefId(refId);
        return videoItem;
    }

    public Throwable getError() {
        return error;
    }

    public VideoItem self() {
        return this;
    }
    // endregion

    @NotNull
    @Override
    public String toString() {
        return "VideoItem{"
                + "id='" + id + '\''
                + ", name='" + name + '\''
                + ", seriesName='" + seriesName + '\''
                + ", seriesType='" + seriesType + '\''
                + ", videoType='" + videoType + '\''
                + ", uID='" + uID + '\''
                + ", network='" + network + '\''
                + ", playerScreenUrl='" + playerScreenUrl + '\''
                + ", livePlayerScreenUrl='" + livePlayerScreenUrl + '\''
                + ", startDate=" + startDate
                + ", endDate=" + endDate
                + ", durationInSeconds=" + durationInSeconds
                + ", percentWatched=" + percentWatched
                + ", bookmarkSeconds=" + bookmarkSeconds
                + "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first; the Parcel constructor calls super(in) first to match.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.longDescription);
        dest.writeString(this.headline);
        dest.writeString(this.alternativeHeadline);
        dest.writeString(this.accessibilityText);
        dest.writeString(this.url);
        dest.writeString(this.videoId);
        dest.writeString(this.seriesName);
        dest.writeString(this.seriesType);
        dest.writeString(this.seriesScreenUrl);
        dest.writeString(this.videoType);
        dest.writeString(this.showCode);
        dest.writeString(this.guid);
        dest.writeString(this.uID);
        dest.writeString(this.network);
        dest.writeString(this.networkLogo);
        dest.writeString(this.affiliateLogo);
        dest.writeString(this.affiliateLogoStacked);
        dest.writeString(this.callSign);
        dest.writeString(this.displayBrand);
        dest.writeString(this.categoryType);
        dest.writeString(this.badgeText);
        dest.writeString(this.sportTag);
        dest.writeString(this.tmsId);
        dest.writeString(this.releaseType);
        dest.writeString(this.releaseYear);
        dest.writeString(this.contentRating);
        dest.writeString(this.contentAdType);
        dest.writeString(this.mpaaRating);
        dest.writeString(this.siteSection);
        dest.writeString(this.playerScreenUrl);
        dest.writeString(this.livePlayerScreenUrl);
        dest.writeString(this.detailUrl);
        dest.writeString(this.playerCurtainRiser);
        dest.writeString(this.stationId);
        dest.writeStringList(this.contentSKU);
        dest.writeStringList(this.contentFlags);
        dest.writeStringList(this.contentLabel);
        dest.writeStringList(this.subRatings);
        dest.writeStringList(this.genres);
        dest.writeStringList(this.externalId);
        dest.writeTypedList(this.actors);
        dest.writeTypedList(this.releaseTypes);
        dest.writeTypedList(this.houseIDLinked);
        dest.writeStringList(this.exitEventStreamAssets);
        dest.writeTypedList(this.chapters);
        // A null date is written as -1 so that the long always has a place in the stream.
        dest.writeLong(this.dateModified != null ? this.dateModified.getTime() : -1);
        dest.writeLong(this.datePublished != null ? this.datePublished.getTime() : -1);
        dest.writeLong(this.originalAirDate != null ? this.originalAirDate.getTime() : -1);
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeDouble(this.durationInSeconds);
        dest.writeInt(this.episodeNumber);
        dest.writeInt(this.seasonNumber);
        dest.writeInt(this.fullEpisodeCount);
        dest.writeInt(this.eventShowType);
        dest.writeInt(this.exitEventStreamSlateDuration);
        dest.writeInt(this.percentWatched);
        dest.writeInt(this.creditCuePoint);
        dest.writeLong(this.bookmarkSeconds);
        // Booleans are written as one byte, 1 or 0, and read back as nonzero meaning true.
        dest.writeByte((byte) (this.watched ? 1 : 0));
        dest.writeByte((byte) (this.audioOnly ? 1 : 0));
        dest.writeByte((byte) (this.isRestrictedContent ? 1 : 0));
        dest.writeByte((byte) (this.isVodAvailable ? 1 : 0));
        dest.writeByte((byte) (this.isDownloadable ? 1 : 0));
        dest.writeByte((byte) (this.timeShiftedLiveRestart ? 1 : 0));
        dest.writeByte((byte) (this.showTvRatingOverlay ? 1 : 0));
        dest.writeByte((byte) (this.showSeasonEpisodeMetaData ? 1 : 0));
        dest.writeValue(this.scrubbingEnabled);
        dest.writeByte((byte) (this.autoPlayContent ? 1 : 0));
        dest.writeParcelable(this.autoPlayStill, flags);
        dest.writeParcelable(this.autoPlayVideo, flags);
        dest.writeParcelable(this.images, flags);
        dest.writeParcelable(this.trackingData, flags);
        dest.writeParcelable(this.assetInfo, flags);
        dest.writeParcelable(this.requiredEntitlements, flags);
        dest.writeTypedList(this.eventItem);
        dest.writeParcelable(this.customVideoFields, flags);
    }

    /**
     * Shallow copy: lists, dates and nested objects are shared with the source, so changing one
     * changes both. The custom video fields are copied into a new object, so app-side state set on
     * the copy does not reach the source.
     */
    public VideoItem(VideoItem item) {
        setRefId(item.getRefId());
        setRefType(item.getRefType());
        this.id = item.id;
        this.name = item.name;
        this.description = item.description;
        this.longDescription = item.longDescription;
        this.headline = item.headline;
        this.alternativeHeadline = item.alternativeHeadline;
        this.accessibilityText = item.accessibilityText;
        this.url = item.url;
        this.videoId = item.videoId;
        this.seriesName = item.seriesName;
        this.seriesType = item.seriesType;
        this.seriesScreenUrl = item.seriesScreenUrl;
        this.videoType = item.videoType;
        this.showCode = item.showCode;
        this.guid = item.guid;
        this.uID = item.uID;
        this.network = item.network;
        this.networkLogo = item.networkLogo;
        this.affiliateLogo = item.affiliateLogo;
        this.affiliateLogoStacked = item.affiliateLogoStacked;
        this.callSign = item.callSign;
        this.displayBrand = item.displayBrand;
        this.categoryType = item.categoryType;
        this.badgeText = item.badgeText;
        this.sportTag = item.sportTag;
        this.tmsId = item.tmsId;
        this.releaseType = item.releaseType;
        this.releaseYear = item.releaseYear;
        this.contentRating = item.contentRating;
        this.contentAdType = item.contentAdType;
        this.mpaaRating = item.mpaaRating;
        this.siteSection = item.siteSection;
        this.playerScreenUrl = item.playerScreenUrl;
        this.livePlayerScreenUrl = item.livePlayerScreenUrl;
        this.detailUrl = item.detailUrl;
        this.playerCurtainRiser = item.playerCurtainRiser;
        this.stationId = item.stationId;
        this.contentSKU = item.contentSKU;
        this.contentFlags = item.contentFlags;
        this.contentLabel = item.contentLabel;
        this.subRatings = item.subRatings;
        this.genres = item.genres;
        this.externalId = item.externalId;
        this.actors = item.actors;
        this.releaseTypes = item.releaseTypes;
        this.houseIDLinked = item.houseIDLinked;
        this.exitEventStreamAssets = item.exitEventStreamAssets;
        this.chapters = item.chapters;
        this.dateModified = item.dateModified;
        this.datePublished = item.datePublished;
        this.originalAirDate = item.originalAirDate;
        this.startDate = item.startDate;
        this.endDate = item.endDate;
        this.durationInSeconds = item.durationInSeconds;
        this.episodeNumber = item.episodeNumber;
        this.seasonNumber = item.seasonNumber;
        this.fullEpisodeCount = item.fullEpisodeCount;
        this.eventShowType = item.eventShowType;
        this.exitEventStreamSlateDuration = item.exitEventStreamSlateDuration;
        this.percentWatched = item.percentWatched;
        this.creditCuePoint = item.creditCuePoint;
        this.bookmarkSeconds = item.bookmarkSeconds;
        this.watched = item.watched;
        this.audioOnly = item.audioOnly;
        this.isRestrictedContent = item.isRestrictedContent;
        this.isVodAvailable = item.isVodAvailable;
        this.isDownloadable = item.isDownloadable;
        this.timeShiftedLiveRestart = item.timeShiftedLiveRestart;
        this.showTvRatingOverlay = item.showTvRatingOverlay;
        this.showSeasonEpisodeMetaData = item.showSeasonEpisodeMetaData;
        this.scrubbingEnabled = item.scrubbingEnabled;
        this.autoPlayContent = item.autoPlayContent;
        this.autoPlayStill = item.autoPlayStill;
        this.autoPlayVideo = item.autoPlayVideo;
        this.images = item.images;
        this.trackingData = item.trackingData;
        this.assetInfo = item.assetInfo;
        this.requiredEntitlements = item.requiredEntitlements;
        this.eventItem = item.eventItem;
        this.error = item.error;
        this.customVideoFields = new LocalCustomVideoFields();
        this.customVideoFields.copy(item.getCustomVideoFields());
    }

    /**
     * A null parcel leaves every field at its default, so subclasses can share this constructor
     * for their no-arg form.
     */
    protected VideoItem(Parcel in) {
        super(in);
        if (in == null) {
            return;
        }
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.longDescription = in.readString();
        this.headline = in.readString();
        this.alternativeHeadline = in.readString();
        this.accessibilityText = in.readString();
        this.url = in.readString();
        this.videoId = in.readString();
        this.seriesName = in.readString();
        this.seriesType = in.readString();
        this.seriesScreenUrl = in.readString();
        this.videoType = in.readString();
        this.showCode = in.readString();
        this.guid = in.readString();
        this.uID = in.readString();
        this.network = in.readString();
        this.networkLogo = in.readString();
        this.affiliateLogo = in.readString();
        this.affiliateLogoStacked = in.readString();
        this.callSign = in.readString();
        this.displayBrand = in.readString();
        this.categoryType = in.readString();
        this.badgeText = in.readString();
        this.sportTag = in.readString();
        this.tmsId = in.readString();
        this.releaseType = in.readString();
        this.releaseYear = in.readString();
        this.contentRating = in.readString();
        this.contentAdType = in.readString();
        this.mpaaRating = in.readString();
        this.siteSection = in.readString();
        this.playerScreenUrl = in.readString();
        this.livePlayerScreenUrl = in.readString();
        this.detailUrl = in.readString();
        this.playerCurtainRiser = in.readString();
        this.stationId = in.readString();
        this.contentSKU = in.createStringArrayList();
        this.contentFlags = in.createStringArrayList();
        this.contentLabel = in.createStringArrayList();
        this.subRatings = in.createStringArrayList();
        this.genres = in.createStringArrayList();
        this.externalId = in.createStringArrayList();
        this.actors = in.createTypedArrayList(Person.CREATOR);
        this.releaseTypes = in.createTypedArrayList(ReleaseType.CREATOR);
        this.houseIDLinked = in.createTypedArrayList(HouseIDLinked.CREATOR);
        this.exitEventStreamAssets = in.createStringArrayList();
        this.chapters = in.createTypedArrayList(VideoChapter.CREATOR);
        this.dateModified = readDate(in);
        this.datePublished = readDate(in);
        this.originalAirDate = readDate(in);
        this.startDate = readDate(in);
        this.endDate = readDate(in);
        this.durationInSeconds = in.readDouble();
        this.episodeNumber = in.readInt();
        this.seasonNumber = in.readInt();
        this.fullEpisodeCount = in.readInt();
        this.eventShowType = in.readInt();
        this.exitEventStreamSlateDuration = in.readInt();
        this.percentWatched = in.readInt();
        this.creditCuePoint = in.readInt();
        this.bookmarkSeconds = in.readLong();
        this.watched = in.readByte() != 0;
        this.audioOnly = in.readByte() != 0;
        this.isRestrictedContent = in.readByte() != 0;
        this.isVodAvailable = in.readByte() != 0;
        this.isDownloadable = in.readByte() != 0;
        this.timeShiftedLiveRestart = in.readByte() != 0;
        this.showTvRatingOverlay = in.readByte() != 0;
        this.showSeasonEpisodeMetaData = in.readByte() != 0;
        this.scrubbingEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.autoPlayContent = in.readByte() != 0;
        this.autoPlayStill = in.readParcelable(AutoPlay.class.getClassLoader());
        this.autoPlayVideo = in.readParcelable(AutoPlay.class.getClassLoader());
        // A null written by writeParcelable comes back as null here, so images may be null after
        // unparceling; read it through getImages().
        this.images = in.readParcelable(Images.class.getClassLoader());
        this.trackingData = in.readParcelable(TrackingData.class.getClassLoader());
        this.assetInfo = in.readParcelable(AssetInfo.class.getClassLoader());
        this.requiredEntitlements = in.readParcelable(RequiredEntitlements.class.getClassLoader());
        this.eventItem = in.createTypedArrayList(Event.CREATOR);
        this.customVideoFields = in.readParcelable(LocalCustomVideoFields.class.getClassLoader());
    }

    /**
     * -1 marks a null date.
     */
    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time != -1 ? new Date(time) : null;
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel source) {
            return new VideoItem(source);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
    /**
     * Shared mutable instance; setters called on it affect every user of EMPTY.
     */
    public static VideoItem EMPTY = new VideoItem();

    public static final Companion Companion = new Companion();

    /**
     * Factories reached as VideoItem.Companion, like the companions of the Kotlin screen models.
     */
    public static final class Companion {
        /**
         * An empty item carrying the failure in error, as AbstractScreen.error does for screens.
         */
        public VideoItem error(Throwable throwable) {
            VideoItem videoItem = new VideoItem();
            videoItem.error = throwable;
            return videoItem;
        }
    }
}
