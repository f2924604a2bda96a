/*
 * Holds the metadata for one show, series, movie or special, filled by Gson from JSON, using the
 * @SerializedName keys where given, and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, each
 * after the superclass state, or every later field reads the wrong bytes. The copy variants all go
 * through the copy constructor and then replace a few fields on the new instance. isMovie,
 * isSeries and the other type checks compare seriesType with the constants. isUserAuthEntitled and
 * getConvertedFavoriteItemsList derive their results from requiredEntitlements and
 * favoritableItems.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.profile.inject.FavoriteItemDto;

import com.privoza.delta.network.adapter.ItemImagesAdapterKt;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.Colors;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.Person;
import com.privoza.delta.network.model.shared.RequiredEntitlements;
import com.privoza.delta.network.model.shared.TrackingData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * Superclass state is written and read before this class's own fields in both parcel paths.
 */
public class ShowItem extends AdsFreeItem implements Parcelable, ThumbnailHolderItem {

    /**
     * Exact, case-sensitive values matched against seriesType by isSeries, isMovie and isSpecial.
     */
    public static final String DETAIL_TYPE_SERIES = "series";
    public static final String DETAIL_TYPE_MOVIE = "movie";
    public static final String DETAIL_TYPE_SPECIAL = "special";

    /**
     * Private, and read only by isSeriesCollection.
     */
    private static final String DETAIL_TYPE_SERIES_COLLECTION = "seriesCollection";

    /**
     * Possible values of showcaseOrder; nothing in this class reads these two constants.
     */
    public static final String PERSONALIZED_SHOWCASE_ORDER = "personalized";
    public static final String LATEST_SHOWCASE_ORDER = "latest";

    private AutoPlay autoPlayStill;
    private AutoPlay autoPlayVideo;

    private String screenUrl;
    private String url;
    private String relativeUrl;
    private String showCode;
    private String name;
    private String sortName;
    private String description;
    private String longDescription;
    private List<String> genres;
    private String guid;
    private Map<String, String> customIds;
    private Date dateCreated;
    private Date dateModified;
    /**
     * Package-private, unlike most fields, so classes in this package can read or write it
     * directly.
     */
    String network;

    private int fullEpisodeCount;
    /**
     * Gson fills this field from either "latestFullEpisodeDate" or "latestMovieDate", so series
     * and movie payloads share one field.
     */
    @SerializedName(alternate = "latestMovieDate", value = "latestFullEpisodeDate")
    private Date latestFullEpisodeDate;
    /**
     * Accepts either "latestEpisodeId" or "latestMovieId" from the JSON.
     */
    @SerializedName(alternate = "latestMovieId", value = "latestEpisodeId")
    private String latestEpisodeId;
    private int clipCount;
    private int videoCount;
    // this is technically @NotNull but may not be set at some parsing layers. ensure it with a call to getImages()
    Images images = new Images();
    private Colors colors;

    /**
     * Filled from "latestEpisode" or, for movie payloads, "latestMovie"; copy(VideoItem,
     * VideoItem) can replace it on a copy.
     */
    @SerializedName(alternate = "latestMovie", value = "latestEpisode")
    private VideoItem latest;

    @SerializedName("favoritableItems")
    private List<FavoritableItem> favoritableItems;
    private TrackingData trackingData;
    private int releaseYear;
    private String mpaaRating;
    private String seriesType;
    private Items previewVideo;
    private List<Person> actors;
    private List<Person> authors;
    @SerializedName("durationInSeconds")
    private double durationInSeconds;
    @SerializedName("bookmarkSeconds")
    private long bookmarkSeconds;
    private List<Person> directors;
    private List<Person> producers;
    /**
     * Package-private like network; setId changes it.
     */
    String id;
    private String tuneIn;
    private int percentWatched;
    @SerializedName("movieCount")
    private int movieCount;
    /**
     * Whether the user has watched this item.
     */
    private boolean watched;
    private String networkLogo;
    private List<String> contentSKU;
    private String imageSet;
    @SerializedName("oldestEpisode")
    private VideoItem oldestEpisode;
    private String showcaseOrder;
    private int seasonCount;
    private com.privoza.delta.network.model.shared.Season currentSeason;
    /**
     * The JSON key differs from the field name. The true initializer means counts are displayed
     * unless the payload sets the key to false, as long as the object is built through the no-arg
     * constructor.
     */
    @SerializedName("displaySeasonAndEpisodeCounts")
    private boolean showSeasonEpisodeMetaData = true;
    private RequiredEntitlements requiredEntitlements;
    private String alternativeHeadline;
    private String headline;
    private String accessibilityText;
    private String orderSeasons;
    private List<String> contentFlags;


    /**
     * Leaves every field null or zero except images, which starts empty, and
     * showSeasonEpisodeMetaData, which starts true.
     */
    public ShowItem() {}

    /**
     * Shallow copy that swaps in the given episodes. A null argument keeps the source's value, so
     * this method cannot clear latest or oldestEpisode. For example, copy(null, ep) keeps the old
     * latest and sets oldestEpisode to ep.
     */
    public ShowItem copy(VideoItem latest, VideoItem oldestEpisode) {
        final ShowItem showItem = new ShowItem(this);
        if (latest != null) {
            showItem.latest = latest;
        }
        if (oldestEpisode != null) {
            showItem.oldestEpisode = oldestEpisode;
        }

        return showItem;
    }

    @SuppressWarnings("unused")
    public String getScreenUrl() {
        return screenUrl;
    }

    @SuppressWarnings("unused")
    public String getUrl() {
        return url;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getName() {
        return name;
    }

    public String getSortName() {
        return sortName;
    }

    public String getDescription() {
        return description;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public List<String> getGenres() {
        return genres;
    }

    public String getGuid() {
        return guid;
    }

    public String getNetwork() {
        return network;
    }

    @SuppressWarnings("unused")
    public int getFullEpisodeCount() {
        return fullEpisodeCount;
    }

    public Date getLatestFullEpisodeDate() {
        return latestFullEpisodeDate;
    }

    public String getLatestEpisodeId() {
        return latestEpisodeId;
    }

    @SuppressWarnings("unused")
    public int getClipCount() {
        return clipCount;
    }

    @SuppressWarnings("unused")
    public int getVideoCount() {
        return videoCount;
    }

    /**
     * When the field is null, each call returns a new empty Images that is not stored, so changes
     * made to that returned object are lost.
     */
    @NonNull
    public Images getImages() {
        if (images != null) {
            return images;
        } else {
            return new Images();
        }
    }

    public Colors getColors() {
        return colors;
    }

    public VideoItem getLatest() {
        return latest;
    }

    public List<FavoritableItem> getFavoritableItems() {
        return favoritableItems;
    }

    public TrackingData getTrackingData() {
        return trackingData;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public String getMpaaRating() {
        return mpaaRating;
    }

    public String getSeriesType() {
        return seriesType;
    }

    /**
     * The constant is the receiver, so a null seriesType gives false rather than throwing; a null
     * seriesType makes all four type checks false.
     */
    public boolean isMovie() {
        return DETAIL_TYPE_MOVIE.equals(seriesType);
    }

    public boolean isSpecial() {
        return DETAIL_TYPE_SPECIAL.equals(seriesType);
    }

    public boolean isSeries() {
        return DETAIL_TYPE_SERIES.equals(seriesType);
    }

    public boolean isSeriesCollection() {
        return DETAIL_TYPE_SERIES_COLLECTION.equals(seriesType);
    }

    @SuppressWarnings("unused")
    public Items getPreviewVideo() {
        return previewVideo;
    }

    public List<Person> getActors() {
        return actors;
    }

    public List<Person> getAuthors() {
        return authors;
    }

    @SuppressWarnings("unused")
    public double getDurationInSeconds() {
        return durationInSeconds;
    }

    @SuppressWarnings("unused")
    public long getBookmarkSeconds() {
        return bookmarkSeconds;
    }

    public List<Person> getDirectors() {
        return directors;
    }

    public List<Person> getProducers() {
        return producers;
    }

    @SuppressWarnings("unused")
    public String getId() {
        return id;
    }

    public int getMovieCount() {
        return movieCount;
    }

    public String getTuneIn() {
        return tuneIn;
    }

    @SuppressWarnings("SameReturnValue")
    public int getPercentWatched() {
        return percentWatched;
    }

    public boolean isWatched() {
        return watched;
    }

    @Override
    public String getNetworkLogo() {
        return networkLogo;
    }

    @Override
    public List<String> getContentSKU() {
        return contentSKU;
    }

    /**
     * The thumbnail comes from the show image picked by ItemImagesAdapterKt.getItemImages for this
     * item, not from a field of this class.
     */
    @Override
    public String getRawThumbnail() {
        return ItemImagesAdapterKt.getItemImages(this).getShowImage();
    }

    public AutoPlay getAutoPlayStill() {
        return autoPlayStill;
    }

    public AutoPlay getAutoPlayVideo() {
        return autoPlayVideo;
    }

    public Map<String, String> getCustomIds() {
        return customIds;
    }

    public String getImageSet() {
        return imageSet;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public VideoItem getOldestEpisode() {
        return oldestEpisode;
    }

    public String getShowcaseOrder() {
        return showcaseOrder;
    }

    public int getSeasonCount() {
        return seasonCount;
    }

    public com.privoza.delta.network.model.shared.Season getCurrentSeason() {
        return currentSeason;
    }

    public RequiredEntitlements getRequiredEntitlements() {
        return requiredEntitlements;
    }

    /**
     * Reads showSeasonEpisodeMetaData, which is true by default and after any copy keeps the
     * source's value.
     */
    public boolean displaySeasonAndEpisodeCounts() {
        return showSeasonEpisodeMetaData;
    }

    public String getAlternativeHeadline() {
        return alternativeHeadline;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public String getOrderSeasons() {
        return orderSeasons;
    }

    public List<String> getContentFlags() {
        return contentFlags;
    }

    public void setHeadline(@Nullable String headline) {
        this.headline = headline;
    }

    public void setImageSet(String imageSet) {
        this.imageSet = imageSet;
    }

    public void setAccessibilityText(String accessibilityText) {
        this.accessibilityText = accessibilityText;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setPercentWatched(int percentWatched) {
        this.percentWatched = percentWatched;
    }

    public void setOrderSeasons(String orderSeasons) {
        this.orderSeasons = orderSeasons;
    }

    @Override
    public void setNetworkLogo(String networkLogo) {
        this.networkLogo = networkLogo;
    }

    public void setFavoritableItems(List<FavoritableItem> favoritableItems) {
        this.favoritableItems = favoritableItems;
    }

    /**
     * True when there is no requiredEntitlements object, or when its vod value is null or empty. A
     * non-empty vod value makes it false. For example, a payload with requiredEntitlements but no
     * vod entries counts as entitled.
     */
    public boolean isUserAuthEntitled() {
        return requiredEntitlements == null || requiredEntitlements.getVod() == null || requiredEntitlements.getVod().isEmpty();
    }

    /**
     * Always returns a new non-null list, which is empty when favoritableItems is null. Items
     * whose toFavoriteItem() gives null are skipped. Each item's conversion runs once for the null
     * test and again for the value that is added.
     */
    public List<FavoriteItemDto> getConvertedFavoriteItemsList() {
        List<FavoriteItemDto> convertedFavoriteItemDtoList = new ArrayList<>();
        if (favoritableItems != null) {
            for (FavoritableItem item : favoritableItems) {
                if (item.toFavoriteItem() != null) {
                    convertedFavoriteItemDtoList.add(item.toFavoriteItem());
                }
            }
        }
        return convertedFavoriteItemDtoList;
    }

    @NotNull
    @Override
    public String toString() {
        // Lists most fields but not movieCount, networkLogo, contentSKU, oldestEpisode,
        // seasonCount, currentSeason, the headlines, accessibilityText, orderSeasons or
        // contentFlags. The superclass's toString is appended at the end.
        return "ShowItem{"
                + "screenUrl='" + screenUrl + '\''
                + ", url='" + url + '\''
                + ", relativeUrl='" + relativeUrl + '\''
                + ", showCode='" + showCode + '\''
                + ", name='" + name + '\''
                + ", sortName='" + sortName + '\''
                + ", description='" + description + '\''
                + ", longDescription='" + longDescription + '\''
                + ", genres=" + genres
                + ", guid='" + guid + '\''
                + ", customIds=" + customIds
                + ", dateCreated=" + dateCreated
                + ", dateModified=" + dateModified
                + ", network='" + network + '\''
                + ", fullEpisodeCount=" + fullEpisodeCount
                + ", latestFullEpisodeDate=" + latestFullEpisodeDate
                + ", latestEpisodeId='" + latestEpisodeId + '\''
                + ", clipCount=" + clipCount
                + ", videoCount=" + videoCount
                + ", images=" + images
                + ", colors=" + colors
                + ", latestEpisode=" + latest
                + ", favoritable items=" + favoritableItems
                + ", trackingData=" + trackingData
                + ", releaseYear=" + releaseYear
                + ", mpaaRating=" + mpaaRating
                + ", seriesType=" + seriesType
                + ", previewVideo=" + previewVideo
                + ", actors=" + actors
                + ", authors=" + authors
                + ", durationInSeconds=" + durationInSeconds
                + ", bookmarkSeconds=" + bookmarkSeconds
                + ", directors=" + directors
                + ", producers=" + producers
                + ", id='" + id + '\''
                + ", tuneIn='" + tuneIn + '\''
                + ", percentWatched='" + percentWatched + '\''
                + ", watched='" + watched + '\''
                + ", autoPlayStill='" + autoPlayStill + '\''
                + ", autoPlayVideo='" + autoPlayVideo + '\''
                + ", imageSet='" + imageSet + '\''
                + ", showcaseOrder='" + showcaseOrder + '\''
                + ", requiredEntitlements='" + requiredEntitlements + '\''
                + ", displaySeasonEpisodeCounts=" + showSeasonEpisodeMetaData
                + "} " + super.toString();
    }

    /**
     * Zero because none of the written values carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first, because the Parcel constructor starts with super(in).
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.autoPlayStill, flags);
        dest.writeParcelable(this.autoPlayVideo, flags);
        dest.writeString(this.screenUrl);
        dest.writeString(this.url);
        dest.writeString(this.relativeUrl);
        dest.writeString(this.showCode);
        dest.writeString(this.name);
        dest.writeString(this.sortName);
        dest.writeString(this.description);
        dest.writeString(this.longDescription);
        // A null list is written as a marker, and createStringArrayList in the Parcel constructor
        // turns it back into null, so null and empty stay different.
        dest.writeStringList(this.genres);
        dest.writeString(this.guid);
        // customIds, dateCreated, dateModified and latestFullEpisodeDate are not written, so an
        // instance rebuilt from a parcel has them null.
        dest.writeString(this.network);
        dest.writeInt(this.fullEpisodeCount);
        // movieCount sits here, after fullEpisodeCount, rather than in declaration order; the
        // Parcel constructor reads it at the same position.
        dest.writeInt(this.movieCount);
        dest.writeString(this.latestEpisodeId);
        dest.writeParcelable(this.latest, flags);
        dest.writeInt(this.clipCount);
        dest.writeInt(this.videoCount);
        dest.writeParcelable(this.images, flags);
        dest.writeParcelable(this.colors, flags);
        // Pairs with createTypedArrayList(FavoritableItem.CREATOR); a null list comes back null.
        dest.writeTypedList(this.favoritableItems);
        dest.writeParcelable(this.trackingData, flags);
        dest.writeInt(this.releaseYear);
        dest.writeString(this.mpaaRating);
        dest.writeString(this.seriesType);
        dest.writeParcelable(this.previewVideo, flags);
        dest.writeTypedList(this.actors);
        dest.writeTypedList(this.authors);
        dest.writeTypedList(this.directors);
        dest.writeTypedList(this.producers);
        dest.writeString(this.id);
        dest.writeString(this.tuneIn);
        dest.writeInt(this.percentWatched);
        // Booleans are written as one byte, 1 or 0, and read back as "byte != 0".
        dest.writeByte((byte) (this.watched ? 1 : 0));
        dest.writeString(this.networkLogo);
        dest.writeStringList(this.contentSKU);
        dest.writeString(this.imageSet);
        dest.writeParcelable(this.oldestEpisode, flags);
        dest.writeString(this.showcaseOrder);
        dest.writeInt(this.seasonCount);
        dest.writeParcelable(this.currentSeason, flags);
        dest.writeParcelable(this.requiredEntitlements, flags);
        // These two fields follow requiredEntitlements in both write and read order, not their
        // declaration order.
        dest.writeDouble(this.durationInSeconds);
        dest.writeLong(this.bookmarkSeconds);
        dest.writeByte((byte) (this.showSeasonEpisodeMetaData ? 1 : 0));
        dest.writeString(this.alternativeHeadline);
        dest.writeString(this.headline);
        dest.writeString(this.accessibilityText);
        dest.writeString(this.orderSeasons);
        // Last value written. A new field must be added at the end here and at the end of the
        // Parcel constructor, in the same position and type.
        dest.writeStringList(this.contentFlags);
    }

    /**
     * Shallow copy: lists, maps, dates and nested objects are shared with the source, so changing
     * one changes both. All fields are copied.
     */
    public ShowItem(ShowItem item) {
        // Of the superclass state, only refId and refType are copied here.
        setRefId(item.getRefId());
        setRefType(item.getRefType());
        this.autoPlayStill = item.autoPlayStill;
        this.autoPlayVideo = item.autoPlayVideo;
        this.screenUrl = item.screenUrl;
        this.url = item.url;
        this.relativeUrl = item.relativeUrl;
        this.showCode = item.showCode;
        this.name = item.name;
        this.sortName = item.sortName;
        this.description = item.description;
        this.longDescription = item.longDescription;
        this.genres = item.genres;
        this.guid = item.guid;
        this.customIds = item.customIds;
        this.dateCreated = item.dateCreated;
        this.dateModified = item.dateModified;
        this.network = item.network;
        this.fullEpisodeCount = item.fullEpisodeCount;
        this.movieCount = item.movieCount;
        this.latestFullEpisodeDate = item.latestFullEpisodeDate;
        this.latestEpisodeId = item.latestEpisodeId;
        this.latest = item.latest;
        this.clipCount = item.clipCount;
        this.videoCount = item.videoCount;
        this.images = item.images;
        this.colors = item.colors;
        this.favoritableItems = item.favoritableItems;
        this.trackingData = item.trackingData;
        this.releaseYear = item.releaseYear;
        this.mpaaRating = item.mpaaRating;
        this.seriesType = item.seriesType;
        this.previewVideo = item.previewVideo;
        this.actors = item.actors;
        this.authors = item.authors;
        this.directors = item.directors;
        this.producers = item.producers;
        this.id = item.id;
        this.tuneIn = item.tuneIn;
        this.percentWatched = item.percentWatched;
        this.watched = item.watched;
        this.networkLogo = item.networkLogo;
        this.contentSKU = item.contentSKU;
        this.imageSet = item.imageSet;
        this.oldestEpisode = item.oldestEpisode;
        this.showcaseOrder = item.showcaseOrder;
        this.seasonCount = item.seasonCount;
        this.currentSeason = item.currentSeason;
        this.requiredEntitlements = item.requiredEntitlements;
        this.durationInSeconds = item.durationInSeconds;
        this.bookmarkSeconds = item.bookmarkSeconds;
        this.showSeasonEpisodeMetaData = item.showSeasonEpisodeMetaData;
        this.alternativeHeadline = item.alternativeHeadline;
        this.headline = item.headline;
        this.accessibilityText = item.accessibilityText;
        this.orderSeasons = item.orderSeasons;
        this.contentFlags = item.contentFlags;
    }

    /**
     * Same as calling the copy constructor; no field is replaced.
     */
    public ShowItem copy() {
        return new ShowItem(this);
    }

    /**
     * Unlike copy(VideoItem, VideoItem), the arguments always overwrite, so copy(null, null, null)
     * returns a copy with imageSet, network and networkLogo cleared. The cover art URL is stored
     * in imageSet.
     */
    public ShowItem copy(String network, String networkLogo, String coverArtUrl) {
        final ShowItem showItem = new ShowItem(this);
        showItem.imageSet = coverArtUrl;
        showItem.network = network;
        showItem.networkLogo = networkLogo;
        return showItem;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Each class loader passed to
     * readParcelable lets the nested object's class be found.
     */
    protected ShowItem(Parcel in) {
        super(in);
        this.autoPlayStill = in.readParcelable(AutoPlay.class.getClassLoader());
        this.autoPlayVideo = in.readParcelable(AutoPlay.class.getClassLoader());
        this.screenUrl = in.readString();
        this.url = in.readString();
        this.relativeUrl = in.readString();
        this.showCode = in.readString();
        this.name = in.readString();
        this.sortName = in.readString();
        this.description = in.readString();
        this.longDescription = in.readString();
        this.genres = in.createStringArrayList();
        this.guid = in.readString();
        this.network = in.readString();
        this.fullEpisodeCount = in.readInt();
        this.movieCount = in.readInt();
        this.latestEpisodeId = in.readString();
        this.latest = in.readParcelable(VideoItem.class.getClassLoader());
        this.clipCount = in.readInt();
        this.videoCount = in.readInt();
        // Can be null if null was written, which is why callers go through getImages.
        this.images = in.readParcelable(Images.class.getClassLoader());
        this.colors = in.readParcelable(Colors.class.getClassLoader());
        // A null list that was written comes back as null, not as an empty list.
        this.favoritableItems = in.createTypedArrayList(FavoritableItem.CREATOR);
        this.trackingData = in.readParcelable(TrackingData.class.getClassLoader());
        this.releaseYear = in.readInt();
        this.mpaaRating = in.readString();
        this.seriesType = in.readString();
        this.previewVideo = in.readParcelable(Items.class.getClassLoader());
        this.actors = in.createTypedArrayList(Person.CREATOR);
        this.authors = in.createTypedArrayList(Person.CREATOR);
        this.directors = in.createTypedArrayList(Person.CREATOR);
        this.producers = in.createTypedArrayList(Person.CREATOR);
        this.id = in.readString();
        this.tuneIn = in.readString();
        this.percentWatched = in.readInt();
        this.watched = in.readByte() != 0;
        this.networkLogo = in.readString();
        this.contentSKU = in.createStringArrayList();
        this.imageSet = in.readString();
        this.oldestEpisode = in.readParcelable(VideoItem.class.getClassLoader());
        this.showcaseOrder = in.readString();
        this.seasonCount = in.readInt();
        this.currentSeason = in.readParcelable(com.privoza.delta.network.model.shared.Season.class.getClassLoader());
        this.requiredEntitlements = in.readParcelable(RequiredEntitlements.class.getClassLoader());
        this.durationInSeconds = in.readDouble();
        this.bookmarkSeconds = in.readLong();
        // Restores the written flag, so a parcelled copy does not fall back to the true
        // initializer.
        this.showSeasonEpisodeMetaData = in.readByte() != 0;
        this.alternativeHeadline = in.readString();
        this.headline = in.readString();
        this.accessibilityText = in.readString();
        this.orderSeasons = in.readString();
        this.contentFlags = in.createStringArrayList();
    }

    /**
     * Used by Android to rebuild ShowItem instances and arrays from a Parcel; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<ShowItem> CREATOR = new Creator<ShowItem>() {
        @Override
        public ShowItem createFromParcel(Parcel source) {
            return new ShowItem(source);
        }

        @Override
        public ShowItem[] newArray(int size) {
            return new ShowItem[size];
        }
    };
    /**
     * A single shared, non-final instance with all defaults. Setter calls on it are seen by every
     * holder of the reference.
     */
    public static ShowItem EMPTY = new ShowItem();
}
