/*
 * Turns a media JSON object into a Media model and then into a parcelable StreamMedia for the
 * player. MediaDeserializer first cleans the JSON in place by coercing the second counters to
 * longs and dropping non-object image entries. It then binds the JSON with a plain Gson and fills
 * the derived fields: media type, logo URL, key-art URLs, additional fields and tracking
 * properties. Any failure during deserialization yields null instead of an exception.
 * toStreamMedia later derives a title and subtitle and converts the nested actors, releases and
 * images before handing everything to ParcelableStreamMedia.Builder.
 */
package com.valroto.android.video.player.epg.delta;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamCurtainRiser;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamActor;
import com.valroto.android.video.player.args.StreamCurtainRiser;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamImage;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

/**
 * A model to define media properties
 *
 */
public class Media {
    private static final String TAG = "Media";
    public static final String TYPE_EPG_LISTING = "EPGListing";
    public static final String TYPE_VIDEO = "Video";
    public static final String SERIES_TYPE_SPORTING_EVENT = "sportingEvent";

    public static final String NETWORK = "NETWORK";
    public static final String MEDIA_TYPE = "@type";

    public static final String PROPERTIES = "properties";
    public static final String TRACKING_DATA = "trackingData";

    public static final String AUTO_PLAY_STILL = "autoPlayStill";
    public static final String BOOKMARK_SECONDS = "bookmarkSeconds";
    public static final String DURATION_IN_SECONDS = "durationInSeconds";

    public static final String IMAGES = "images";
    public static final String DEFAULT = "default";
    public static final String URL = "url";
    public static final String CALL_SIGN = "callSign";

    public static final String IMAGES_SERIES_LIST = "seriesList";
    public static final String IMAGES_VIDEO_LIST = "videoList";
    public static final String IMAGES_SERIES_DETAIL = "seriesList";
    public static final String IMAGES_KEY_ART = "keyart";
    public static final String IMAGES_FHD = "FHD";

    /**
     * Holds logo URL patterns that contain "{NETWORK}" or "{CALLSIGN}" placeholders, plus one
     * properties deserializer that is built in the constructor and reused for every object this
     * instance parses.
     */
    @SuppressWarnings("unused")
    public static class MediaDeserializer implements JsonDeserializer<Media> {

        private final String affiliateLogoUrl;
        private final String networkLogoUrl;
        private final Properties.PropertiesDeserializer propertiesDeserializer;
        private final boolean includeAdditionalFields;

        /**
         * Deserialize Media object from json
         *
         * @param affiliateLogoUrl     url pattern for callSign based logo image
         * @param networkLogoUrl       - url pattern for network based logo image
         * @param includeAdditionalFields - indicates whether or not to fill in additionalFields
         * @param nielsenNetworks - list of Nielsen network info to class inclusion
         * @throws IllegalArgumentException - if nielsenNetworks argument is NULL
         */
        public MediaDeserializer(String affiliateLogoUrl, String networkLogoUrl, boolean includeAdditionalFields,
                                    List<StreamNielsenNetwork> nielsenNetworks) throws IllegalArgumentException {

            // A null logo pattern only logs a warning here; later it leaves networkLogoImageUrl
            // null for the matching case instead of failing.
            if (Objects.equals(affiliateLogoUrl, null)) {
                Log.w(TAG, "affiliateLogoUrl argument is NULL");
            }
            if (Objects.equals(networkLogoUrl, null)) {
                Log.w(TAG, "networkLogoUrl argument is NULL");
            }
            // Only the Nielsen list is required, because it is passed straight into the properties
            // deserializer.
            if (Objects.equals(nielsenNetworks, null)) {
                throw new IllegalArgumentException("nielsenNetworks argument cannot be NULL");
            }
            this.affiliateLogoUrl = affiliateLogoUrl;
            this.networkLogoUrl = networkLogoUrl;
            this.includeAdditionalFields = includeAdditionalFields;
            this.propertiesDeserializer = new Properties.PropertiesDeserializer(includeAdditionalFields, nielsenNetworks);
        }

        @Override
        public Media deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            try {

                // jsonObject is the same instance as json, so every in-place edit below is also
                // visible when json is reparsed for additionalFields.
                JsonObject jsonObject = json.getAsJsonObject();

                // Rewrites each counter as a numeric long, so a string such as "120" becomes the
                // number 120 before binding. Both rewrites share one try block, so an
                // UnsupportedOperationException on the first skips the second. A
                // NumberFormatException from a non-numeric string is not caught here and reaches
                // the outer catch, which returns null.
                try {
                    // Fix serialisation issues with BOOKMARK_SECONDS and DURATION_IN_SECONDS fields
                    // if json contains BOOKMARK_SECONDS - fix it inline
                    if (jsonObject.has(BOOKMARK_SECONDS)) {
                        jsonObject.addProperty(BOOKMARK_SECONDS, jsonObject.get(BOOKMARK_SECONDS).getAsLong());
                    }

                    // if json contains DURATION_IN_SECONDS - fix it inline
                    if (jsonObject.has(DURATION_IN_SECONDS)) {
                        jsonObject.addProperty(DURATION_IN_SECONDS, jsonObject.get(DURATION_IN_SECONDS).getAsLong());
                    }
                } catch (UnsupportedOperationException e) {
                    Log.e("MediaDeserializer", String.format("failed to deserialize %s - Error: %S", DURATION_IN_SECONDS, e.getMessage() != null ? e.getMessage() : "error"));
                }

                // drop image entries that are not objects
                if (jsonObject.has(IMAGES)
                        && !jsonObject.get(IMAGES).isJsonNull()) {
                    // Media.images is a Map<String, Image>, so a primitive or array under a key
                    // would break binding. Removing through the key-set iterator deletes the entry
                    // from the JSON itself. If images is not an object at all, getAsJsonObject
                    // throws and the whole parse returns null.
                    JsonObject imagesObject = jsonObject
                            .getAsJsonObject(IMAGES);
                    Iterator<String> iNames = imagesObject.keySet().iterator();
                    while (iNames.hasNext()) {
                        String sNames = iNames.next();
                        JsonElement ip = imagesObject
                                .get(sNames);
                        if (!ip.isJsonObject()) {
                            iNames.remove();
                        }
                    }
                }

                // A default Gson binds by field name, with @SerializedName mapping "@id" to url
                // and "mpaaSubRatings" to mpaaRatingReason. Values it sets for mediaType or the
                // image URL fields can be overwritten below.
                Media media = new Gson().fromJson(jsonObject.toString(), Media.class);

                // Try to move sportTag value to the secondaryTitle when seriesType == "sportingEvent"
                if(media.seriesType != null && media.seriesType.equals(SERIES_TYPE_SPORTING_EVENT)) {
                    if (media.sportTag != null)
                        media.secondaryTitle = media.sportTag;
                }

                // map @type to a media type and resolve the network logo url
                if (jsonObject.has(MEDIA_TYPE)) {
                    String type = jsonObject.get(MEDIA_TYPE).getAsString();
                    switch (type) {
                        case TYPE_EPG_LISTING:
                            media.mediaType = StreamMedia.MediaType.Live;

                            // With neither callSign nor network, networkLogoImageUrl keeps
                            // whatever Gson bound.
                            if (Objects.equals(media.callSign, null) && Objects.equals(media.network, null)) {
                                // ignore (no callSign for live)
                            } else if (media.callSign != null && media.network != null) {
                                // Example: callSign "nbc" with network "NBC" matches ignoring
                                // case, so "{NETWORK}" becomes "nbc". callSign "WNBC" with network
                                // "NBC" differs, so the affiliate pattern gets "{CALLSIGN}"
                                // replaced by "WNBC".
                                if (media.callSign.equalsIgnoreCase(media.network)) {
                                    media.networkLogoImageUrl = (networkLogoUrl == null) ? null : networkLogoUrl.replace("{" + NETWORK + "}", media.network.toLowerCase());
                                } else {
                                    media.networkLogoImageUrl = (affiliateLogoUrl == null) ? null : affiliateLogoUrl.replace("{" + CALL_SIGN.toUpperCase(Locale.ROOT) + "}", media.callSign.toUpperCase(Locale.ROOT));
                                }
                            } else if (media.callSign != null) {
                                media.networkLogoImageUrl = (affiliateLogoUrl == null) ? null : affiliateLogoUrl.replace("{" + CALL_SIGN.toUpperCase(Locale.ROOT) + "}", media.callSign.toUpperCase(Locale.ROOT));
                            } else {
                                media.networkLogoImageUrl = (networkLogoUrl == null) ? null : networkLogoUrl.replace("{" + NETWORK + "}", media.network.toLowerCase());
                            }

                            break;
                        // On-demand video uses only the network pattern; callSign is ignored for
                        // this type.
                        case TYPE_VIDEO:
                            media.mediaType = StreamMedia.MediaType.VideoOnDemand;
                            if (media.network != null) {
                                media.networkLogoImageUrl = (networkLogoUrl == null) ? null : networkLogoUrl.replace("{" + NETWORK + "}", media.network.toLowerCase());
                            }
                            break;
                        // An unrecognised "@type" still produces a Media object, with type
                        // Unknown.
                        default:
                            media.mediaType = StreamMedia.MediaType.Unknown;
                            break;
                    }
                } else {
                    //We didn't get a mediatype
                    media.mediaType = StreamMedia.MediaType.VideoOnDemand;
                }

                // Reads autoPlayStill.default.url into keyArtImageUrl, overriding any bound value.
                // A non-object at either level throws, and the parse returns null.
                if (jsonObject.has(AUTO_PLAY_STILL)) {
                    JsonObject autoPlayStillObject = jsonObject
                            .getAsJsonObject(AUTO_PLAY_STILL);

                    if (autoPlayStillObject.has(DEFAULT)) {
                        JsonObject defaultObject = autoPlayStillObject.getAsJsonObject(DEFAULT);

                        if (defaultObject.has(URL)) {
                            media.keyArtImageUrl = defaultObject.get(URL).getAsString();
                        }
                    }
                }

                // The first list present in the order videoList, seriesList, keyart is chosen even
                // if it has no "FHD" entry. Example: videoList without FHD plus keyart with FHD
                // leaves castKeyArtImageUrl as Gson bound it.
                if (jsonObject.has(IMAGES)
                        && !jsonObject.get(IMAGES).isJsonNull()) {
                    JsonObject images = jsonObject
                            .getAsJsonObject(IMAGES);
                    JsonObject imageCandidate = null;

                    if (images.has(IMAGES_VIDEO_LIST)) {
                        imageCandidate = images.getAsJsonObject(IMAGES_VIDEO_LIST);
                    }

                    if (images.has(IMAGES_SERIES_LIST) && Objects.equals(imageCandidate, null)) {
                        imageCandidate = images.getAsJsonObject(IMAGES_SERIES_LIST);
                    }

                    if (images.has(IMAGES_SERIES_LIST) && Objects.equals(imageCandidate, null)) {
                        imageCandidate = images.getAsJsonObject(IMAGES_SERIES_LIST);
                    }

                    if (images.has(IMAGES_KEY_ART) && Objects.equals(imageCandidate, null)) {
                        imageCandidate = images.getAsJsonObject(IMAGES_KEY_ART);
                    }

                    if (imageCandidate != null) {
                        if (imageCandidate.has(IMAGES_FHD)) {
                            media.castKeyArtImageUrl = imageCandidate.get(IMAGES_FHD).getAsString();
                        }
                    }
                }

                // Example: for keys "name", "@id" and "foo", "name" is removed by field name,
                // "@id" through url's @SerializedName, and only "foo" remains. Static constants
                // are declared fields too, so keys equal to their Java names are also removed.
                // Keys such as "@type" that match no field stay in the map. Gson turns numbers in
                // this map into Double.
                if (includeAdditionalFields) {
                    // Gather additional fields
                    Map<String, Object> additionalFields = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
                    }.getType());

                    // use reflection to remove known fields from additionalFields
                    for (Field field : media.getClass().getDeclaredFields()) {
                        String remove = field.getName();
                        Annotation[] annotations = field.getAnnotations();
                        if (annotations.length > 0) {
                            for (Annotation annotation : annotations) {
                                if (annotation instanceof SerializedName) {
                                    remove = (((SerializedName) annotation).value());
                                    break;
                                }
                            }
                        }

                        additionalFields.remove(remove);
                    }

                    media.additionalFields = additionalFields;

                    // handle trackingData.properties deserialization
                    if (media.trackingData != null && media.trackingData.properties != null) {
                        Gson gson = new GsonBuilder().registerTypeAdapter(Properties.class, propertiesDeserializer)
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create();
                        JsonObject propertiesObject = jsonObject.getAsJsonObject(TRACKING_DATA).getAsJsonObject(PROPERTIES);
                        media.trackingData.properties = gson.fromJson(propertiesObject, Properties.class);
                    }
                }

                if (media.mediaType == null) {
                    return null;
                }
                return media;
            } catch (Exception e) {
                Log.e("Media Deserializer", e.getMessage());
                return null;
            }
        }
    }
    /**
     * Filled only when the deserializer was built with includeAdditionalFields. It holds the JSON
     * keys that no declared field consumed.
     */
    public Map<String, Object> additionalFields;
    public long durationInSeconds;
    public long bookmarkSeconds;
    public String asset;
    public String livePlayerScreenUrl;
    public boolean requiresAuth;
    public boolean requiresAuthLive;
    public boolean requiresMVPDAuth;
    public String uID;
    public String tmsId;
    public String videoId;
    public String id;
    public String network;
    @SerializedName("@id")
    public String url;
    public TrackingData trackingData;
    public StreamMedia.MediaType mediaType;
    public String contentAdType;
    public long creditCuePoint;
    public Date startDate;
    public Date endDate;
    public boolean audioOnly;
    /**
     * castKeyArtImageUrl, keyArtImageUrl and networkLogoImageUrl are derived by MediaDeserializer
     * from images, autoPlayStill and the logo patterns.
     */
    public String castKeyArtImageUrl;
    public String keyArtImageUrl;
    public String networkLogoImageUrl;
    public String sportTag;
    public String name;
    public String description;
    public List<String> genres;
    public String playerScreenUrl;
    public String seriesScreenUrl;
    public String seriesName;
    public String secondaryTitle;
    public String releaseYear;
    public String mpaaRating;
    /**
     * Bound from the JSON key "mpaaSubRatings".
     */
    @SerializedName("mpaaSubRatings")
    public String mpaaRatingReason;
    public String contentRating;
    public String callSign;
    public boolean restartEnabled;
    public boolean timeShiftedLiveRestart;
    public boolean isLiveNow;
    public String seasonNumber;
    public String episodeNumber;
    public List<DocumentRelease> documentReleases = null;
    public boolean displaySeasonAndEpisodeCounts;
    public String upNextUrl;
    public String releaseType;
    public String originalAirDate;
    public String linkPlatformUrl;
    public String platform;
    public String videoType;
    public Map<String, Image> images = null;
    public String eventShowType;
    public List<Actor> actors = null;
    public List<String> subRatings = null;
    public String environment;
    public String seriesType;
    public String stationID;
    public String showCode;
    public boolean scrubbingEnabled;
    public boolean retryAllowed;

    /**
     * Builds a new StreamMedia on each call. It sets a null name to "" on this object as a side
     * effect.
     */
    public StreamMedia toStreamMedia() {

        //Set the subtitle to be the secondary title, but only if the name and secondary title aren't the same
        DateFormat format = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
        // A name that parses as a long-form US date, such as a weekday, month, day and year, is
        // not used as a title. The series name takes over and the subtitle stays empty.
        // DateFormat.parse only needs the date at the start of the string, so trailing text still
        // counts as a date. An empty name fails to parse, giving title "".
        String title = this.seriesName != null ? this.seriesName : "";
        String subtitle = "";

        try {
            if (name == null) {
                name = "";
            }
            format.parse(name);
            //Exception not thrown, we have a date in our title
        } catch (ParseException e) {
            //Didn't parse ok, no date in the title
            title = name;
            if (this.secondaryTitle != null) {
                subtitle = this.secondaryTitle;
            }
        }

        // Example: name "Finale" with secondaryTitle "Finale" gives subtitle null. A date name
        // with no seriesName gives title "" and subtitle "", so subtitle also becomes null.
        if (title.compareTo(subtitle) == 0) {
            subtitle = null;
        }


        List<StreamActor> streamActors = new ArrayList<>();
        if (this.actors != null) {
            for (Actor actor : this.actors) {
                streamActors.add(actor.toStreamActor());
            }
        }

        List<StreamDocumentRelease> streamDocumentReleases = new ArrayList<>();
        if (this.documentReleases != null) {
            for (DocumentRelease documentRelease : this.documentReleases) {
                streamDocumentReleases.add(documentRelease.toStreamDocumentRelease());
            }
        }

        HashMap<String, StreamImage> streamImages = new HashMap<>();
        // Keys mapped to null are skipped, so streamImages only holds converted entries.
        if (this.images != null && this.images.keySet() != null) {
            for (String key : this.images.keySet()) {
                if (this.images.get(key) != null){
                    streamImages.put(key, this.images.get(key).toStreamImage());
                }
            }
        }

        // The curtain riser shows the logo and key-art URLs derived during deserialization; both
        // may be null.
        StreamCurtainRiser curtainRiser =
                new ParcelableStreamCurtainRiser.Builder()
                        .setNetworkImageUrl(networkLogoImageUrl)
                        .setKeyArtImageUrl(keyArtImageUrl)
                        .build();

        // mediaType and id are required by the builder. Note that videoId is passed as the restart
        // id, and the title and subtitle derived above replace the raw name-based values.
        ParcelableStreamMedia.Builder streamMedia = new ParcelableStreamMedia.Builder(mediaType, id)
                .setActors(streamActors)
                .setAdditionalFields(additionalFields)
                .setBookmarkSeconds(bookmarkSeconds)
                .setCallSign(callSign)
                .setCastKeyArtImageUrl(castKeyArtImageUrl)
                .setContentAdType(contentAdType)
                .setContentRating(contentRating)
                .setCreditCuePoint(creditCuePoint)
                .setCurtainRiser(curtainRiser)
                .setDescription(description)
                .setDisplaySeasonAndEpisodeCounts(displaySeasonAndEpisodeCounts)
                .setDocumentReleases(streamDocumentReleases)
                .setDurationInSeconds(durationInSeconds)
                .setEndDate(endDate)
                .setEpisodeNumber(episodeNumber)
                .setEventShowType(eventShowType)
                .setGenres(genres)
                .setImages(streamImages)
                .setIsAudioOnly(audioOnly)
                .setIsLiveNow(isLiveNow)
                .setIsScrubbingEnabled(scrubbingEnabled)
                .setKeyArtImageUrl(keyArtImageUrl)
                .setLinkPlatformUrl(linkPlatformUrl)
                .setLivePlayerScreenUrl(livePlayerScreenUrl)
                .setMpaaRating(mpaaRating)
                .setMpaaRatingReason(mpaaRatingReason)
                .setName(name)
                .setNetwork(network)
                .setNetworkLogoImageUrl(networkLogoImageUrl)
                .setOriginalAirDate(originalAirDate)
                .setPlayerScreenUrl(playerScreenUrl)
                .setReleaseType(releaseType)
                .setReleaseYear(releaseYear)
                .setRestartEnabled(restartEnabled)
                .setRequiresAuth(requiresAuth)
                .setRequiresAuthLive(requiresAuthLive)
                .setRequiresMVPDAuth(requiresMVPDAuth)
                .setRestartId(videoId)
                .setSeasonNumber(seasonNumber)
                .setSecondaryTitle(this.secondaryTitle)
                .setSeriesName(this.seriesName)
                .setSeriesScreenUrl(seriesScreenUrl)
                .setSeriesType(seriesType)
                .setShowCode(showCode)
                .setSportTag(sportTag)
                .setStartDate(startDate)
                .setStationID(stationID)
                .setSubRatings(subRatings)
                .setSubTitle(subtitle)
                .setTimeShiftedLiveRestart(timeShiftedLiveRestart)
                .setTitle(title)
                .setTmsId(tmsId)

                .setTrackingData(trackingData != null ? trackingData.toStreamTrackingData(null) : null)
                .setUpNextUrl(upNextUrl)
                .setVideoType(videoType)
                .setRetryAllowed(retryAllowed);

        return streamMedia.build();
    }

}
