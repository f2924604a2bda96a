/*
 * Turns one EPG delta JSON item into a Media object, and then into a StreamMedia.
 * MediaDeserializer first edits the JSON tree in place: seconds values become numbers and image
 * entries that are not objects are dropped. It then binds the tree with a plain Gson and works out
 * the media type, logo URL, key art and cast key art from the raw tree. When asked, it also keeps
 * keys with no matching field in additionalFields. toStreamMedia reads the filled fields, works
 * out a title and subtitle from name, and copies everything into the ParcelableStreamMedia
 * builder.
 */
package com.valroto.android.video.playback.epg.delta;

import android.util.Log;

import com.valroto.android.video.playback.player.args.ParcelableStreamCurtainRiser;
import com.valroto.android.video.playback.player.args.ParcelableStreamMedia;
import com.valroto.android.video.playback.player.args.StreamActor;
import com.valroto.android.video.playback.player.args.StreamCurtainRiser;
import com.valroto.android.video.playback.player.args.StreamDocumentRelease;
import com.valroto.android.video.playback.player.args.StreamImage;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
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
import java.util.Set;

/**
 * Media item deserialized from the EPG delta schema that converts to a StreamMedia.
 */
@SuppressWarnings("unused")
public class Media
{
	// constants.
	public static final String MEDIA_TYPE = "@type";
	public static final String TYPE_EPG_LISTING = "EPGListing";
	public static final String TYPE_VIDEO = "Video";
	public static final String IMAGES = "images";
	public static final String IMAGES_FHD = "FHD";
	public static final String IMAGES_KEY_ART = "keyart";
	public static final String IMAGES_VIDEO_LIST = "videoList";
	public static final String IMAGES_SERIES_DETAIL = "seriesList";
	public static final String IMAGES_SERIES_LIST = "seriesList";
	public static final String PROPERTIES = "properties";
	public static final String TRACKING_DATA = "trackingData";
	public static final String CALL_SIGN = "callSign";
	public static final String NETWORK = "NETWORK";
	public static final String SERIES_TYPE_SPORTING_EVENT = "sportingEvent";
	public static final String BOOKMARK_SECONDS = "bookmarkSeconds";
	public static final String DURATION_IN_SECONDS = "durationInSeconds";
	public static final String AUTO_PLAY_STILL = "autoPlayStill";
	public static final String DEFAULT = "default";
	public static final String URL = "url";

	@SerializedName("@id")
	public String url;

	/**
	 * Null when the JSON has no actors; toStreamMedia then passes an empty list.
	 */
	public List< Actor > actors = null;

	public String asset;
	public String callSign;
	public String contentAdType;
	public String contentRating;
	public String creditCuePoint;

	/**
	 * Each call builds its own plain Gson for binding, so registering this adapter does not cause
	 * it to be re-entered for the top-level Media object.
	 */
	@Instrumented
	public static class MediaDeserializer implements JsonDeserializer< Media >
	{
		/**
		 * When true, keys without a declared Media field are kept in additionalFields, and
		 * trackingData properties are re-read through PropertiesDeserializer.
		 */
		private boolean includeAdditionalFields;
		private Properties.PropertiesDeserializer propertiesDeserializer;
		/**
		 * Logo URL template whose '{CALLSIGN}' placeholder is filled with the upper-cased call
		 * sign.
		 */
		private String affiliateLogoUrl;
		/**
		 * Logo URL template whose '{NETWORK}' placeholder is filled with the lower-cased network.
		 */
		private String networkLogoUrl;

		/**
		 * Both templates are checked here because the logo step calls replace on them with no
		 * further null check.
		 */
		public MediaDeserializer(String affiliateLogoUrl, String networkLogoUrl, boolean includeAdditionalFields) throws IllegalArgumentException
		{
			if (affiliateLogoUrl == null)
			{
				throw new IllegalArgumentException("affiliateLogoUrl argument cannot be NULL");
			}
			if (networkLogoUrl == null)
			{
				throw new IllegalArgumentException("networkLogoUrl argument cannot be NULL");
			}

			this.affiliateLogoUrl = affiliateLogoUrl;
			this.networkLogoUrl = networkLogoUrl;
			this.includeAdditionalFields = includeAdditionalFields;
			this.propertiesDeserializer = new Properties.PropertiesDeserializer(includeAdditionalFields);
		}

		@Override
		public Media deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			Media result;

			try
			{
				JsonObject jobject = json.getAsJsonObject();

				// Both rewrites share one try, so a failure on bookmarkSeconds also skips the
				// durationInSeconds rewrite.
				try
				{
					// 'bookmarkSeconds' and 'durationInSeconds' are rewritten as numeric long values.

                    if (jobject.has(BOOKMARK_SECONDS))
                    {
                        // A numeric string such as "120" becomes the number 120, so Gson can bind
                        // it to the long field. An object or null value throws
                        // UnsupportedOperationException, which is only logged. A non-numeric
                        // string throws NumberFormatException instead, which reaches the outer
                        // catch and nulls the result.
                        long bookmarkSecondsLong = jobject.get(BOOKMARK_SECONDS).getAsLong();
                        jobject.addProperty(BOOKMARK_SECONDS, bookmarkSecondsLong);
                    }

					if (jobject.has(DURATION_IN_SECONDS))
					{
						long durationInSecondsLong = jobject.get(DURATION_IN_SECONDS).getAsLong();
						jobject.addProperty(DURATION_IN_SECONDS, durationInSecondsLong);
					}
				}
				catch (UnsupportedOperationException error)
				{
					Log.e("MediaDeserializer", String.format("failed to deserialize %s - Error: %S", DURATION_IN_SECONDS, error.getMessage() != null ? error.getMessage() : "error"));
				}

				// remove any image entries that are not objects.
				if (jobject.has(IMAGES) && !jobject.get(IMAGES).isJsonNull())
				{
					// An images value that is not an object makes this cast throw, and the item
					// becomes null. Removing a key through the key-set iterator removes the entry
					// from the images object itself, so binding and the cast-key-art lookups below
					// see only object entries.
					JsonObject imagesJobject = jobject.getAsJsonObject(IMAGES);
					Set< String > keys = imagesJobject.keySet();
					Iterator< String > ikeys = keys.iterator();

					while (ikeys.hasNext())
					{
						String key = ikeys.next();
						JsonElement element = imagesJobject.get(key);
						if (!element.isJsonObject())
						{
							ikeys.remove();
						}
					}
				}

				// create media with values from the schema.
				Gson gson = new Gson();
				// A fresh Gson with no registered adapters binds the edited tree, so this
				// deserializer is not called again for Media.
				result = gson.fromJson(jobject.toString(), Media.class);

				// sporting events use the sport tag as the secondary title.
				if ((result.seriesType != null && result.seriesType.equals(SERIES_TYPE_SPORTING_EVENT)) && (result.sportTag != null))
				{
					// Example: seriesType "sportingEvent" with sportTag "NFL" gives secondaryTitle
					// "NFL", replacing any bound value.
					result.secondaryTitle = result.sportTag;
				}

				// determine media type.
				if (jobject.has(MEDIA_TYPE))
				{
					String mediaTypeValue = jobject.get(MEDIA_TYPE).getAsString();
					switch (mediaTypeValue)
					{
						case TYPE_EPG_LISTING:

							result.mediaType = StreamMedia.MediaType.Live;

							// Logo choice for live listings. Example: callSign "WXYZ" with network
							// "wxyz" match case-insensitively, so the network template gets
							// "wxyz". callSign "WXYZ" with network "ABC" fills the affiliate
							// template's '{CALLSIGN}' with "WXYZ". If only one value is present,
							// its own template is used; if neither is, networkLogoImageUrl stays
							// unset.
							if (Objects.equals(result.callSign, null) && Objects.equals(result.network, null))
							{
								// skip.
							}
							else if ((result.callSign != null && result.network != null))
							{
								if (result.callSign.equalsIgnoreCase(result.network))
								{
									result.networkLogoImageUrl = networkLogoUrl.replace("{" + NETWORK + "}", result.network.toLowerCase());
								}

								else
								{
									result.networkLogoImageUrl = affiliateLogoUrl.replace("{" + CALL_SIGN.toUpperCase(Locale.ROOT) + "}", result.callSign.toUpperCase(Locale.ROOT));
								}
							}
							else if (result.callSign != null)
							{
								result.networkLogoImageUrl = affiliateLogoUrl.replace("{" + CALL_SIGN.toUpperCase(Locale.ROOT) + "}", result.callSign.toUpperCase(Locale.ROOT));
							}
							else
							{
								result.networkLogoImageUrl = networkLogoUrl.replace("{" + NETWORK + "}", result.network.toLowerCase());
							}
							break;

						case TYPE_VIDEO:

							result.mediaType = StreamMedia.MediaType.VideoOnDemand;

							// On-demand items only use the network template; callSign is ignored
							// here.
							if (result.network != null)
							{
								result.networkLogoImageUrl = networkLogoUrl.replace("{" + NETWORK + "}", result.network.toLowerCase());
							}
							break;

						default:

							// Any other @type still yields a non-null item, marked Unknown and
							// without a logo.
							result.mediaType = StreamMedia.MediaType.Unknown;
							break;
					}
				}
				else // video-on-demand.
				{
					// Without an @type key the item is treated as on demand and gets no logo URL.
					result.mediaType = StreamMedia.MediaType.VideoOnDemand;
				}

				// additional data.

				if (jobject.has(AUTO_PLAY_STILL))
				{
					// A value under autoPlayStill or default that is not an object makes
					// getAsJsonObject throw a ClassCastException, and the outer catch then returns
					// null for the whole item.
					JsonObject objectAutoPlayStill = jobject.getAsJsonObject(AUTO_PLAY_STILL);

					if (objectAutoPlayStill.has(DEFAULT))
					{
						JsonObject objectDefault = objectAutoPlayStill.getAsJsonObject(DEFAULT);

						if (objectDefault.has(URL))
						{
							String urlStr = objectDefault.get(URL).getAsString();

							result.keyArtImageUrl = urlStr;

						}
					}
				}
				if (jobject.has(IMAGES) && !jobject.get(IMAGES).isJsonNull())
				{
					// Uses the first collection present, in the order videoList, seriesList,
					// keyart, and reads its FHD string. Each later lookup runs only while nothing
					// has been found yet.
					JsonObject objectImages = jobject.getAsJsonObject(IMAGES);
					JsonObject objectImagesCollection = null;

					if (objectImages.has(IMAGES_VIDEO_LIST))
					{
						objectImagesCollection = objectImages.getAsJsonObject(IMAGES_VIDEO_LIST);
					}
					if (objectImages.has(IMAGES_SERIES_DETAIL) && Objects.equals(objectImagesCollection, null))
					{
						objectImagesCollection = objectImages.getAsJsonObject(IMAGES_SERIES_DETAIL);
					}

					if (objectImages.has(IMAGES_SERIES_LIST) && Objects.equals(objectImagesCollection, null))
					{
						objectImagesCollection = objectImages.getAsJsonObject(IMAGES_SERIES_LIST);
					}

					if (objectImages.has(IMAGES_KEY_ART) && Objects.equals(objectImagesCollection, null))
					{
						objectImagesCollection = objectImages.getAsJsonObject(IMAGES_KEY_ART);
					}

					if (objectImagesCollection != null && objectImagesCollection.has(IMAGES_FHD))
					{
						// If the chosen collection has no FHD entry, castKeyArtImageUrl stays
						// null; later candidates are not tried.
						result.castKeyArtImageUrl = objectImagesCollection.get(IMAGES_FHD).getAsString();
					}
				}

				if (includeAdditionalFields)
				{
					// The map is read from the same tree, so it reflects the earlier number
					// rewrites and image filtering.
					Type typeOfMap = new TypeToken< Map< String, Object > >()
					{
					}.getType();

					// genericGson is used only to re-read the trackingData properties through
					// PropertiesDeserializer.
					GsonBuilder gsonBuilder = new GsonBuilder()
							.registerTypeAdapter(Properties.class, new Properties.PropertiesDeserializer(includeAdditionalFields))
							.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
					Gson genericGson = gsonBuilder.create();

					Map< String, Object > map = gson.fromJson(json, typeOfMap);
					// Each declared field removes its JSON name: the SerializedName value when
					// there is one, otherwise the field name. Example: keys '@id', 'name' and
					// 'promo' leave only 'promo', since url claims '@id' and name claims 'name'.
					Field[] existingFields = result.getClass().getDeclaredFields();
					for (Field ef : existingFields)
					{
						String fieldName = ef.getName();
						Annotation[] ass = ef.getAnnotations();
						if (ass.length > 0)
						{
							for (Annotation a : ass)
							{
								if (a instanceof SerializedName)
								{
									fieldName = ((SerializedName) a).value();
									break;
								}
							}
						}
						map.remove(fieldName);
					}

					// additionalFields stays null when includeAdditionalFields is false.
					result.additionalFields = map;

					// The 'properties' field of TrackingData can contain fields that are not known.
					if (result.trackingData != null)
					{
						if (result.trackingData.properties != null)
						{
							Properties props = null;
							// The raw properties object is re-read so its unknown keys land in the
							// new Properties' additionalFields. If PropertiesDeserializer fails it
							// returns null, and that null replaces the bound properties.
							JsonObject jo = jobject.getAsJsonObject(TRACKING_DATA).getAsJsonObject(PROPERTIES);
							props = genericGson.fromJson(jo, Properties.class);
							result.trackingData.properties = props;
						}
					}
				}
			}
			catch (Exception error)
			{
				// Any failure in parsing, casting or lookup ends here, and the item is returned as
				// null.
				Log.e("Media Deserializer", error.getMessage());
				result = null;
			}

			// Every branch above sets mediaType, so callers get null only when deserialization
			// failed.
			return result != null && result.mediaType != null ? result : null;
		}
	}

	/**
	 * The media type derived from the '@type' value.
	 */
	public StreamMedia.MediaType mediaType;

	public String environment;
	public String stationID;
	/**
	 * Filled only by MediaDeserializer with includeAdditionalFields; otherwise it stays null and
	 * is passed to the builder as null.
	 */
	public Map< String, Object > additionalFields;
	public long bookmarkSeconds;
	public TrackingData trackingData;
	public Date endDate;
	public String episodeNumber;
	public String seasonNumber;
	public String eventShowType;
	public String id;
	/**
	 * Only object-valued entries reach Gson; toStreamMedia copies them and skips null values.
	 */
	public Map< String, Image > images = null;
	public boolean isLiveNow;
	public String livePlayerScreenUrl;
	public String name;

	public String platform;
	public boolean requiresAuth;
	public boolean requiresAuthLive;
	public boolean requiresMVPDAuth;
	public String seriesName;
	public String seriesScreenUrl;

	public String seriesType;
	public String showCode;
	public String sportTag;
	public Date startDate;
	public String tmsId;
	public String upNextUrl;
	public String videoId;

	public String description;

	public String videoType;

	public List< DocumentRelease > documentReleases = null;
	public List< String > genres;
	public String network;
	public String releaseType;
	public String releaseYear;
	public String originalAirDate;

	public boolean audioOnly;

	public boolean displaySeasonAndEpisodeCounts;

	public List< String > subRatings = null;

	public String uID;
	public String playerScreenUrl;
	public String castKeyArtImageUrl; // from the FHD entry of the images collection.
	public String networkLogoImageUrl; // built from the network or affiliate logo template.
	public String keyArtImageUrl; // from autoPlayStill.default.url.
	public long durationInSeconds;

	/**
	 * Builds a new StreamMedia from the current fields on each call. Actors, document releases and
	 * images are rebuilt, so a null source becomes an empty collection. additionalFields, genres
	 * and subRatings are passed through unchanged, null included.
	 */
	public StreamMedia toStreamMedia()
	{
		// when the name is not a date, the name becomes the title and the secondary title the subtitle.
		final SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);

		String title = seriesName == null ? "" : seriesName;
		String subTitle = "";

		String localTitle = title;
		String localSubTitle = subTitle;
		try
		{
			// A name that parses in the pattern, for example "Monday, March 4, 2024", keeps the
			// series name as the title and an empty subtitle. A name that does not parse becomes
			// the title. A null name is not parsed and keeps the series name as the title.
			if (name != null)
			{
				// DateFormat.parse(String) needs only the start of the text to match, so "Monday,
				// March 4, 2024 Replay" also counts as a date. The parsed value itself is
				// discarded.
				sdf.parse(name);
			}
		}
		catch (ParseException pe)
		{
			// localTitle can't be null here, since a null name is never parsed.
			localTitle = name;
			localSubTitle = secondaryTitle == null ? "" : secondaryTitle;

		}

		// Equal title and subtitle drop the subtitle to null. Example: a date name with no series
		// name gives "" and "", and name "Pilot" with secondaryTitle "Pilot" gives "Pilot" twice;
		// both end with a null subtitle.
		if (localTitle.compareTo(localSubTitle) == 0)
		{
			localSubTitle = null;
		}

		List< StreamActor > localActors = new ArrayList<>();
		if (actors != null)
		{
			for (Actor a : actors)
			{
				localActors.add(a.toStreamActor());
			}
		}

		List< StreamDocumentRelease > localDocumentReleases = new ArrayList<>();
		if (documentReleases != null)
		{
			for (DocumentRelease documentRelease : documentReleases)
			{
				localDocumentReleases.add(documentRelease.toStreamDocumentRelease());
			}
		}

		// Null image values are skipped rather than passed to toStreamImage.
		HashMap< String, StreamImage > localImages = new HashMap<>();
		if (images != null)
		{
			if (images.keySet() != null)
			{
				for (String key : images.keySet())
				{
					Image i = images.get(key);
					if (i != null)
					{
						localImages.put(key, i.toStreamImage());
					}
				}
			}
		}

		// The curtain riser carries only the derived logo URL and the autoplay still URL.
		StreamCurtainRiser streamCurtainRiser = new ParcelableStreamCurtainRiser.Builder()
				.setNetworkImageUrl(networkLogoImageUrl)
				.setKeyArtImageUrl(keyArtImageUrl)
				.build();

		// The builder takes mediaType and id as its required values. videoId is sent as the
		// restart id, and the raw name and secondaryTitle are sent alongside the computed title
		// and subtitle.
		return new ParcelableStreamMedia.Builder(mediaType, id)
				.setActors(localActors)
				.setAdditionalFields(additionalFields)
				.setBookmarkSeconds(bookmarkSeconds)
				.setCallSign(callSign)
				.setCastKeyArtImageUrl(castKeyArtImageUrl)
				.setContentAdType(contentAdType)
				.setContentRating(contentRating)
				.setCreditCuePoint(creditCuePoint)
				.setCurtainRiser(streamCurtainRiser)
				.setDescription(description)
				.setDisplaySeasonAndEpisodeCounts(displaySeasonAndEpisodeCounts)
				.setDocumentReleases(localDocumentReleases)
				.setDurationInSeconds(durationInSeconds)
				.setEndDate(endDate)
				.setEpisodeNumber(episodeNumber)
				.setEventShowType(eventShowType)
				.setGenres(genres)
				.setImages(localImages)
				.setIsAudioOnly(audioOnly)
				.setIsLiveNow(isLiveNow)
				.setKeyArtImageUrl(keyArtImageUrl)
				.setLivePlayerScreenUrl(livePlayerScreenUrl)
				.setName(name)
				.setNetwork(network)
				.setNetworkLogoImageUrl(networkLogoImageUrl)
				.setOriginalAirDate(originalAirDate)
				.setPlayerScreenUrl(playerScreenUrl)
				.setReleaseType(releaseType)
				.setReleaseYear(releaseYear)
				.setRequiresAuth(requiresAuth)
				.setRequiresAuthLive(requiresAuthLive)
				.setRequiresMVPDAuth(requiresMVPDAuth)
				.setRestartId(videoId)
				.setSeasonNumber(seasonNumber)
				.setSecondaryTitle(secondaryTitle)
				.setSeriesName(seriesName)
				.setSeriesScreenUrl(seriesScreenUrl)
				.setSeriesType(seriesType)
				.setShowCode(showCode)
				.setSportTag(sportTag)
				.setStartDate(startDate)
				.setStationID(stationID)
				.setSubRatings(subRatings)
				.setSubTitle(localSubTitle)
				.setTimeShiftedLiveRestart(timeShiftedLiveRestart)
				.setTitle(localTitle)
				.setTmsId(tmsId)
				.setTrackingData(trackingData == null ? null : trackingData.toStreamTrackingData())
				.setUpNextUrl(upNextUrl)
				.setVideoType(videoType)
				.build();
	}

	/**
	 * Bound from JSON, then overwritten by sportTag for sporting events; it becomes the subtitle
	 * when name is not a date.
	 */
	public String secondaryTitle;

	public boolean timeShiftedLiveRestart;
}
