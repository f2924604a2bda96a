/*
 * Models one search result member as a Gson-mapped bean and supplies the deserializer that builds
 * it. MemberConverter takes each raw JSON object and decides a network logo from its displayBrand
 * and network values and a feature-flag whitelist. It writes that result into the object under
 * networkLogo, then hands the object to its own Gson instance, which maps keys onto Member's
 * fields by their serialized names. Callers then read the bean through getters, and three of them
 * derive values: getBadgeText, getImages and getOriginalAirDate. The converter's Gson is built
 * once from the adapters passed to its constructor and is reused for every member parsed.
 */
package com.privoza.delta.network.model.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader;
import com.valroto.android.velsavio.metadata.api.responses.common.IsPartOf;

import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.OldestEpisode;
import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.Person;
import com.privoza.delta.network.model.shared.item.AdsFreeItem;
import com.privoza.delta.network.model.shared.item.FavoritableItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member extends AdsFreeItem {
    /**
     * Pattern for timestamps with millisecond precision, a literal T between the date and time
     * parts and a literal Z suffix.
     */
    public static final String MEMBER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Shared instance that carries only the pagination id. The field is not final and the object
     * has setters, so a setter called on it changes what every holder of this reference sees.
     */
    public static Member PAGINATION_PLACEHOLDER = new Member(PaginationView.PAGINATION_ID);
    /**
     * Shared member with every field at its default: null references, zero counts and false flags.
     */
    public static Member EMPTY = new Member();

    @Expose
    @SerializedName("approved")
    private boolean approved;
    @Expose
    @SerializedName("autoPlayStill")
    private AutoPlay autoPlayStill;
    @Expose
    @SerializedName("autoPlayVideo")
    private AutoPlay autoPlayVideo;
    @Expose
    @SerializedName("available")
    private String available;
    @Expose
    @SerializedName("categoryType")
    private String categoryType;
    @Expose
    @SerializedName("clipCount")
    private int clipCount;
    @Expose
    @SerializedName("colorList")
    private Colors colorList;
    @Expose
    @SerializedName("contentAdType")
    private String contentAdType;
    /**
     * Its first entry feeds getBadgeText. This class has no setter for it, so its value comes from
     * deserialization.
     */
    @Expose
    @SerializedName("contentFlags")
    private List<String> contentFlags;
    @Expose
    @SerializedName("contentRating")
    private String contentRating;
    @Expose
    @SerializedName("contentSKU")
    private List<String> contentSKU;
    @Expose
    @SerializedName("dateModified")
    private String dateModified;
    @Expose
    @SerializedName("datePublished")
    private String datePublished;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("detailUrl")
    private String detailUrl;
    /**
     * Parsed by whatever Date adapter the deserializing Gson has registered; MemberConverter
     * registers NetworkManagerImpl.DateAdapter for this.
     */
    @Expose
    @SerializedName("endDate")
    private Date endDate;
    @Expose
    @SerializedName("fullEpisodeCount")
    private int fullEpisodeCount;
    @Expose
    @SerializedName("images")
    private Images images;
    /**
     * Keys that begin with an underscore (_isCustom, _published, _versions, _overrides) map to
     * fields without the underscore, so the JSON and Java names differ for these four.
     */
    @Expose
    @SerializedName("_isCustom")
    private boolean isCustom;
    @Expose
    @SerializedName("isFavorite")
    private boolean isFavorite;
    @Expose
    @SerializedName("isFullEpisode")
    private boolean isFullEpisode;
    @Expose
    @SerializedName("isPartOf")
    private IsPartOf isPartOf;
    @Expose
    @SerializedName("isVodAvailable")
    private boolean isVodAvailable;
    @Expose
    @SerializedName("latestClipDate")
    private String latestClipDate;
    @Expose
    @SerializedName("latestEpisodeId")
    private String latestEpisodeId;
    @Expose
    @SerializedName("latestFullEpisodeDate")
    private String latestFullEpisodeDate;
    @Expose
    @SerializedName("livePlayerScreenUrl")
    private String livePlayerScreenUrl;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("network")
    private String network;
    String networkLogo;
    @Expose
    @SerializedName("nextTuneIn")
    private String nextTuneIn;
    @Expose
    @SerializedName("oldestEpisode")
    private OldestEpisode oldestEpisode;
    @Expose
    @SerializedName("playerScreenUrl")
    private String playerScreenUrl;
    @Expose
    @SerializedName("previewVideo")
    private PreviewVideo previewVideo;
    @Expose
    @SerializedName("_published")
    private Published published;
    @Expose
    @SerializedName("relativeUrl")
    private String relativeUrl;
    @Expose
    @SerializedName("releaseYear")
    private int releaseYear;
    @Expose
    @SerializedName("requiresAuth")
    private boolean requiresAuth;
    @Expose
    @SerializedName("requiresAuthLive")
    private boolean requiresAuthLive;
    @Expose
    @SerializedName("screenUrl")
    private String screenUrl;
    @Expose
    @SerializedName("seriesName")
    private String seriesName;
    @Expose
    @SerializedName("seriesScreenUrl")
    private String seriesScreenUrl;
    @Expose
    @SerializedName("seriesType")
    private String seriesType;
    @Expose
    @SerializedName("showCode")
    private String showCode;
    @Expose
    @SerializedName("sortName")
    private String sortName;
    @Expose
    @SerializedName("startDate")
    private Date startDate;
    @Expose
    @SerializedName("tuneIn")
    private String tuneIn;
    @Expose
    @SerializedName("uID")
    private String uID;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("_versions")
    private Versions versions;
    @Expose
    @SerializedName("videoCount")
    private int videoCount;
    @Expose
    @SerializedName("videoRelease")
    private VideoRelease videoRelease;
    @Expose
    @SerializedName("videoType")
    private String videoType;
    @Expose
    @SerializedName("watched")
    private boolean watched;
    @Expose
    @SerializedName("_overrides")
    private List<String> overrideList = null;
    @Expose
    @SerializedName("actorList")
    private List<Person> actorList = null;
    @Expose
    @SerializedName("authorList")
    private List<Person> authorList = null;
    @Expose
    @SerializedName("directorList")
    private List<Object> directorList = null;
    /**
     * Package-private rather than private, unlike its neighbours, so code in this package can read
     * or assign it directly as well as through the getter.
     */
    @Expose
    @SerializedName("favoritableItems")
    List<FavoritableItem> favoritableItems = null;
    @Expose
    @SerializedName("producerList")
    private List<Person> producerList = null;
    @Expose
    @SerializedName("subRatings")
    private List<Object> subRatings = null;
    /**
     * The explicit 0 matches the int default, so a missing durationInSeconds key leaves the
     * duration at 0.
     */
    @Expose
    @SerializedName("durationInSeconds")
    private int durationInSeconds = 0;
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Used for EMPTY. Gson also uses a no-argument constructor when one exists, so field
     * initializers run before JSON values are applied.
     */
    public Member() {
    }

    /**
     * Sets only the id; PAGINATION_PLACEHOLDER is built this way.
     */
    public Member(String id) {
        this.id = id;
    }

    public List<Person> getActorList() {
        return actorList;
    }

    public List<Person> getAuthorList() {
        return authorList;
    }

    public AutoPlay getAutoPlayStill() {
        return autoPlayStill;
    }

    public AutoPlay getAutoPlayVideo() {
        return autoPlayVideo;
    }

    public String getAvailable() {
        return available;
    }

    /**
     * Returns the first content flag, or null when the list is missing or empty. For flags [a, b]
     * the badge is a, and later entries are ignored.
     */
    public String getBadgeText() {
        if (getContentFlags() != null && !getContentFlags().isEmpty()) {
            return getContentFlags().get(0);
        }
        return null;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public int getClipCount() {
        return clipCount;
    }

    public Colors getColorList() {
        return colorList;
    }

    public String getContentAdType() {
        return contentAdType;
    }

    public List<String> getContentFlags() {
        return contentFlags;
    }

    public String getContentRating() {
        return contentRating;
    }

    /**
     * Overrides the AdsFreeItem member and returns the stored list itself, so changes a caller
     * makes to that list show up in this object.
     */
    @Override
    public List<String> getContentSKU() {
        return contentSKU;
    }

    public String getDateModified() {
        return dateModified;
    }

    public String getDatePublished() {
        return datePublished;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<Object> getDirectorList() {
        return directorList;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public Date getEndDate() {
        return endDate;
    }

    public List<FavoritableItem> getFavoritableItems() {
        return favoritableItems;
    }

    public int getFullEpisodeCount() {
        return fullEpisodeCount;
    }

    public String getId() {
        return id;
    }

    /**
     * Never returns null: when no images were parsed it returns Images.EMPTY, so callers can chain
     * calls without a null check. Calling setImages(null) brings back that fallback.
     */
    @NonNull
    public Images getImages() {
        if (images != null) {
            return images;
        }
        return Images.EMPTY;
    }

    public IsPartOf getIsPartOf() {
        return isPartOf;
    }

    public String getLatestClipDate() {
        return latestClipDate;
    }

    public String getLatestEpisodeId() {
        return latestEpisodeId;
    }

    public String getLatestFullEpisodeDate() {
        return latestFullEpisodeDate;
    }

    public String getLivePlayerScreenUrl() {
        return livePlayerScreenUrl;
    }

    public String getName() {
        return name;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Returns what deserialize wrote: a logo from ImagesHelper, an empty string for a network
     * outside the whitelist, or the raw JSON's networkLogo value (null if absent) when
     * displayBrand was unusable.
     */
    @Override
    public String getNetworkLogo() {
        return networkLogo;
    }

    public String getNextTuneIn() {
        return nextTuneIn;
    }

    /**
     * Delegates to oldestEpisode and yields null, rather than throwing, when that object is
     * absent.
     */
    public String getOriginalAirDate() {
        return oldestEpisode != null ? oldestEpisode.getOriginalAirDate() : null;
    }

    public List<String> getOverrideList() {
        return overrideList;
    }

    public String getPlayerScreenUrl() {
        return playerScreenUrl;
    }

    public PreviewVideo getPreviewVideo() {
        return previewVideo;
    }

    public List<Person> getProducerList() {
        return producerList;
    }

    public Published getPublished() {
        return published;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public String getScreenUrl() {
        return screenUrl;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesScreenUrl() {
        return seriesScreenUrl;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public String getShowCode() {
        return showCode;
    }

    public String getSortName() {
        return sortName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public List<Object> getSubRatings() {
        return subRatings;
    }

    public String getTuneIn() {
        return tuneIn;
    }

    public String getUID() {
        return uID;
    }

    public String getUrl() {
        return url;
    }

    public Versions getVersions() {
        return versions;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public VideoRelease getVideoRelease() {
        return videoRelease;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isIsCustom() {
        return isCustom;
    }

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public boolean isIsFullEpisode() {
        return isFullEpisode;
    }

    public boolean isRequiresAuth() {
        return requiresAuth;
    }

    public boolean isRequiresAuthLive() {
        return requiresAuthLive;
    }

    public boolean isVodAvailable() {
        return isVodAvailable;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setActorList(List<Person> actorList) {
        this.actorList = actorList;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setAuthorList(List<Person> authorList) {
        this.authorList = authorList;
    }

    public void setAutoPlayStill(AutoPlay autoPlayStill) {
        this.autoPlayStill = autoPlayStill;
    }

    public void setAutoPlayVideo(AutoPlay autoPlayVideo) {
        this.autoPlayVideo = autoPlayVideo;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public void setColorList(Colors colorList) {
        this.colorList = colorList;
    }

    public void setContentAdType(String contentAdType) {
        this.contentAdType = contentAdType;
    }

    public void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }


    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public void setDatePublished(String datePublished) {
        this.datePublished = datePublished;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDirectorList(List<Object> directorList) {
        this.directorList = directorList;
    }

    public void setFullEpisodeCount(int fullEpisodeCount) {
        this.fullEpisodeCount = fullEpisodeCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsFullEpisode(boolean isFullEpisode) {
        this.isFullEpisode = isFullEpisode;
    }

    public void setIsPartOf(IsPartOf isPartOf) {
        this.isPartOf = isPartOf;
    }

    public void setLatestClipDate(String latestClipDate) {
        this.latestClipDate = latestClipDate;
    }

    public void setLatestEpisodeId(String latestEpisodeId) {
        this.latestEpisodeId = latestEpisodeId;
    }

    public void setLatestFullEpisodeDate(String latestFullEpisodeDate) {
        this.latestFullEpisodeDate = latestFullEpisodeDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Lets a caller set or replace the logo after parsing, overriding the value the converter
     * derived.
     */
    @Override
    public void setNetworkLogo(String networkLogo) {
        this.networkLogo = networkLogo;
    }

    public void setNextTuneIn(String nextTuneIn) {
        this.nextTuneIn = nextTuneIn;
    }

    public void setOverrideList(List<String> overrideList) {
        this.overrideList = overrideList;
    }

    public void setPlayerScreenUrl(String playerScreenUrl) {
        this.playerScreenUrl = playerScreenUrl;
    }

    public void setPreviewVideo(PreviewVideo previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setProducerList(List<Person> producerList) {
        this.producerList = producerList;
    }

    public void setPublished(Published published) {
        this.published = published;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    public void setReleaseYear(int releaseYear) {
        this.releaseYear = releaseYear;
    }

    public void setRequiresAuth(boolean requiresAuth) {
        this.requiresAuth = requiresAuth;
    }

    public void setScreenUrl(String screenUrl) {
        this.screenUrl = screenUrl;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesScreenUrl(String seriesScreenUrl) {
        this.seriesScreenUrl = seriesScreenUrl;
    }

    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setSubRatings(List<Object> subRatings) {
        this.subRatings = subRatings;
    }

    public void setTuneIn(String tuneIn) {
        this.tuneIn = tuneIn;
    }

    public void setUID(String uID) {
        this.uID = uID;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersions(Versions versions) {
        this.versions = versions;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setVideoRelease(VideoRelease videoRelease) {
        this.videoRelease = videoRelease;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * Raw JsonDeserializer for Member: it adjusts the JSON tree, then delegates all field mapping
     * to a private Gson that knows the nested adapters but not this converter.
     */
    public static class MemberConverter implements JsonDeserializer {
        private static final String NETWORK_LOGO = "networkLogo";
        private static final String NETWORK = "network";
        private static final String DISPLAY_BRAND = "displayBrand";
        /**
         * Turns a displayBrand string into the networkLogo value.
         */
        private ImagesHelper imagesHelper;
        /**
         * Built once in the constructor and reused by every deserialize call. It has no adapter
         * for Member, so parsing Member.class with it maps fields reflectively instead of
         * re-entering this converter.
         */
        private Gson gson;

        /**
         * Each of the first four arguments becomes a type adapter on the inner Gson, so nested
         * AutoPlay, string-list, shared Images and Date values inside a member are parsed by them;
         * imagesHelper is kept for logo lookups.
         */
        public MemberConverter(AutoPlay.AutoPlayConverter autoPlayConverter,
                               NetworkManagerImpl.StringListConverter stringListConverter,
                               com.privoza.delta.network.model.shared.item.Images.ImagesConverter imagesHelperImages,
                               NetworkManagerImpl.DateAdapter dateAdapter, ImagesHelper imagesHelper) {
            this.imagesHelper = imagesHelper;
            gson = new GsonBuilder()
                    .registerTypeAdapter(AutoPlay.class, autoPlayConverter)
                    .registerTypeAdapter(NetworkManagerImpl.STRING_LIST_TYPE, stringListConverter)
                    .registerTypeAdapter(com.privoza.delta.network.model.shared.item.Images.class, imagesHelperImages)
                    .registerTypeAdapter(Date.class, dateAdapter)
                    .create();
        }

        // An empty whitelist enables the logo for every network.
        private boolean enableNetworkLogo(String networkName) {
            // The flag is read on every call, so a changed whitelist applies to the next member
            // parsed without rebuilding the converter.
            String networklogoWhitelist = FeatureReaderExtensionsKt.currentStringFeatureFlag(StaticFeatureFlagReader.Companion.getReader(), FeatureFlagKey.NETWORK_LOGO_WHITELIST);
            // TextUtils.isEmpty also treats null as empty, so an unset flag behaves like an empty
            // whitelist.
            if (TextUtils.isEmpty(networklogoWhitelist)) {
                return true;
            } else {
                // Splits on bare commas with no trimming or case folding. For a whitelist "A, B"
                // the entries are "A" and " B", so a network named "B" does not match.
                String[] whitelistedNetworks = networklogoWhitelist.split(",");
                HashSet<String> whitelistSet = new HashSet<>(Arrays.asList(whitelistedNetworks));
                // Exact set membership. A network name of "" matches only if the whitelist holds
                // an empty entry, as ",A" or "A,,B" produce; a trailing comma in "A," adds none,
                // because split drops trailing empty strings.
                return whitelistSet.contains(networkName);
            }
        }

        /**
         * True only when displayBrand is present as a primitive. A JSON null, object or array
         * fails the isJsonPrimitive test, while a number or boolean passes and is read as its
         * text.
         */
        private boolean hasValidDisplayBrand(JsonObject jsonObject) {
            return (jsonObject.has(DISPLAY_BRAND) && jsonObject.get(DISPLAY_BRAND).isJsonPrimitive() && jsonObject.get(DISPLAY_BRAND).getAsString() != null);
        }

        @Override
        public Member deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Throws IllegalStateException when the element is not a JSON object, for example an
            // array or JSON null.
            JsonObject jsonObject = json.getAsJsonObject();
            // Without a usable displayBrand nothing is added, so any networkLogo key already in
            // the JSON is parsed as it stands.
            if (hasValidDisplayBrand(jsonObject)) {
                // A missing or JSON-null network becomes an empty string. That passes when the
                // whitelist is unset, but matches a set whitelist only through an empty entry.
                String networkName = jsonObject.has(NETWORK) && !jsonObject.get(NETWORK).isJsonNull() ? jsonObject.get(NETWORK).getAsString() : "";
                if (enableNetworkLogo(networkName)) {
                    // addProperty changes the caller's JSON tree in place, because jsonObject is
                    // the same object as json, and it overwrites any networkLogo key already
                    // present.
                    jsonObject.addProperty(NETWORK_LOGO,
                            imagesHelper.getNetworkImage(jsonObject.get(DISPLAY_BRAND).getAsString()));
                } else {
                    // Writes an empty string rather than leaving the key out, so a network outside
                    // the whitelist ends with networkLogo "" instead of null or the raw JSON's
                    // value.
                    jsonObject.addProperty(NETWORK_LOGO, "");
                }
            }
            // Parses the modified tree. The typeOfT and context arguments are not used, so the
            // result is always a plain Member, whatever type the caller asked for.
            return gson.fromJson(json,  Member.class);
        }
    }
}
