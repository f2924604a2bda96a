/*
 * Holds the metadata of one playable media item and carries it in three forms. An Android Parcel
 * is written by writeToParcel and read back by the private Parcel constructor that CREATOR calls.
 * A Java serialization stream is written and read field by field by writeObject and readObject. A
 * JSON string comes from toJson. Objects come from Builder.build through the all-arguments
 * constructor, from the copy constructor taking any StreamMedia, or from a Parcel. Both binary
 * formats are positional, so each writer and its reader must keep the same field order and
 * encodings. Asset and Freewheel values are not stored; they are read on demand from
 * trackingData's properties.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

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

/**
 * Mutable value object. The StreamMedia setters change fields in place, and only
 * setContentPosition checks its argument. Lists, maps other than customStreamDimensions, and byte
 * arrays are stored as the references passed in, so a caller that keeps such a list shares it with
 * this object.
 */
public class ParcelableStreamMedia implements StreamMedia, Parcelable, Serializable {
	/**
	 * The stream layout is fixed by the hand-written writeObject and readObject rather than by
	 * default field serialization. Streams stay readable only while those two methods keep
	 * identical field sequences.
	 */
	private static final long serialVersionUID = -5249797481234693803L;

	/**
	 * _id and id are separate values. get_Id returns _id, while getId and getVideoId both return
	 * id. Only id takes part in hashCode.
	 */
	private String _id;
	private List<StreamActor> actors;
	/**
	 * None of the writers carries this map. writeObject and writeToParcel set it to null on this
	 * instance before writing the rest, and both readers leave it null. A value set here therefore
	 * lasts only until the object is first written.
	 */
	private Map<String, Object> additionalFields;
	private Boolean approved;
	private boolean audioOnly;
	private StreamAutoPlayStill autoPlayStill;
	private StreamAutoPlayVideo autoPlayVideo;
	private Date available;
	private long bookmarkSeconds;
	private String callSign;
	private List<String> capabilities;
	private String castKeyArtImageUrl;
	private List<String> categoryTags;
	/**
	 * The all-arguments constructor does not take cdn or contentPlatform from its caller. It fills
	 * them from the tracking properties (getCDN and getMuxSubPropertyId), and the copy constructor
	 * takes them from the source's getters.
	 */
	private String cdn;
	private List<StreamChapter> chapters;
	private String contentAdType;
	private String contentPlatform;
	/**
	 * setContentPosition rejects negative values. The constructors, the Builder and both readers
	 * store whatever they are given.
	 */
	private long contentPosition;
	private String contentRating;
	private List<String> contentSku;
	private List<StreamContentSkuResolved> contentSkuResolved;
	private long creditCuePoint;
	private StreamCurtainRiser curtainRiser;
	private String customSiteSection;
	/**
	 * Starts as an empty HashMap. The constructors and setters only merge into it with putAll.
	 * Only the two readers replace it, each with a HashMap they decode, so the field always holds
	 * a HashMap, which the cast in readObject relies on.
	 */
	@NonNull
	private Map<String, String> customStreamDimensions = new HashMap<>();
	private Date dateCreated;
	private Date dateModified;
	private String datePublished;
	private String description;
	private String displayBrand;
	private boolean displaySeasonAndEpisodeCounts;
	private List<StreamDocumentRelease> documentReleases;
	private String duration;
	private long durationInSeconds;
	private Date endDate;
	private String episodeNumber;
	private String eventShowType;
	private List<String> exitEventStreamAssets;
	private String externalId;
	private Date expires;
	private List<StreamFavoritableItem> favoritableItems;
	private String format;
	private Integer fullEpisodeCount;
	private List<String> genres;
	private String guid;
	private String headline;
	private String id;
	private Map<String, StreamImage> images;
	private Boolean isAdsLessGranular;
	private Boolean isEntitled;
	private boolean isLiveNow;
	private Boolean isLiveOnPreferredStation;
	private boolean isLiveRestart;
	private Boolean isPrimetime;
	private boolean isScrubbingEnabled;
	private boolean isSeriesDetailAvailable;
	private boolean isSlate;
	private boolean isStale;
	private boolean isRetry;
	private Boolean isVodAvailable;
	private boolean isPIPMode;
	/**
	 * Raw image bytes kept by reference. equals compares this array and networkLogoImageBytes by
	 * content. writeByteArray and createByteArray carry a null array through a Parcel as null.
	 */
	private byte[] keyArtImageBytes;
	private String keyArtImageUrl;
	private String linkPlatformUrl;
	private String livePlayerScreenUrl;
	/**
	 * Must be non-null before either binary writer runs, because both call mediaType.getValue()
	 * and would throw NullPointerException. Both readers rebuild it with MediaType.valueOf(int)
	 * from that integer, so the numbering behind getValue is what the formats store, not the
	 * constant names.
	 */
	private StreamMedia.MediaType mediaType;
	private String mpaaRating;
	private String mpaaRatingReason;
	private String name;
	private String network;
	private byte[] networkLogoImageBytes;
	private String networkLogoImageUrl;
	private String originalAirDate;
	private String playbackUrl;
	private String playerScreenUrl;
	private String playerGeneratedUserAgent;
	private Integer priority;
	private String releaseType;
	private List<StreamReleaseType> releaseTypes;
	private Integer releaseTypesCount;
	private String releaseYear;
	private boolean restartEnabled;
	private boolean requiresAuth;
	private boolean requiresAuthLive;
	private boolean requiresMVPDAuth;
	private String restartId;
	private String sameAs;
	private String seasonNumber;
	private String secondaryTitle;
	private String seriesName;
	private String seriesScreenUrl;
	private String seriesType;
	private String showCode;
	private Boolean showNetworkBug;
	private Boolean showTvRatingOverlay;
	private String siteSection;
	private String sportTag;
	private Date startDate;
	private String stationID;
	private List<String> streamTypes;
	private List<String> streamCapabilities;

	private List<String> subRatings;
	private String subTitle;
	private boolean timeShiftedLiveRestart;
	private String timeZone;
	private String title;
	private String tmsId;
	/**
	 * Held as the concrete Parcelable type so writeToParcel can hand it straight to
	 * writeParcelable. getProperties and every derived getter read through it.
	 */
	private ParcelableStreamTrackingData trackingData;
	private String upNextUrl;
	private String videoType;
	private boolean yoSpaceSDKFailed;
	private boolean drmRequired;
	private String drmLicenseUrl;
	private String gamStreamId;
	private boolean isImaStream;
	private boolean retryAllowed;
	private String currentRes;
	private Integer exitEventStreamSlateDuration;
	private boolean isFromConsumableContentUseCase;
	private boolean isLiveDVRMode;
	private boolean doNotShowPlayerControls;
	private boolean shouldInitializeYoSpace;
	private String partner;
	private boolean shouldShowPHMControls;
	private boolean shouldEnablePhysicalPlaybackControls;
	private String assetAltId;

	/**
	 * Android looks up this static field by name to recreate instances from a Parcel.
	 * createFromParcel delegates to the private constructor, which reads the fields in
	 * writeToParcel's order.
	 */
	public static final Creator<ParcelableStreamMedia> CREATOR = new Creator<ParcelableStreamMedia>() {
		@Override
		public ParcelableStreamMedia createFromParcel(Parcel in) {
			return new ParcelableStreamMedia(in);
		}

		@Override
		public ParcelableStreamMedia[] newArray(int size) {
			// Returns an array of nulls that the platform fills when it unparcels arrays of this
			// type.
			return new ParcelableStreamMedia[size];
		}
	};

	/**
	 * Null-safe route to the tracking properties. It returns null when trackingData is null, and
	 * the six derived getters (getAffiliateWindow, getAssetName, getFreewheelId,
	 * getFreewheelSiteSection, getMediaSourceDaiConfig, getUID) turn that into a null result
	 * instead of throwing.
	 */
	private StreamProperties getProperties() {
		return (this.trackingData != null) ? this.trackingData.getProperties() : null;
	}

	/**
	 * ObjectInputStream calls this hook instead of reading fields by default. It consumes values
	 * in exactly the order writeObject produced them: booleans, longs and the media type int
	 * through the matching primitive reads, everything else through readObject plus an unchecked
	 * cast. If the two methods drift apart, later reads fail with ClassCastException or
	 * OptionalDataException, or values land silently in neighbouring fields of the same type.
	 */
	private void readObject(ObjectInputStream objectInputStream) throws ClassNotFoundException, IOException {

		this._id = (String) objectInputStream.readObject();
		this.actors = (List<StreamActor>) objectInputStream.readObject();
		// additionalFields is not in the stream, so a restored object never has any.
		this.additionalFields = null;
		this.approved = (Boolean) objectInputStream.readObject();
		this.audioOnly = objectInputStream.readBoolean();
		this.autoPlayStill = (StreamAutoPlayStill) objectInputStream.readObject();
		this.autoPlayVideo = (StreamAutoPlayVideo) objectInputStream.readObject();
		this.available = (Date) objectInputStream.readObject();
		this.bookmarkSeconds = objectInputStream.readLong();
		this.callSign = (String) objectInputStream.readObject();
		this.capabilities = (List<String>) objectInputStream.readObject();
		this.castKeyArtImageUrl = (String) objectInputStream.readObject();
		this.categoryTags = (List<String>) objectInputStream.readObject();
		this.cdn = (String) objectInputStream.readObject();
		this.chapters = (List<StreamChapter>) objectInputStream.readObject();
		this.contentAdType = (String) objectInputStream.readObject();
		this.contentPlatform = (String)objectInputStream.readObject();
		this.contentPosition = objectInputStream.readLong();
		this.contentRating = (String) objectInputStream.readObject();
		this.contentSku = (List<String>) objectInputStream.readObject();
		this.contentSkuResolved = (List<StreamContentSkuResolved>) objectInputStream.readObject();
		this.creditCuePoint = objectInputStream.readLong();
		// The stream must hold a ParcelableStreamCurtainRiser or null here. Any other
		// StreamCurtainRiser implementation fails this cast with ClassCastException.
		this.curtainRiser = (ParcelableStreamCurtainRiser) objectInputStream.readObject();
		this.customSiteSection = (String) objectInputStream.readObject();
		// The cast to HashMap matches what writeObject writes, because the field always holds a
		// HashMap.
		this.customStreamDimensions = (HashMap<String, String>)objectInputStream.readObject();
		this.dateCreated = (Date) objectInputStream.readObject();
		this.dateModified = (Date) objectInputStream.readObject();
		this.datePublished = (String) objectInputStream.readObject();
		this.description = (String) objectInputStream.readObject();
		this.displayBrand = (String) objectInputStream.readObject();
		this.displaySeasonAndEpisodeCounts = objectInputStream.readBoolean();
		this.documentReleases = (List<StreamDocumentRelease>) objectInputStream.readObject();
		this.duration = (String) objectInputStream.readObject();
		this.durationInSeconds = objectInputStream.readLong();
		this.endDate = (Date) objectInputStream.readObject();
		this.episodeNumber = (String) objectInputStream.readObject();
		this.eventShowType = (String) objectInputStream.readObject();
		this.exitEventStreamAssets = (List<String>) objectInputStream.readObject();
		this.externalId = (String) objectInputStream.readObject();
		this.expires = (Date) objectInputStream.readObject();
		this.favoritableItems = (List<StreamFavoritableItem>) objectInputStream.readObject();
		this.format = (String) objectInputStream.readObject();
		this.fullEpisodeCount = (Integer) objectInputStream.readObject();
		this.genres = (List<String>) objectInputStream.readObject();
		this.guid = (String) objectInputStream.readObject();
		this.headline = (String) objectInputStream.readObject();
		this.id = (String) objectInputStream.readObject();
		this.images = (Map<String, StreamImage>) objectInputStream.readObject();
		this.isAdsLessGranular = (Boolean) objectInputStream.readObject();
		this.isEntitled = (Boolean) objectInputStream.readObject();
		this.isLiveNow = objectInputStream.readBoolean();
		this.isLiveOnPreferredStation = (Boolean) objectInputStream.readObject();
		this.isLiveRestart = objectInputStream.readBoolean();
		this.isPrimetime = (Boolean) objectInputStream.readObject();
		this.isScrubbingEnabled = objectInputStream.readBoolean();
		this.isSeriesDetailAvailable = objectInputStream.readBoolean();
		this.isSlate = objectInputStream.readBoolean();
		this.isStale = objectInputStream.readBoolean();
		this.isRetry = objectInputStream.readBoolean();
		this.isVodAvailable = (Boolean) objectInputStream.readObject();
		// Byte arrays travel as whole objects through writeObject and readObject, so a null array
		// comes back as null.
		this.keyArtImageBytes = (byte[]) objectInputStream.readObject();
		this.keyArtImageUrl = (String) objectInputStream.readObject();
		this.linkPlatformUrl = (String) objectInputStream.readObject();
		this.livePlayerScreenUrl = (String) objectInputStream.readObject();
		// Read as the int that writeObject wrote with getValue(), then turned back into the enum
		// with the int-taking valueOf.
		this.mediaType = StreamMedia.MediaType.valueOf(objectInputStream.readInt());
		this.mpaaRating = (String) objectInputStream.readObject();
		this.mpaaRatingReason = (String) objectInputStream.readObject();
		this.name = (String) objectInputStream.readObject();
		this.network = (String) objectInputStream.readObject();
		this.networkLogoImageBytes = (byte[]) objectInputStream.readObject();
		this.networkLogoImageUrl = (String) objectInputStream.readObject();
		this.originalAirDate = (String) objectInputStream.readObject();
		this.playbackUrl = (String) objectInputStream.readObject();
		this.playerScreenUrl = (String) objectInputStream.readObject();
		this.priority = (Integer) objectInputStream.readObject();
		this.releaseType = (String) objectInputStream.readObject();
		this.releaseTypes = (List<StreamReleaseType>) objectInputStream.readObject();
		this.releaseTypesCount = (Integer) objectInputStream.readObject();
		this.releaseYear = (String) objectInputStream.readObject();
		this.restartEnabled = objectInputStream.readBoolean();
		this.requiresAuth = objectInputStream.readBoolean();
		this.requiresAuthLive = objectInputStream.readBoolean();
		this.requiresMVPDAuth = objectInputStream.readBoolean();
		this.restartId = (String) objectInputStream.readObject();
		this.sameAs = (String) objectInputStream.readObject();
		this.seasonNumber = (String) objectInputStream.readObject();
		this.secondaryTitle = (String) objectInputStream.readObject();
		this.seriesName = (String) objectInputStream.readObject();
		this.seriesScreenUrl = (String) objectInputStream.readObject();
		this.seriesType = (String) objectInputStream.readObject();
		this.showCode = (String) objectInputStream.readObject();
		this.showNetworkBug = (Boolean) objectInputStream.readObject();
		this.showTvRatingOverlay = (Boolean) objectInputStream.readObject();
		this.siteSection = (String) objectInputStream.readObject();
		this.sportTag = (String) objectInputStream.readObject();
		this.startDate = (Date) objectInputStream.readObject();
		this.stationID = (String) objectInputStream.readObject();
		this.streamTypes = (List<String>) objectInputStream.readObject();
		this.streamCapabilities = (List<String>) objectInputStream.readObject();
		this.subRatings = (List<String>) objectInputStream.readObject();
		this.subTitle = (String) objectInputStream.readObject();
		this.timeShiftedLiveRestart = objectInputStream.readBoolean();
		this.timeZone = (String) objectInputStream.readObject();
		this.title = (String) objectInputStream.readObject();
		this.tmsId = (String) objectInputStream.readObject();
		// The stream must contain a ParcelableStreamTrackingData or null, matching the declared
		// type of the field.
		this.trackingData = (ParcelableStreamTrackingData) objectInputStream.readObject();
		this.upNextUrl = (String) objectInputStream.readObject();
		this.videoType = (String) objectInputStream.readObject();
		this.yoSpaceSDKFailed = objectInputStream.readBoolean();
		this.drmRequired = objectInputStream.readBoolean();
		this.drmLicenseUrl = (String) objectInputStream.readObject();
		this.gamStreamId = (String) objectInputStream.readObject();
		this.isImaStream = objectInputStream.readBoolean();
		this.retryAllowed = objectInputStream.readBoolean();
		this.exitEventStreamSlateDuration = (Integer) objectInputStream.readObject();
		// isPIPMode sits here, after exitEventStreamSlateDuration, rather than beside the other
		// is-flags. writeObject uses the same slot, and so do writeToParcel and the Parcel
		// constructor, so moving it in only one place shifts every later field.
		this.isPIPMode = objectInputStream.readBoolean();
		this.currentRes = (String) objectInputStream.readObject();
		this.playerGeneratedUserAgent = (String) objectInputStream.readObject();
		this.shouldShowPHMControls = objectInputStream.readBoolean();
		this.isLiveDVRMode = objectInputStream.readBoolean();
		this.isFromConsumableContentUseCase = objectInputStream.readBoolean();
		this.doNotShowPlayerControls = objectInputStream.readBoolean();
		this.shouldInitializeYoSpace = objectInputStream.readBoolean();
		this.partner = (String) objectInputStream.readObject();
		this.shouldEnablePhysicalPlaybackControls = objectInputStream.readBoolean();
		this.assetAltId = (String) objectInputStream.readObject();
	}

	/**
	 * Writes every field except additionalFields, in the sequence readObject reads.
	 * defaultWriteObject is not called, so the stream holds only these values. A new field needs a
	 * write appended here and a read at the same position in readObject, using the same primitive
	 * or object form.
	 */
	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
		objectOutputStream.writeObject(this._id);
		objectOutputStream.writeObject(this.actors);
		// Serializing clears the live field as a side effect. getAdditionalFields on this same
		// instance returns null afterwards, matching what a reader will see.
		this.additionalFields = null;
		objectOutputStream.writeObject(this.approved);
		objectOutputStream.writeBoolean(this.audioOnly);
		objectOutputStream.writeObject(this.autoPlayStill);
		objectOutputStream.writeObject(this.autoPlayVideo);
		objectOutputStream.writeObject(this.available);
		objectOutputStream.writeLong(this.bookmarkSeconds);
		objectOutputStream.writeObject(this.callSign);
		objectOutputStream.writeObject(this.capabilities);
		objectOutputStream.writeObject(this.castKeyArtImageUrl);
		objectOutputStream.writeObject(this.categoryTags);
		objectOutputStream.writeObject(this.cdn);
		objectOutputStream.writeObject(this.chapters);
		objectOutputStream.writeObject(this.contentAdType);
		objectOutputStream.writeObject(this.contentPlatform);
		objectOutputStream.writeLong(this.contentPosition);
		objectOutputStream.writeObject(this.contentRating);
		objectOutputStream.writeObject(this.contentSku);
		objectOutputStream.writeObject(this.contentSkuResolved);
		objectOutputStream.writeLong(this.creditCuePoint);
		objectOutputStream.writeObject(this.curtainRiser);
		objectOutputStream.writeObject(this.customSiteSection);
		objectOutputStream.writeObject(this.customStreamDimensions);
		objectOutputStream.writeObject(this.dateCreated);
		objectOutputStream.writeObject(this.dateModified);
		objectOutputStream.writeObject(this.datePublished);
		objectOutputStream.writeObject(this.description);
		objectOutputStream.writeObject(this.displayBrand);
		objectOutputStream.writeBoolean(this.displaySeasonAndEpisodeCounts);
		objectOutputStream.writeObject(this.documentReleases);
		objectOutputStream.writeObject(this.duration);
		objectOutputStream.writeLong(this.durationInSeconds);
		objectOutputStream.writeObject(this.endDate);
		objectOutputStream.writeObject(this.episodeNumber);
		objectOutputStream.writeObject(this.eventShowType);
		objectOutputStream.writeObject(this.exitEventStreamAssets);
		objectOutputStream.writeObject(this.externalId);
		objectOutputStream.writeObject(this.expires);
		objectOutputStream.writeObject(this.favoritableItems);
		objectOutputStream.writeObject(this.format);
		objectOutputStream.writeObject(this.fullEpisodeCount);
		objectOutputStream.writeObject(this.genres);
		objectOutputStream.writeObject(this.guid);
		objectOutputStream.writeObject(this.headline);
		objectOutputStream.writeObject(this.id);
		objectOutputStream.writeObject(this.images);
		objectOutputStream.writeObject(this.isAdsLessGranular);
		objectOutputStream.writeObject(this.isEntitled);
		objectOutputStream.writeBoolean(this.isLiveNow);
		objectOutputStream.writeObject(this.isLiveOnPreferredStation);
		objectOutputStream.writeBoolean(this.isLiveRestart);
		objectOutputStream.writeObject(this.isPrimetime);
		objectOutputStream.writeBoolean(this.isScrubbingEnabled);
		objectOutputStream.writeBoolean(this.isSeriesDetailAvailable);
		objectOutputStream.writeBoolean(this.isSlate);
		objectOutputStream.writeBoolean(this.isStale);
		objectOutputStream.writeBoolean(this.isRetry);
		objectOutputStream.writeObject(this.isVodAvailable);
		objectOutputStream.writeObject(this.keyArtImageBytes);
		objectOutputStream.writeObject(this.keyArtImageUrl);
		objectOutputStream.writeObject(this.linkPlatformUrl);
		objectOutputStream.writeObject(this.livePlayerScreenUrl);
		// Throws NullPointerException when mediaType is null, because no fallback value is
		// written.
		objectOutputStream.writeInt(this.mediaType.getValue());
		objectOutputStream.writeObject(this.mpaaRating);
		objectOutputStream.writeObject(this.mpaaRatingReason);
		objectOutputStream.writeObject(this.name);
		objectOutputStream.writeObject(this.network);
		objectOutputStream.writeObject(this.networkLogoImageBytes);
		objectOutputStream.writeObject(this.networkLogoImageUrl);
		objectOutputStream.writeObject(this.originalAirDate);
		objectOutputStream.writeObject(this.playbackUrl);
		objectOutputStream.writeObject(this.playerScreenUrl);
		objectOutputStream.writeObject(this.priority);
		objectOutputStream.writeObject(this.releaseType);
		objectOutputStream.writeObject(this.releaseTypes);
		objectOutputStream.writeObject(this.releaseTypesCount);
		objectOutputStream.writeObject(this.releaseYear);
		objectOutputStream.writeBoolean(this.restartEnabled);
		objectOutputStream.writeBoolean(this.requiresAuth);
		objectOutputStream.writeBoolean(this.requiresAuthLive);
		objectOutputStream.writeBoolean(this.requiresMVPDAuth);
		objectOutputStream.writeObject(this.restartId);
		objectOutputStream.writeObject(this.sameAs);
		objectOutputStream.writeObject(this.seasonNumber);
		objectOutputStream.writeObject(this.secondaryTitle);
		objectOutputStream.writeObject(this.seriesName);
		objectOutputStream.writeObject(this.seriesScreenUrl);
		objectOutputStream.writeObject(this.seriesType);
		objectOutputStream.writeObject(this.showCode);
		objectOutputStream.writeObject(this.showNetworkBug);
		objectOutputStream.writeObject(this.showTvRatingOverlay);
		objectOutputStream.writeObject(this.siteSection);
		objectOutputStream.writeObject(this.sportTag);
		objectOutputStream.writeObject(this.startDate);
		objectOutputStream.writeObject(this.stationID);
		objectOutputStream.writeObject(this.streamTypes);
		objectOutputStream.writeObject(this.streamCapabilities);
		objectOutputStream.writeObject(this.subRatings);
		objectOutputStream.writeObject(this.subTitle);
		objectOutputStream.writeBoolean(this.timeShiftedLiveRestart);
		objectOutputStream.writeObject(this.timeZone);
		objectOutputStream.writeObject(this.title);
		objectOutputStream.writeObject(this.tmsId);
		objectOutputStream.writeObject(this.trackingData);
		objectOutputStream.writeObject(this.upNextUrl);
		objectOutputStream.writeObject(this.videoType);
		objectOutputStream.writeBoolean(this.yoSpaceSDKFailed);
		objectOutputStream.writeBoolean(this.drmRequired);
		objectOutputStream.writeObject(this.drmLicenseUrl);
		objectOutputStream.writeObject(this.gamStreamId);
		objectOutputStream.writeBoolean(this.isImaStream);
		objectOutputStream.writeBoolean(this.retryAllowed);
		objectOutputStream.writeObject(this.exitEventStreamSlateDuration);
		objectOutputStream.writeBoolean(this.isPIPMode);
		objectOutputStream.writeObject(this.currentRes);
		objectOutputStream.writeObject(this.playerGeneratedUserAgent);
		objectOutputStream.writeBoolean(this.shouldShowPHMControls);
		objectOutputStream.writeBoolean(this.isLiveDVRMode);
		objectOutputStream.writeBoolean(this.isFromConsumableContentUseCase);
		objectOutputStream.writeBoolean(this.doNotShowPlayerControls);
		objectOutputStream.writeBoolean(this.shouldInitializeYoSpace);
		objectOutputStream.writeObject(this.partner);
		objectOutputStream.writeBoolean(this.shouldEnablePhysicalPlaybackControls);
		objectOutputStream.writeObject(this.assetAltId);
	}

	/**
	 * Value equality that requires the same runtime class, so this never equals another
	 * StreamMedia implementation holding identical values. Primitives are boxed by Objects.equals
	 * and compared by value, nested objects and lists use their own equals, and additionalFields
	 * is left out.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		// getClass rather than instanceof keeps the comparison symmetric if a subclass ever
		// appears.
		if (getClass() != object.getClass())
			return false;

		// The fields are compared in two chains. This first chain covers the leading fields, and
		// its && operators stop at the first mismatch.
		boolean toReturn = Objects.equals(this._id, ((ParcelableStreamMedia) object)._id) &&
				Objects.equals(this.actors, ((ParcelableStreamMedia) object).actors) &&
				Objects.equals(this.approved, ((ParcelableStreamMedia) object).approved) &&
				Objects.equals(this.audioOnly, ((ParcelableStreamMedia) object).audioOnly) &&
				Objects.equals(this.autoPlayStill, ((ParcelableStreamMedia) object).autoPlayStill) &&
				Objects.equals(this.autoPlayVideo, ((ParcelableStreamMedia) object).autoPlayVideo) &&
				Objects.equals(this.available, ((ParcelableStreamMedia) object).available) &&
				Objects.equals(this.bookmarkSeconds, ((ParcelableStreamMedia) object).bookmarkSeconds) &&
				Objects.equals(this.callSign, ((ParcelableStreamMedia) object).callSign) &&
				Objects.equals(this.capabilities, ((ParcelableStreamMedia) object).capabilities) &&
				Objects.equals(this.castKeyArtImageUrl, ((ParcelableStreamMedia) object).castKeyArtImageUrl) &&
				Objects.equals(this.categoryTags, ((ParcelableStreamMedia) object).categoryTags) &&
				Objects.equals(this.cdn, ((ParcelableStreamMedia) object).cdn) &&
				Objects.equals(this.contentAdType, ((ParcelableStreamMedia) object).contentAdType) &&
				Objects.equals(this.contentPlatform, ((ParcelableStreamMedia) object).contentPlatform) &&
				Objects.equals(this.contentPosition, ((ParcelableStreamMedia) object).contentPosition) &&
				Objects.equals(this.contentRating, ((ParcelableStreamMedia) object).contentRating) &&
				Objects.equals(this.contentSku, ((ParcelableStreamMedia) object).contentSku) &&
				Objects.equals(this.contentSkuResolved, ((ParcelableStreamMedia) object).contentSkuResolved) &&
				Objects.equals(this.creditCuePoint, ((ParcelableStreamMedia) object).creditCuePoint) &&
				Objects.equals(this.curtainRiser, ((ParcelableStreamMedia) object).curtainRiser) &&
				Objects.equals(this.customSiteSection, ((ParcelableStreamMedia) object).customSiteSection) &&
				Objects.equals(this.customStreamDimensions, ((ParcelableStreamMedia) object).customStreamDimensions) &&
				Objects.equals(this.dateCreated, ((ParcelableStreamMedia) object).dateCreated) &&
				Objects.equals(this.dateModified, ((ParcelableStreamMedia) object).dateModified) &&
				Objects.equals(this.datePublished, ((ParcelableStreamMedia) object).datePublished) &&
				Objects.equals(this.description, ((ParcelableStreamMedia) object).description) &&
				Objects.equals(this.displayBrand, ((ParcelableStreamMedia) object).displayBrand) &&
				Objects.equals(this.displaySeasonAndEpisodeCounts, ((ParcelableStreamMedia) object).displaySeasonAndEpisodeCounts) &&
				Objects.equals(this.documentReleases, ((ParcelableStreamMedia) object).documentReleases) &&
				Objects.equals(this.duration, ((ParcelableStreamMedia) object).duration) &&
				Objects.equals(this.durationInSeconds, ((ParcelableStreamMedia) object).durationInSeconds) &&
				Objects.equals(this.endDate, ((ParcelableStreamMedia) object).endDate) &&
				Objects.equals(this.episodeNumber, ((ParcelableStreamMedia) object).episodeNumber) &&
				Objects.equals(this.eventShowType, ((ParcelableStreamMedia) object).eventShowType) &&
				Objects.equals(this.exitEventStreamAssets, ((ParcelableStreamMedia) object).exitEventStreamAssets) &&
				Objects.equals(this.externalId, ((ParcelableStreamMedia) object).externalId) &&
				Objects.equals(this.expires, ((ParcelableStreamMedia) object).expires) &&
				Objects.equals(this.favoritableItems, ((ParcelableStreamMedia) object).favoritableItems) &&
				Objects.equals(this.format, ((ParcelableStreamMedia) object).format) &&
				Objects.equals(this.fullEpisodeCount, ((ParcelableStreamMedia) object).fullEpisodeCount) &&
				Objects.equals(this.genres, ((ParcelableStreamMedia) object).genres) &&
				Objects.equals(this.guid, ((ParcelableStreamMedia) object).guid) &&
				Objects.equals(this.headline, ((ParcelableStreamMedia) object).headline) &&
				Objects.equals(this.id, ((ParcelableStreamMedia) object).id) &&
				Objects.equals(this.images, ((ParcelableStreamMedia) object).images);
		// Returns false straight away so the second chain is not evaluated once a difference is
		// known.
		if (!toReturn) {
			return toReturn;
		}
		// Second half of the comparison. The two image byte arrays use Arrays.equals because
		// Objects.equals on arrays compares only references, so two copies of the same image would
		// otherwise differ.
		toReturn = Objects.equals(this.isAdsLessGranular, ((ParcelableStreamMedia) object).isAdsLessGranular) &&
				Objects.equals(this.isEntitled, ((ParcelableStreamMedia) object).isEntitled) &&
				Objects.equals(this.isLiveNow, ((ParcelableStreamMedia) object).isLiveNow) &&
				Objects.equals(this.isLiveOnPreferredStation, ((ParcelableStreamMedia) object).isLiveOnPreferredStation) &&
				Objects.equals(this.isLiveRestart, ((ParcelableStreamMedia) object).isLiveRestart) &&
				Objects.equals(this.isPrimetime, ((ParcelableStreamMedia) object).isPrimetime) &&
				Objects.equals(this.isScrubbingEnabled, ((ParcelableStreamMedia) object).isScrubbingEnabled) &&
				Objects.equals(this.isSeriesDetailAvailable, ((ParcelableStreamMedia) object).isSeriesDetailAvailable) &&
				Objects.equals(this.isSlate, ((ParcelableStreamMedia) object).isSlate) &&
				Objects.equals(this.isStale, ((ParcelableStreamMedia) object).isStale) &&
				Objects.equals(this.isRetry, ((ParcelableStreamMedia) object).isRetry) &&
				Objects.equals(this.isVodAvailable, ((ParcelableStreamMedia) object).isVodAvailable) &&
				Arrays.equals(this.keyArtImageBytes, ((ParcelableStreamMedia) object).keyArtImageBytes) &&
				Objects.equals(this.keyArtImageUrl, ((ParcelableStreamMedia) object).keyArtImageUrl) &&
				Objects.equals(this.linkPlatformUrl, ((ParcelableStreamMedia) object).linkPlatformUrl) &&
				Objects.equals(this.livePlayerScreenUrl, ((ParcelableStreamMedia) object).livePlayerScreenUrl) &&
				Objects.equals(this.mediaType, ((ParcelableStreamMedia) object).mediaType) &&
				Objects.equals(this.mpaaRating, ((ParcelableStreamMedia) object).mpaaRating) &&
				Objects.equals(this.mpaaRatingReason, ((ParcelableStreamMedia) object).mpaaRatingReason) &&
				Objects.equals(this.name, ((ParcelableStreamMedia) object).name) &&
				Objects.equals(this.network, ((ParcelableStreamMedia) object).network) &&
				Arrays.equals(this.networkLogoImageBytes, ((ParcelableStreamMedia) object).networkLogoImageBytes) &&
				Objects.equals(this.networkLogoImageUrl, ((ParcelableStreamMedia) object).networkLogoImageUrl) &&
				Objects.equals(this.originalAirDate, ((ParcelableStreamMedia) object).originalAirDate) &&
				Objects.equals(this.playbackUrl, ((ParcelableStreamMedia) object).playbackUrl) &&
				Objects.equals(this.playerScreenUrl, ((ParcelableStreamMedia) object).playerScreenUrl) &&
				Objects.equals(this.priority, ((ParcelableStreamMedia) object).priority) &&
				Objects.equals(this.releaseType, ((ParcelableStreamMedia) object).releaseType) &&
				Objects.equals(this.releaseTypes, ((ParcelableStreamMedia) object).releaseTypes) &&
				Objects.equals(this.releaseTypesCount, ((ParcelableStreamMedia) object).releaseTypesCount) &&
				Objects.equals(this.releaseYear, ((ParcelableStreamMedia) object).releaseYear) &&
				Objects.equals(this.restartEnabled, ((ParcelableStreamMedia) object).restartEnabled) &&
				Objects.equals(this.requiresAuth, ((ParcelableStreamMedia) object).requiresAuth) &&
				Objects.equals(this.requiresAuthLive, ((ParcelableStreamMedia) object).requiresAuthLive) &&
				Objects.equals(this.requiresMVPDAuth, ((ParcelableStreamMedia) object).requiresMVPDAuth) &&
				Objects.equals(this.restartId, ((ParcelableStreamMedia) object).restartId) &&
				Objects.equals(this.sameAs, ((ParcelableStreamMedia) object).sameAs) &&
				Objects.equals(this.seasonNumber, ((ParcelableStreamMedia) object).seasonNumber) &&
				Objects.equals(this.secondaryTitle, ((ParcelableStreamMedia) object).secondaryTitle) &&
				Objects.equals(this.seriesName, ((ParcelableStreamMedia) object).seriesName) &&
				Objects.equals(this.seriesScreenUrl, ((ParcelableStreamMedia) object).seriesScreenUrl) &&
				Objects.equals(this.seriesType, ((ParcelableStreamMedia) object).seriesType) &&
				Objects.equals(this.showCode, ((ParcelableStreamMedia) object).showCode) &&
				Objects.equals(this.showNetworkBug, ((ParcelableStreamMedia) object).showNetworkBug) &&
				Objects.equals(this.showTvRatingOverlay, ((ParcelableStreamMedia) object).showTvRatingOverlay) &&
				Objects.equals(this.siteSection, ((ParcelableStreamMedia) object).siteSection) &&
				Objects.equals(this.sportTag, ((ParcelableStreamMedia) object).sportTag) &&
				Objects.equals(this.startDate, ((ParcelableStreamMedia) object).startDate) &&
				Objects.equals(this.stationID, ((ParcelableStreamMedia) object).stationID) &&
				Objects.equals(this.streamTypes, ((ParcelableStreamMedia) object).streamTypes) &&
				Objects.equals(this.streamCapabilities, ((ParcelableStreamMedia) object).streamCapabilities) &&
				Objects.equals(this.subRatings, ((ParcelableStreamMedia) object).subRatings) &&
				Objects.equals(this.subTitle, ((ParcelableStreamMedia) object).subTitle) &&
				Objects.equals(this.timeShiftedLiveRestart, ((ParcelableStreamMedia) object).timeShiftedLiveRestart) &&
				Objects.equals(this.timeZone, ((ParcelableStreamMedia) object).timeZone) &&
				Objects.equals(this.title, ((ParcelableStreamMedia) object).title) &&
				Objects.equals(this.tmsId, ((ParcelableStreamMedia) object).tmsId) &&
				Objects.equals(this.trackingData, ((ParcelableStreamMedia) object).trackingData) &&
				Objects.equals(this.upNextUrl, ((ParcelableStreamMedia) object).upNextUrl) &&
				Objects.equals(this.videoType, ((ParcelableStreamMedia) object).videoType) &&
				Objects.equals(this.yoSpaceSDKFailed, ((ParcelableStreamMedia) object).yoSpaceSDKFailed) &&
				Objects.equals(this.drmRequired, ((ParcelableStreamMedia) object).drmRequired) &&
				Objects.equals(this.drmLicenseUrl, ((ParcelableStreamMedia) object).drmLicenseUrl) &&
				Objects.equals(this.gamStreamId, ((ParcelableStreamMedia) object).gamStreamId) &&
				Objects.equals(this.isImaStream, ((ParcelableStreamMedia) object).isImaStream) &&
				Objects.equals(this.retryAllowed, ((ParcelableStreamMedia) object).retryAllowed) &&
				Objects.equals(this.exitEventStreamSlateDuration, ((ParcelableStreamMedia) object).exitEventStreamSlateDuration) &&
				Objects.equals(this.isPIPMode, ((ParcelableStreamMedia) object).isPIPMode) &&
				Objects.equals(this.playerGeneratedUserAgent, ((ParcelableStreamMedia) object).playerGeneratedUserAgent) &&
				Objects.equals(this.currentRes, ((ParcelableStreamMedia) object).currentRes) &&
				Objects.equals(this.shouldShowPHMControls, ((ParcelableStreamMedia) object).shouldShowPHMControls) &&
				Objects.equals(this.isFromConsumableContentUseCase, ((ParcelableStreamMedia) object).isFromConsumableContentUseCase) &&
				Objects.equals(this.isLiveDVRMode, ((ParcelableStreamMedia) object).isLiveDVRMode) &&
				Objects.equals(this.doNotShowPlayerControls, ((ParcelableStreamMedia) object).doNotShowPlayerControls) &&
				Objects.equals(this.shouldInitializeYoSpace, ((ParcelableStreamMedia) object).shouldInitializeYoSpace) &&
				Objects.equals(this.partner, ((ParcelableStreamMedia) object).partner) &&
                Objects.equals(this.shouldEnablePhysicalPlaybackControls, ((ParcelableStreamMedia) object).shouldEnablePhysicalPlaybackControls) &&
				Objects.equals(this.assetAltId, ((ParcelableStreamMedia) object).assetAltId);

		return toReturn;
	}

	/**
	 * Hashes only id, mediaType, name, network and title. equals compares each of these, so equal
	 * objects always get equal hash codes, and objects that differ only elsewhere just collide.
	 * Changing any of these five through a setter while the object sits in a HashSet or as a
	 * HashMap key makes it unfindable there.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id, mediaType, name, network, title);
	}

	@Override
	public List<StreamActor> getActors() {
		return this.actors;
	}

	/**
	 * Returns null on any instance that has been written or that was read from a Parcel or stream,
	 * since those paths clear the field.
	 */
	@Override
	public Map<String, Object> getAdditionalFields() {
		return this.additionalFields;
	}

	/**
	 * Not a stored field. Each call reads the affiliate window from trackingData's properties and
	 * returns null when either is missing.
	 */
	@Override
	public String getAffiliateWindow() {
		StreamProperties properties = getProperties();
		return (properties != null) ? properties.getAffWin() : null;
	}

	@Override
	public Boolean getApproved() {
		return this.approved;
	}

	/**
	 * Same result as getAssetName; both go to the tracking properties.
	 */
	@Override
	public String getAsset() {
		return getAssetName();
	}

	@Override
	public String getAssetAltId() {
		return this.assetAltId;
	}

	@Override
	public String getAssetName() {
		// Read live on every call, so a later setTrackingData changes this result at once without
		// any stored copy to refresh.
		StreamProperties properties = getProperties();
		return (properties != null) ? properties.getAssetName() : null;
	}

	@Override
	public StreamAutoPlayStill getAutoPlayStill() {
		return this.autoPlayStill;
	}

	@Override
	public StreamAutoPlayVideo getAutoPlayVideo() {
		return this.autoPlayVideo;
	}

	@Override
	public Date getAvailable() {
		return this.available;
	}

	@Override
	public long getBookmarkSeconds() {
		return this.bookmarkSeconds;
	}

	@Override
	public String getCallSign() {
		return this.callSign;
	}

	@Override
	public List<String> getCapabilities() {
		return this.capabilities;
	}

	@Override
	public String getCastKeyArtImageUrl() {
		return this.castKeyArtImageUrl;
	}

	@Override
	public List<String> getCategoryTags() {
		return categoryTags;
	}

	@Override
	public String getCdn() {
		return this.cdn;
	}

	@Override
	public List<StreamChapter> getChapters() {
		return this.chapters;
	}

	@Override
	public String getContentAdType() {
		return this.contentAdType;
	}

	@Override
	public String getContentPlatform() {
		return this.contentPlatform;
	}

	@Override
	public long getContentPosition() {
		return this.contentPosition;
	}

	@Override
	public String getContentRating() {
		return this.contentRating;
	}

	@Override
	public List<String> getContentSku() {
		return this.contentSku;
	}

	@Override
	public List<StreamContentSkuResolved> getContentSkuResolved() {
		return contentSkuResolved;
	}

	/**
	 * Boxes the primitive field, so the result is never null; a cue point that was never set reads
	 * as 0.
	 */
	@Override
	public Long getCreditCuePoint() {
		return this.creditCuePoint;
	}

	@Override
	public String getCurrentRes() {
		return this.currentRes;
	}

	@Override
	public StreamCurtainRiser getCurtainRiser() {
		return this.curtainRiser;
	}

	@Override
	public String getCustomSiteSection() {
		return this.customSiteSection;
	}

	/**
	 * Returns the live map, not a copy. Entries a caller puts or removes are seen by this object,
	 * compared in equals and written by both serializers.
	 */
	@NonNull
	@Override
	public Map<String, String> getCustomStreamDimensions() {
		return this.customStreamDimensions;
	}

	/**
	 * Backed by drmLicenseUrl, which the all-arguments constructor always starts at null until
	 * setDRMLicense is called.
	 */
	@Override
	public String getDRMLicense() {
		return this.drmLicenseUrl;
	}

	@Override
	public boolean getDRMRequired() {
		return this.drmRequired;
	}

	@Override
	public Date getDateCreated() {
		return this.dateCreated;
	}

	@Override
	public Date getDateModified() {
		return this.dateModified;
	}

	@Override
	public String getDatePublished() {
		return this.datePublished;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public String getDisplayBrand() {
		return this.displayBrand;
	}

	@Override
	public boolean getDisplaySeasonAndEpisodeCounts() {
		return this.displaySeasonAndEpisodeCounts;
	}

	@Override
	public boolean getDoNotShowPlayerControls() {
		return doNotShowPlayerControls;
	}

	@Override
	public List<StreamDocumentRelease> getDocumentReleases() {
		return this.documentReleases;
	}

	@Override
	public String getDuration() {
		return this.duration;
	}

	/**
	 * Boxes the primitive field, so callers get 0 rather than null when no duration was set.
	 */
	@Override
	public Long getDurationInSeconds() {
		return this.durationInSeconds;
	}

	@Override
	public Date getEndDate() {
		return this.endDate;
	}

	@Override
	public String getEpisodeNumber() {
		return this.episodeNumber;
	}

	@Override
	public String getEventShowType() {
		return this.eventShowType;
	}

	@Override
	public List<String> getExitEventStreamAssets() {
		return this.exitEventStreamAssets;
	}

	@Override
	public Integer getExitEventStreamSlateDuration() {
		return this.exitEventStreamSlateDuration;
	}

	@Override
	public Date getExpires() {
		return this.expires;
	}

	@Override
	public String getExternalId() {
		return this.externalId;
	}

	@Override
	public List<StreamFavoritableItem> getFavoritableItems() {
		return this.favoritableItems;
	}

	@Override
	public String getFormat() {
		return this.format;
	}

	@Override
	public String getFreewheelId() {
		StreamProperties properties = getProperties();
		return (properties != null) ? properties.getFreewheelId() : null;
	}

	/**
	 * Turns an empty site section into null, so callers need only a null check. A properties value
	 * of "abc" is returned as is, an empty one gives null, and a missing trackingData or
	 * properties object also gives null.
	 */
	@Override
	public String getFreewheelSiteSection() {
		StreamProperties properties = getProperties();
		if (properties != null) {
			return (properties.getFreewheelSiteSection() != null && !properties.getFreewheelSiteSection().equals("")) ? properties.getFreewheelSiteSection() : null;
		}

		return null;
	}

	@Override
	public Integer getFullEpisodeCount() {
		return this.fullEpisodeCount;
	}

	@Override
	public String getGamStreamId() {
		return this.gamStreamId;
	}

	@Override
	public List<String> getGenres() {
		return this.genres;
	}

	@Override
	public String getGuid() {
		return this.guid;
	}

	@Override
	public String getHeadline() {
		return this.headline;
	}

	/**
	 * The annotation promises non-null, but id holds whatever the constructor, setId or a reader
	 * stored. The Builder's two-argument constructor is the path that asks for it up front.
	 */
	@NonNull
	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public Map<String, StreamImage> getImages() {
		return this.images;
	}

	@Override
	public Boolean getIsAdsLessGranular() {
		return this.isAdsLessGranular;
	}

	@Override
	public boolean getIsAudioOnly() {
		return this.audioOnly;
	}

	@Override
	public Boolean getIsEntitled() {
		return this.isEntitled;
	}

	@Override
	public boolean getIsFromConsumableContentUseCase() {
		return this.isFromConsumableContentUseCase;
	}

	@Override
	public boolean getIsLiveDVRMode() {
		return this.isLiveDVRMode;
	}

	@Override
	public boolean getIsLiveNow() {
		return this.isLiveNow;
	}

	@Override
	public Boolean getIsLiveOnPreferredStation() {
		return this.isLiveOnPreferredStation;
	}

	@Override
	public boolean getIsLiveRestart() {
		return this.isLiveRestart;
	}

	@Override
	public boolean getIsPIPMode() {
		return this.isPIPMode;
	}

	@Override
	public Boolean getIsPrimetime() {
		return this.isPrimetime;
	}

	@Override
	public boolean getIsRetry() {
		return this.isRetry;
	}

	@Override
	public boolean getIsScrubbingEnabled() {
		return this.isScrubbingEnabled;
	}

	@Override
	public boolean getIsSeriesDetailAvailable() {
		return this.isSeriesDetailAvailable;
	}

	@Override
	public boolean getIsSlate() {
		return this.isSlate;
	}

	@Override
	public boolean getIsStale() {
		return this.isStale;
	}

	@Override
	public Boolean getIsVodAvailable() {
		return this.isVodAvailable;
	}

	@Override
	public byte[] getKeyArtImageBytes() {
		return this.keyArtImageBytes;
	}

	@Override
	public String getKeyArtImageUrl() {
		return this.keyArtImageUrl;
	}

	@Override
	public String getLinkPlatformUrl() {
		return this.linkPlatformUrl;
	}

	@Override
	public String getLivePlayerScreenUrl() {
		return this.livePlayerScreenUrl;
	}

	/**
	 * Maps to the properties' getMediaSourceDaiConfiguration. It returns null when no tracking
	 * properties are present.
	 */
	@Override
	public String getMediaSourceDaiConfig() {
		StreamProperties properties = getProperties();
		return (properties != null) ? properties.getMediaSourceDaiConfiguration() : null;
	}

	@Override
	public StreamMedia.MediaType getMediaType() {
		return this.mediaType;
	}

	@Override
	public String getMpaaRating() {
		return this.mpaaRating;
	}

	@Override
	public String getMpaaRatingReason() {
		return this.mpaaRatingReason;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getNetwork() {
		return this.network;
	}

	@Override
	public byte[] getNetworkLogoImageBytes() {
		return this.networkLogoImageBytes;
	}

	@Override
	public String getNetworkLogoImageUrl() {
		return this.networkLogoImageUrl;
	}

	@Override
	public String getOriginalAirDate() {
		return this.originalAirDate;
	}

	@Override
	public String getPartner() {
		return this.partner;
	}

	@Override
	public String getPlaybackUrl() {
		return this.playbackUrl;
	}

	@Override
	public String getPlayerGeneratedUserAgent() {
		return this.playerGeneratedUserAgent;
	}

	@Override
	public String getPlayerScreenUrl() {
		return this.playerScreenUrl;
	}

	@Override
	public Integer getPriority() {
		return this.priority;
	}

	@Override
	public String getReleaseType() {
		return this.releaseType;
	}

	@Override
	public List<StreamReleaseType> getReleaseTypes() {
		return this.releaseTypes;
	}

	@Override
	public Integer getReleaseTypesCount() {
		return this.releaseTypesCount;
	}

	@Override
	public String getReleaseYear() {
		return this.releaseYear;
	}

	@Override
	public boolean getRequiresAuth() {
		return this.requiresAuth;
	}

	@Override
	public boolean getRequiresAuthLive() {
		return this.requiresAuthLive;
	}

	@Override
	public boolean getRequiresMVPDAuth() {
		return this.requiresMVPDAuth;
	}

	@Override
	public boolean getRestartEnabled() {
		return this.restartEnabled;
	}

	@Override
	public String getRestartId() {
		return this.restartId;
	}

	@Override
	public boolean getRetryAllowed() {
		return this.retryAllowed;
	}

	@Override
	public String getSameAs() {
		return sameAs;
	}

	@Override
	public String getSeasonNumber() {
		return this.seasonNumber;
	}

	@Override
	public String getSecondaryTitle() {
		return this.secondaryTitle;
	}

	@Override
	public String getSeriesName() {
		return this.seriesName;
	}

	@Override
	public String getSeriesScreenUrl() {
		return this.seriesScreenUrl;
	}

	@Override
	public String getSeriesType() {
		return this.seriesType;
	}

	@Override
	public boolean getShouldEnablePhysicalPlaybackControls() {
		return shouldEnablePhysicalPlaybackControls;
	}

	@Override
	public boolean getShouldInitializeYoSpace() {
		return shouldInitializeYoSpace;
	}

	@Override
	public boolean getShouldShowPHMControls() {
		return shouldShowPHMControls;
	}

	@Override
	public String getShowCode() {
		return this.showCode;
	}

	@Override
	public Boolean getShowNetworkBug() {
		return this.showNetworkBug;
	}

	@Override
	public Boolean getShowTvRatingOverlay() {
		return this.showTvRatingOverlay;
	}

	@Override
	public String getSiteSection() {
		return this.siteSection;
	}

	@Override
	public String getSportTag() {
		return this.sportTag;
	}

	@Override
	public Date getStartDate() {
		return this.startDate;
	}

	@Override
	public String getStationID() {
		return this.stationID;
	}

	@Override
	public List<String> getStreamCapabilities() {
		return this.streamCapabilities;
	}

	@Override
	public List<String> getStreamTypes() {
		return this.streamTypes;
	}

	@Override
	public List<String> getSubRatings() {
		return this.subRatings;
	}

	@Override
	public String getSubTitle() {
		return this.subTitle;
	}

	@Override
	public boolean getTimeShiftedLiveRestart() {
		return this.timeShiftedLiveRestart;
	}

	@Override
	public String getTimeZone() {
		return this.timeZone;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public String getTmsId() {
		return this.tmsId;
	}

	/**
	 * Returns the wrapper created by setTrackingData or the constructors, not the instance a
	 * caller passed in.
	 */
	@Override
	public StreamTrackingData getTrackingData() {
		return this.trackingData;
	}

	@Override
	public String getUID() {
		StreamProperties properties = getProperties();
		return (properties != null) ? properties.getUID() : null;
	}

	@Override
	public String getUpNextUrl() {
		return this.upNextUrl;
	}

	/**
	 * Alias of getId. It returns id, not _id.
	 */
	@Override
	public String getVideoId() {
		return this.id;
	}

	@Override
	public String getVideoType() {
		return this.videoType;
	}

	@Override
	public boolean getYoSpaceSDKFailed() {
		return this.yoSpaceSDKFailed;
	}

	@Override
	public String get_Id() {
		return this._id;
	}

	@Override
	public boolean isImaStream() {
		return this.isImaStream;
	}

	/**
	 * Same field as getIsLiveNow. The Builder's copy constructor reads the value through this
	 * method.
	 */
	@Override
	public boolean isLiveNow() {
		return this.isLiveNow;
	}

	@Override
	public void setActors(List<StreamActor> argActors) {
		this.actors = argActors;
	}

	/**
	 * Keeps the reference as given. The next writeObject or writeToParcel call sets the field back
	 * to null.
	 */
	@Override
	public void setAdditionalFields(Map<String, Object> argAdditionalFields) {
		this.additionalFields = argAdditionalFields;
	}

	@Override
	public void setAssetAltId(String argAssetAltId) {
		this.assetAltId = argAssetAltId;
	}

	/**
	 * Stores any value, including negatives. Only setContentPosition applies a range rule.
	 */
	@Override
	public void setBookmarkSeconds(long argBookmarkSeconds) throws IllegalArgumentException {
		this.bookmarkSeconds = argBookmarkSeconds;
	}

	@Override
	public void setCallSign(String argCallSign) throws IllegalArgumentException {
		this.callSign = argCallSign;
	}

	@Override
	public void setCapabilities(List<String> argCapabilities) {
		this.capabilities = argCapabilities;
	}

	@Override
	public void setCastKeyArtImageUrl(String argValue) throws IllegalArgumentException {
		this.castKeyArtImageUrl = argValue;
	}

	@Override
	public void setContentAdType(String argContentAdType) throws IllegalArgumentException {
		this.contentAdType = argContentAdType;
	}

	/**
	 * Position must be zero or more. Passing -1 throws IllegalArgumentException and leaves the
	 * previous position in place, while 0 and any larger value are stored.
	 */
	@Override
	public void setContentPosition(long argValue) throws IllegalArgumentException {
		if (argValue < 0) {
			throw new IllegalArgumentException("contentPosition must be greater than or equal to 0");
		}
		this.contentPosition = argValue;
	}

	@Override
	public void setContentRating(String argContentRating) throws IllegalArgumentException {
		this.contentRating = argContentRating;
	}

	@Override
	public void setCreditCuePoint(long argCreditCuePoint) throws IllegalArgumentException {
		this.creditCuePoint = argCreditCuePoint;
	}

	@Override
	public void setCurrentRes(String currentRes) {
		this.currentRes = currentRes;

	}

	@Override
	public void setCurtainRiser(StreamCurtainRiser argCurtainRiser) {
		this.curtainRiser = argCurtainRiser;
	}

	/**
	 * Merges rather than replaces. With {a=1, b=2} stored and {b=3} passed, the map becomes {a=1,
	 * b=3}. A null argument makes putAll throw NullPointerException. Keys can only be removed
	 * through the map returned by getCustomStreamDimensions.
	 */
	@Override
	public void setCustomStreamDimensions(@NonNull Map<String, String> argCustom) {
		this.customStreamDimensions.putAll(argCustom);
	}

	@Override
	public void setDRMLicense(String argDRMLicense) {
		this.drmLicenseUrl = argDRMLicense;
	}

	@Override
	public void setDRMRequired(boolean argDRMRequired) {
		this.drmRequired = argDRMRequired;
	}

	@Override
	public void setDatePublished(String argValue) throws IllegalArgumentException {
		this.datePublished = argValue;
	}

	@Override
	public void setDescription(String argValue) throws IllegalArgumentException {
		this.description = argValue;
	}

	@Override
	public void setDisplaySeasonAndEpisodeCounts(boolean displaySeasonAndEpisodeCounts) {
		this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
	}

	@Override
	public void setDoNotShowPlayerControls(boolean doNotShowPlayerControls) {
		this.doNotShowPlayerControls = doNotShowPlayerControls;
	}

	@Override
	public void setDocumentReleases(List<StreamDocumentRelease> argDocumentReleases) throws IllegalArgumentException {
		this.documentReleases = argDocumentReleases;
	}

	/**
	 * Unboxes the Long into a primitive field, so passing null throws NullPointerException.
	 */
	@Override
	public void setDurationInSeconds(Long argDurationInSeconds) throws IllegalArgumentException {
		this.durationInSeconds = argDurationInSeconds;
	}

	@Override
	public void setEndDate(Date argValue) throws IllegalArgumentException {
		this.endDate = argValue;
	}

	@Override
	public void setEpisodeNumber(String argEpisodeNumber) throws IllegalArgumentException {
		this.episodeNumber = argEpisodeNumber;
	}

	@Override
	public void setEventShowType(String argEventShowType) throws IllegalArgumentException {
		this.eventShowType = argEventShowType;
	}

	@Override
	public void setExitEventStreamAssets(List<String> argExitEventStreamAssets) throws IllegalArgumentException {
		this.exitEventStreamAssets = argExitEventStreamAssets;
	}

	@Override
	public void setExitEventStreamSlateDuration(Integer argExitEventStreamSlateDuration) throws IllegalArgumentException {
		this.exitEventStreamSlateDuration = argExitEventStreamSlateDuration;
	}

	@Override
	public void setExternalId(String argExternalId) {
		this.externalId = argExternalId;
	}

	/**
	 * The annotation is not checked at run time; a null still gets stored.
	 */
	@Override
	public void setGamStreamId(@NonNull String gamStreamId) {
		this.gamStreamId = gamStreamId;
	}

	@Override
	public void setGenres(List<String> argValue) throws IllegalArgumentException {
		this.genres = argValue;
	}

	/**
	 * id feeds hashCode, so changing it while the object sits in a hash-based collection loses it
	 * there.
	 */
	@Override
	public void setId(String argValue) throws IllegalArgumentException {
		this.id = argValue;
	}

	@Override
	public void setImages(Map<String, StreamImage> argImages) throws IllegalArgumentException {
		this.images = argImages;
	}

	@Override
	public void setIsAudioOnly(boolean isAudioOnly) {
		this.audioOnly = isAudioOnly;
	}

	@Override
	public void setIsFromConsumableContentUseCase(boolean isFromConsumableContentUseCase) {
		this.isFromConsumableContentUseCase = isFromConsumableContentUseCase;
	}

	@Override
	public void setIsImaStream(boolean isImaStream) {
		this.isImaStream = isImaStream;
	}

	@Override
	public void setIsLiveDVRMode(boolean isLiveDVRMode) {
		this.isLiveDVRMode = isLiveDVRMode;
	}

	@Override
	public void setIsLiveNow(boolean isLiveNow) {
		this.isLiveNow = isLiveNow;
	}

	@Override
	public void setIsLiveRestart(boolean isLiveRestart) {
		this.isLiveRestart = isLiveRestart;
	}

	@Override
	public void setIsPIPMode(boolean argPIPMode) {
		this.isPIPMode = argPIPMode;
	}

	@Override
	public void setIsRetry(boolean isRetry) {
		this.isRetry = isRetry;
	}

	@Override
	public void setIsScrubbingEnabled(boolean isScrubbingEnabled) {
		this.isScrubbingEnabled = isScrubbingEnabled;
	}

	@Override
	public void setIsSlate(boolean isSlate) {
		this.isSlate = isSlate;
	}

	@Override
	public void setIsStale(boolean isStale) {
		this.isStale = isStale;
	}

	@Override
	public void setKeyArtImageUrl(String argValue) throws IllegalArgumentException {
		this.keyArtImageUrl = argValue;
	}

	@Override
	public void setLinkPlatformUrl(String argValue) throws IllegalArgumentException {
		this.linkPlatformUrl = argValue;
	}

	@Override
	public void setLivePlayerScreenUrl(String argValue) throws IllegalArgumentException {
		this.livePlayerScreenUrl = argValue;
	}

	/**
	 * Accepts null, but both binary writers call getValue on this field and then throw
	 * NullPointerException.
	 */
	@Override
	public void setMediaType(StreamMedia.MediaType mediaType) {
		this.mediaType = mediaType;
	}

	@Override
	public void setMpaaRating(String argMpaaRating) throws IllegalArgumentException {
		this.mpaaRating = argMpaaRating;
	}

	@Override
	public void setMpaaRatingReason(String argMpaaRatingReason) throws IllegalArgumentException {
		this.mpaaRatingReason = argMpaaRatingReason;
	}

	@Override
	public void setName(String argValue) throws IllegalArgumentException {
		this.name = argValue;
	}

	@Override
	public void setNetwork(String argValue) throws IllegalArgumentException {
		this.network = argValue;
	}

	@Override
	public void setNetworkLogoImageUrl(String argValue) throws IllegalArgumentException {
		this.networkLogoImageUrl = argValue;
	}

	@Override
	public void setOriginalAirDate(String argOriginalAirDate) throws IllegalArgumentException {
		this.originalAirDate = argOriginalAirDate;
	}

	@Override
	public void setPartner(String partner) {
		this.partner = partner;
	}

	@Override
	public void setPlaybackUrl(String argPlaybackUrl) throws IllegalArgumentException {
		this.playbackUrl = argPlaybackUrl;
	}

	@Override
	public void setPlayerGeneratedUserAgent(String playerGeneratedUserAgent) {
		this.playerGeneratedUserAgent = playerGeneratedUserAgent;
	}

	@Override
	public void setPlayerScreenUrl(String argValue) throws IllegalArgumentException {
		this.playerScreenUrl = argValue;
	}

	@Override
	public void setReleaseType(String argReleaseType) throws IllegalArgumentException {
		this.releaseType = argReleaseType;
	}

	@Override
	public void setReleaseYear(String argReleaseYear) throws IllegalArgumentException {
		this.releaseYear = argReleaseYear;
	}

	@Override
	public void setRequiresAuth(boolean requiresAuth) {
		this.requiresAuth = requiresAuth;
	}

	@Override
	public void setRequiresAuthLive(boolean requiresAuthLive) {
		this.requiresAuthLive = requiresAuthLive;
	}

	@Override
	public void setRequiresMVPDAuth(boolean requiresMVPDAuth) {
		this.requiresMVPDAuth = requiresMVPDAuth;
	}

	@Override
	public void setRestartEnabled(boolean restartEnabled) {
		this.restartEnabled = restartEnabled;
	}

	@Override
	public void setRestartId(String argRestartId) throws IllegalArgumentException {
		this.restartId = argRestartId;
	}

	@Override
	public void setSeasonNumber(String argValue) throws IllegalArgumentException {
		this.seasonNumber = argValue;
	}

	@Override
	public void setSecondaryTitle(String argValue) throws IllegalArgumentException {
		this.secondaryTitle = argValue;
	}

	@Override
	public void setSeriesName(String argValue) throws IllegalArgumentException {
		this.seriesName = argValue;
	}

	@Override
	public void setSeriesScreenUrl(String argValue) throws IllegalArgumentException {
		this.seriesScreenUrl = argValue;
	}

	@Override
	public void setSeriesType(String argValue) throws IllegalArgumentException {
		this.seriesType = argValue;
	}

	@Override
	public void setShouldEnablePhysicalPlaybackControls(boolean shouldEnablePhysicalPlaybackControls) {
		this.shouldEnablePhysicalPlaybackControls = shouldEnablePhysicalPlaybackControls;
	}

	@Override
	public void setShouldInitializeYoSpace(boolean shouldInitializeYoSpace) {
		this.shouldInitializeYoSpace = shouldInitializeYoSpace;
	}

	@Override
	public void setShouldShowPHMControls(boolean shouldShowPHMControls) {
		this.shouldShowPHMControls = shouldShowPHMControls;
	}

	@Override
	public void setShowCode(String argShowCode) throws IllegalArgumentException {
		this.showCode = argShowCode;
	}

	@Override
	public void setSportTag(String argValue) throws IllegalArgumentException {
		this.sportTag = argValue;
	}

	@Override
	public void setStartDate(Date argValue) throws IllegalArgumentException {
		this.startDate = argValue;
	}

	@Override
	public void setStationID(String argValue) throws IllegalArgumentException {
		this.stationID = argValue;
	}

	@Override
	public void setStreamCapabilities(List<String> streamCapabilities) {
		this.streamCapabilities = streamCapabilities;
	}

	@Override
	public void setSubRatings(List<String> argValue) throws IllegalArgumentException {
		this.subRatings = argValue;
	}

	@Override
	public void setSubTitle(String argSubTitle) throws IllegalArgumentException {
		this.subTitle = argSubTitle;
	}

	@Override
	public void setTimeShiftedLiveRestart(boolean timeShiftedLiveRestart) {
		this.timeShiftedLiveRestart = timeShiftedLiveRestart;
	}

	@Override
	public void setTitle(String argValue) throws IllegalArgumentException {
		this.title = argValue;
	}

	@Override
	public void setTmsId(String argValue) throws IllegalArgumentException {
		this.tmsId = argValue;
	}

	/**
	 * Always wraps the argument in a new ParcelableStreamTrackingData, even when it already is
	 * one, so the stored object is never the caller's instance. Changes made to the caller's
	 * object afterwards do not reach getProperties unless that wrapper shares them.
	 */
	@Override
	public void setTrackingData(StreamTrackingData argValue) throws IllegalArgumentException {
		this.trackingData = new ParcelableStreamTrackingData(argValue);
	}

	@Override
	public void setUpNextUrl(String argUpNextValue) throws IllegalArgumentException {
		this.upNextUrl = argUpNextValue;
	}

	@Override
	public void setVideoType(String argVideoType) throws IllegalArgumentException {
		this.videoType = argVideoType;
	}

	@Override
	public void setYoSpaceSDKFailed(boolean yoSpaceSDKFailed) {
		this.yoSpaceSDKFailed = yoSpaceSDKFailed;
	}

	/**
	 * Creates a new default Gson on each call and serializes this object's instance fields by
	 * reflection. The JSON keys therefore follow the Java field names, and static fields such as
	 * CREATOR and serialVersionUID are skipped by Gson's defaults.
	 */
	@Override
	public String toJson() {
		return new GsonBuilder().create().toJson(this);
	}

	/**
	 * Writes every field except additionalFields in the order the private Parcel constructor reads
	 * them. Interface-typed nested values are first copied into Parcelable classes so the reader
	 * can rebuild them with the matching class loaders. Nullable Booleans and Integers go through
	 * writeSerializable or writeValue to keep null apart from false or zero, and primitive flags
	 * become one byte each, 1 for true and 0 for false.
	 */
	@SuppressWarnings({"WrongConstant", "unchecked"})
	@Override
	public void writeToParcel(@NonNull Parcel parcel, int argFlags) {
		parcel.writeString(this._id);

		// Each actor is copied into a ParcelableStreamActor because writeList can only write
		// element types Parcel supports. A null actors list goes out as an empty list, so the
		// reader gets an empty ArrayList rather than null.
		List<ParcelableStreamActor> localStreamActors = new ArrayList<>();
		if (this.actors != null) {
			for (StreamActor streamActor : actors) {
				localStreamActors.add(new ParcelableStreamActor(streamActor));
			}
		}
		parcel.writeList(localStreamActors);
		// The Parcel path clears the live map here, just as writeObject does, before anything else
		// depends on it.
		this.additionalFields = null;
		// Written as Serializable so the reader can tell a null Boolean from false. The audioOnly
		// primitive after it needs only a byte.
		parcel.writeSerializable(this.approved);
		parcel.writeByte((byte) (this.audioOnly ? 1 : 0));
		// The still artwork is rebuilt keeping only the URLs of its default, portrait-handset and
		// portrait-tablet entries. A missing entry still produces a ParcelableStreamAutoPlayItem,
		// with a null URL, and the whole object is null only when autoPlayStill itself is null.
		ParcelableStreamAutoPlayStill autoPlayStill = (this.autoPlayStill != null) ?
				new ParcelableStreamAutoPlayStill(
						new ParcelableStreamAutoPlayItem((Objects.equals(this.autoPlayStill.getDefault(), null)) ? null : this.autoPlayStill.getDefault().getUrl()),
						new ParcelableStreamAutoPlayItem((Objects.equals(this.autoPlayStill.getPortraitHandset(), null)) ? null : this.autoPlayStill.getPortraitHandset().getUrl()),
						new ParcelableStreamAutoPlayItem((Objects.equals(this.autoPlayStill.getPortraitTablet(), null)) ? null : this.autoPlayStill.getPortraitTablet().getUrl())
				) : null;
		parcel.writeParcelable(autoPlayStill, argFlags);
		// Same treatment for the video artwork: only the URLs of the default and portrait entries
		// are kept. A missing entry yields a wrapper holding a null URL.
		ParcelableStreamAutoPlayVideo autoPlayVideo = (this.autoPlayVideo != null) ?
				new ParcelableStreamAutoPlayVideo(
						new ParcelableStreamDefault((Objects.equals(this.autoPlayVideo.getDefault(), null)) ? null : this.autoPlayVideo.getDefault().getUrl()),
						new ParcelableStreamPortrait((Objects.equals(this.autoPlayVideo.getPortrait(), null)) ? null : this.autoPlayVideo.getPortrait().getUrl())
				) : null;
		parcel.writeParcelable(autoPlayVideo, argFlags);
		parcel.writeSerializable(this.available);
		parcel.writeLong((Objects.equals(this.bookmarkSeconds, null)) ? 0L : this.bookmarkSeconds);
		parcel.writeString(this.callSign);
		// Plain String lists go straight to writeList. Unlike the converted lists, a null list is
		// written as null and comes back as null.
		parcel.writeList(this.capabilities);
		parcel.writeString(this.castKeyArtImageUrl);
		parcel.writeList(this.categoryTags);
		parcel.writeString(this.cdn);

		// Each chapter is copied into a ParcelableStreamChapter, keeping only its end time, start
		// time and type. Note the constructor takes the end time first.
		List<ParcelableStreamChapter> localStreamChapters = new ArrayList<>();
		if (this.chapters != null) {
			for (StreamChapter streamChapter : this.chapters) {
				ParcelableStreamChapter chapter = new ParcelableStreamChapter(streamChapter.getEndTime(), streamChapter.getStartTime(), streamChapter.getType());
				localStreamChapters.add(chapter);
			}
		}
		parcel.writeList(localStreamChapters);
		parcel.writeString(this.contentAdType);
		parcel.writeString(this.contentPlatform);
		parcel.writeLong(this.contentPosition);
		parcel.writeString(this.contentRating);
		parcel.writeList(this.contentSku);

		List<ParcelableStreamContentSkuResolved> localStreamContentSkuResolved = new ArrayList<>();
		if (this.contentSkuResolved != null) {
			for (StreamContentSkuResolved streamContentSkuResolved : this.contentSkuResolved) {
				// Rebuilt field by field in ParcelableStreamContentSkuResolved's constructor
				// order. Because many adjacent arguments share a type, a swap would still compile.
				// versions is reduced to its cms value, and a null versions still yields a
				// ParcelableStreamVersions holding a null cms.
				ParcelableStreamContentSkuResolved value = new ParcelableStreamContentSkuResolved(
						streamContentSkuResolved.get_Id(),
						streamContentSkuResolved.getBaseId(),
						streamContentSkuResolved.getDateCreated(),
						streamContentSkuResolved.getDateModified(),
						streamContentSkuResolved.getEnvironment(),
						streamContentSkuResolved.getId(),
						streamContentSkuResolved.getIsCustom(),
						streamContentSkuResolved.getName(),
						streamContentSkuResolved.getNetwork(),
						streamContentSkuResolved.getOverrides(),
						streamContentSkuResolved.getPackageName(),
						streamContentSkuResolved.getPackageType(),
						streamContentSkuResolved.getPlatform(),
						streamContentSkuResolved.getPopulated(),
						streamContentSkuResolved.getPremiumPackage(),
						streamContentSkuResolved.getTags(),
						streamContentSkuResolved.getType(),
						new ParcelableStreamVersions((Objects.equals(streamContentSkuResolved.getVersions(), null)) ? null : streamContentSkuResolved.getVersions().getCms())
				);
				localStreamContentSkuResolved.add(value);
			}
		}
		parcel.writeList(localStreamContentSkuResolved);
		parcel.writeLong((Objects.equals(this.creditCuePoint, null)) ? 0L : this.creditCuePoint);
		// The cast needs curtainRiser to be a ParcelableStreamCurtainRiser or null. Any other
		// StreamCurtainRiser given to setCurtainRiser or a constructor makes this line throw
		// ClassCastException.
		parcel.writeSerializable((ParcelableStreamCurtainRiser) this.curtainRiser);
		parcel.writeString(this.customSiteSection);
		// Written as a map of Strings; the reader decodes it into a fresh HashMap.
		parcel.writeMap(this.customStreamDimensions);
		parcel.writeSerializable(this.dateCreated);
		parcel.writeSerializable(this.dateModified);
		parcel.writeString(this.datePublished);
		parcel.writeString(this.description);
		parcel.writeString(this.displayBrand);
		parcel.writeByte((byte) (this.displaySeasonAndEpisodeCounts ? 1 : 0));

		// Each release is copied through ParcelableStreamDocumentRelease's copy constructor. A
		// null list is written as empty.
		List<ParcelableStreamDocumentRelease> localStreamDocumentRelease = new ArrayList<>();
		if (this.documentReleases != null) {
			for (StreamDocumentRelease streamDocumentRelease : this.documentReleases) {
				localStreamDocumentRelease.add(new ParcelableStreamDocumentRelease(streamDocumentRelease));
			}
		}
		parcel.writeList(localStreamDocumentRelease);
		parcel.writeString(this.duration);
		parcel.writeLong((Objects.equals(this.durationInSeconds, null)) ? 0L : this.durationInSeconds);
		parcel.writeSerializable(this.endDate);
		parcel.writeString(this.episodeNumber);
		parcel.writeString(this.eventShowType);
		parcel.writeList(this.exitEventStreamAssets);
		parcel.writeString(this.externalId);
		parcel.writeSerializable(this.expires);

		// Only the id and type of each favoritable item survive the Parcel round trip.
		List<ParcelableStreamFavoritableItem> localStreamFavoritableItem = new ArrayList<>();
		if (this.favoritableItems != null) {
			for (StreamFavoritableItem streamFavoritableItem : this.favoritableItems) {
				localStreamFavoritableItem.add(new ParcelableStreamFavoritableItem(streamFavoritableItem.getId(), streamFavoritableItem.getType()));
			}
		}
		parcel.writeList(localStreamFavoritableItem);

		parcel.writeString(this.format);
		parcel.writeSerializable(this.fullEpisodeCount);
		parcel.writeList(this.genres);
		parcel.writeString(this.guid);
		parcel.writeString(this.headline);
		parcel.writeString(this.id);
		// writeMap writes every value with writeValue, so the StreamImage values stored here must
		// be of a type Parcel can write. The reader uses ParcelableStreamImage's class loader to
		// rebuild them.
		parcel.writeMap(this.images);
		// writeValue tags the value with its type, so null survives. The reader pairs it with
		// readValue rather than readSerializable.
		parcel.writeValue(this.isAdsLessGranular);
		parcel.writeSerializable(this.isEntitled);
		parcel.writeByte((byte) (this.isLiveNow ? 1 : 0));
		parcel.writeSerializable(this.isLiveOnPreferredStation);
		parcel.writeByte((byte) (this.isLiveRestart ? 1 : 0));
		parcel.writeSerializable(this.isPrimetime);
		parcel.writeByte((byte) (this.isScrubbingEnabled ? 1 : 0));
		parcel.writeByte((byte) (this.isSeriesDetailAvailable ? 1 : 0));
		parcel.writeByte((byte) (this.isSlate ? 1 : 0));
		parcel.writeByte((byte) (this.isStale ? 1 : 0));
		parcel.writeByte((byte) (this.isRetry ? 1 : 0));
		parcel.writeSerializable(this.isVodAvailable);
		parcel.writeByteArray(this.keyArtImageBytes);
		parcel.writeString(this.keyArtImageUrl);
		parcel.writeString(this.linkPlatformUrl);
		parcel.writeString(this.livePlayerScreenUrl);
		// Throws NullPointerException when mediaType is null, exactly as in writeObject.
		parcel.writeInt(this.mediaType.getValue());
		parcel.writeString(this.mpaaRating);
		parcel.writeString(this.mpaaRatingReason);
		parcel.writeString(this.name);
		parcel.writeString(this.network);
		parcel.writeByteArray(this.networkLogoImageBytes);
		parcel.writeString(this.networkLogoImageUrl);
		parcel.writeString(this.originalAirDate);
		parcel.writeString(this.playbackUrl);
		parcel.writeString(this.playerScreenUrl);
		parcel.writeSerializable(this.priority);
		parcel.writeString(this.releaseType);

		// Each release type is reduced to four values: ad type, aspect ratio, language and release
		// type, in that constructor order.
		List<ParcelableStreamReleaseType> localStreamReleaseType = new ArrayList<>();
		if (this.releaseTypes != null) {
			for (StreamReleaseType streamReleaseType : this.releaseTypes) {
				localStreamReleaseType.add(new ParcelableStreamReleaseType(streamReleaseType.getAdType(), streamReleaseType.getAspectRatio(), streamReleaseType.getLanguage(), streamReleaseType.getReleaseType()));
			}
		}
		parcel.writeList(localStreamReleaseType);
		parcel.writeSerializable(this.releaseTypesCount);
		parcel.writeString(this.releaseYear);

		parcel.writeByte((byte) (this.restartEnabled ? 1 : 0));
		parcel.writeByte((byte) (this.requiresAuth ? 1 : 0));
		parcel.writeByte((byte) (this.requiresAuthLive ? 1 : 0));
		parcel.writeByte((byte) (this.requiresMVPDAuth ? 1 : 0));

		parcel.writeString(this.restartId);
		parcel.writeString(this.sameAs);
		parcel.writeString(this.seasonNumber);
		parcel.writeString(this.secondaryTitle);
		parcel.writeString(this.seriesName);
		parcel.writeString(this.seriesScreenUrl);
		parcel.writeString(this.seriesType);
		parcel.writeString(this.showCode);
		parcel.writeSerializable(this.showNetworkBug);
		parcel.writeSerializable(this.showTvRatingOverlay);
		parcel.writeString(this.siteSection);
		parcel.writeString(this.sportTag);
		parcel.writeSerializable(this.startDate);
		parcel.writeString(this.stationID);
		parcel.writeList(this.streamTypes);
		parcel.writeList(this.streamCapabilities);
		parcel.writeList(this.subRatings);
		parcel.writeString(this.subTitle);
		parcel.writeByte((byte) (this.timeShiftedLiveRestart ? 1 : 0));
		parcel.writeString(this.timeZone);
		parcel.writeString(this.title);
		parcel.writeString(this.tmsId);
		// writeParcelable records the class name, so the reader can rebuild the concrete tracking
		// object or get null back.
		parcel.writeParcelable(this.trackingData, argFlags);
		parcel.writeString(this.upNextUrl);
		parcel.writeString(this.videoType);
		parcel.writeByte((byte) (this.yoSpaceSDKFailed ? 1 : 0));
		parcel.writeByte((byte) (this.drmRequired ? 1 : 0));
		parcel.writeString(this.drmLicenseUrl);
		parcel.writeString(this.gamStreamId);
		parcel.writeByte((byte) (this.isImaStream ? 1 : 0));
		parcel.writeByte((byte) (this.retryAllowed ? 1 : 0));
		parcel.writeSerializable(this.exitEventStreamSlateDuration);
		parcel.writeByte((byte) (this.isPIPMode ? 1 : 0));
		parcel.writeString(this.currentRes);
		parcel.writeString(this.playerGeneratedUserAgent);
		parcel.writeByte((byte) (this.shouldShowPHMControls ? 1 : 0));
		parcel.writeByte((byte) (this.isLiveDVRMode ? 1 : 0));
		parcel.writeByte((byte) (this.isFromConsumableContentUseCase ? 1 : 0));
		parcel.writeByte((byte) (this.doNotShowPlayerControls ? 1 : 0));
		parcel.writeByte((byte) (this.shouldInitializeYoSpace ? 1 : 0));
		parcel.writeString(this.partner);
		parcel.writeByte((byte) (this.shouldEnablePhysicalPlaybackControls ? 1 : 0));
		parcel.writeString(this.assetAltId);
	}

	/**
	 * Reached only through CREATOR. It reads each value in writeToParcel's order, using the same
	 * primitive forms and the class loader of the type that writeToParcel produced for each list
	 * or nested object. additionalFields stays null, and customStreamDimensions and images get
	 * fresh HashMaps.
	 */
	private ParcelableStreamMedia(Parcel argIn) {
		this._id = argIn.readString();
		// readArrayList returns a raw ArrayList; its elements are the ParcelableStreamActor copies
		// made when writing.
		this.actors = argIn.readArrayList(ParcelableStreamActor.class.getClassLoader());
		this.additionalFields = null;
		this.approved = (Boolean) argIn.readSerializable();
		// Turns the 1 or 0 byte back into a boolean; any byte other than 1 reads as false.
		this.audioOnly = argIn.readByte() == 1;
		this.autoPlayStill = argIn.readParcelable(ParcelableStreamAutoPlayStill.class.getClassLoader());
		this.autoPlayVideo = argIn.readParcelable(ParcelableStreamAutoPlayVideo.class.getClassLoader());
		this.available = (Date) argIn.readSerializable();
		this.bookmarkSeconds = argIn.readLong();
		this.callSign = argIn.readString();
		this.capabilities = argIn.readArrayList(String.class.getClassLoader());
		this.castKeyArtImageUrl = argIn.readString();
		this.categoryTags = argIn.readArrayList(String.class.getClassLoader());
		this.cdn = argIn.readString();
		this.chapters = argIn.readArrayList(ParcelableStreamChapter.class.getClassLoader());
		this.contentAdType = argIn.readString();
		this.contentPlatform = argIn.readString();
		this.contentPosition = argIn.readLong();
		this.contentRating = argIn.readString();
		this.contentSku = argIn.readArrayList(String.class.getClassLoader());
		this.contentSkuResolved = argIn.readArrayList(ParcelableStreamContentSkuResolved.class.getClassLoader());
		this.creditCuePoint = argIn.readLong();
		this.curtainRiser = (ParcelableStreamCurtainRiser) argIn.readSerializable();
		this.customSiteSection = argIn.readString();
		// Reading into a new HashMap keeps the field's HashMap type, which readObject's cast and
		// the @NonNull contract rely on.
		Map<String, String> localCustomStreamDimensions = new HashMap<>();
		argIn.readMap(localCustomStreamDimensions, String.class.getClassLoader());
		this.customStreamDimensions = localCustomStreamDimensions;
		this.dateCreated = (Date) argIn.readSerializable();
		this.dateModified = (Date) argIn.readSerializable();
		this.datePublished = argIn.readString();
		this.description = argIn.readString();
		this.displayBrand = argIn.readString();
		this.displaySeasonAndEpisodeCounts = argIn.readByte() == 1;
		this.documentReleases = argIn.readArrayList(ParcelableStreamDocumentRelease.class.getClassLoader());
		this.duration = argIn.readString();
		this.durationInSeconds = argIn.readLong();
		this.endDate = (Date) argIn.readSerializable();
		this.episodeNumber = argIn.readString();
		this.eventShowType = argIn.readString();
		this.exitEventStreamAssets = argIn.readArrayList(String.class.getClassLoader());
		this.externalId = argIn.readString();
		this.expires = (Date) argIn.readSerializable();
		this.favoritableItems = argIn.readArrayList(ParcelableStreamFavoritableItem.class.getClassLoader());
		this.format = argIn.readString();
		this.fullEpisodeCount = (Integer) argIn.readSerializable();
		this.genres = argIn.readArrayList(String.class.getClassLoader());
		this.guid = argIn.readString();
		this.headline = argIn.readString();
		this.id = argIn.readString();
		Map<String, StreamImage> localImages = new HashMap<>();
		argIn.readMap(localImages, ParcelableStreamImage.class.getClassLoader());
		this.images = localImages;
		// Pairs with writeValue on the write side, so a null written there comes back as null.
		this.isAdsLessGranular = (Boolean) argIn.readValue(Boolean.class.getClassLoader());
		this.isEntitled = (Boolean) argIn.readSerializable();
		this.isLiveNow = argIn.readByte() == 1;
		this.isLiveOnPreferredStation = (Boolean) argIn.readSerializable();
		this.isLiveRestart = argIn.readByte() == 1;
		this.isPrimetime = (Boolean) argIn.readSerializable();
		this.isScrubbingEnabled = argIn.readByte() == 1;
		this.isSeriesDetailAvailable = argIn.readByte() == 1;
		this.isSlate = argIn.readByte() == 1;
		this.isStale = argIn.readByte() == 1;
		this.isRetry = argIn.readByte() == 1;
		this.isVodAvailable = (Boolean) argIn.readSerializable();
		// createByteArray returns null when writeByteArray was given null, so an absent image
		// stays absent.
		this.keyArtImageBytes = argIn.createByteArray();
		this.keyArtImageUrl = argIn.readString();
		this.linkPlatformUrl = argIn.readString();
		this.livePlayerScreenUrl = argIn.readString();
		// Rebuilds the enum from the int that getValue produced on the write side.
		this.mediaType = StreamMedia.MediaType.valueOf(argIn.readInt());
		this.mpaaRating = argIn.readString();
		this.mpaaRatingReason = argIn.readString();
		this.name = argIn.readString();
		this.network = argIn.readString();
		this.networkLogoImageBytes = argIn.createByteArray();
		this.networkLogoImageUrl = argIn.readString();
		this.originalAirDate = argIn.readString();
		this.playbackUrl = argIn.readString();
		this.playerScreenUrl = argIn.readString();
		this.priority = (Integer) argIn.readSerializable();
		this.releaseType = argIn.readString();
		this.releaseTypes = argIn.readArrayList(ParcelableStreamReleaseType.class.getClassLoader());
		this.releaseTypesCount = (Integer) argIn.readSerializable();
		this.releaseYear = argIn.readString();
		this.restartEnabled = argIn.readByte() == 1;
		this.requiresAuth = argIn.readByte() == 1;
		this.requiresAuthLive = argIn.readByte() == 1;
		this.requiresMVPDAuth = argIn.readByte() == 1;
		this.restartId = argIn.readString();
		this.sameAs = argIn.readString();
		this.seasonNumber = argIn.readString();
		this.secondaryTitle = argIn.readString();
		this.seriesName = argIn.readString();
		this.seriesScreenUrl = argIn.readString();
		this.seriesType = argIn.readString();
		this.showCode = argIn.readString();
		this.showNetworkBug = (Boolean) argIn.readSerializable();
		this.showTvRatingOverlay = (Boolean) argIn.readSerializable();
		this.siteSection = argIn.readString();
		this.sportTag = argIn.readString();
		this.startDate = (Date) argIn.readSerializable();
		this.stationID = argIn.readString();
		this.streamTypes = argIn.readArrayList(String.class.getClassLoader());
		this.streamCapabilities = argIn.readArrayList(String.class.getClassLoader());
		this.subRatings = argIn.readArrayList(String.class.getClassLoader());
		this.subTitle = argIn.readString();
		this.timeShiftedLiveRestart = argIn.readByte() == 1;
		this.timeZone = argIn.readString();
		this.title = argIn.readString();
		this.tmsId = argIn.readString();
		this.trackingData = argIn.readParcelable(ParcelableStreamProperties.class.getClassLoader());
		this.upNextUrl = argIn.readString();
		this.videoType = argIn.readString();
		this.yoSpaceSDKFailed = argIn.readByte() == 1;
		this.drmRequired = argIn.readByte() == 1;
		this.drmLicenseUrl = argIn.readString();
		this.gamStreamId = argIn.readString();
		this.isImaStream = argIn.readByte() == 1;
		this.retryAllowed = argIn.readByte() == 1;
		this.exitEventStreamSlateDuration = (Integer) argIn.readSerializable();
		this.isPIPMode = argIn.readByte() == 1;
		this.currentRes = argIn.readString();
		this.playerGeneratedUserAgent = argIn.readString();
		this.shouldShowPHMControls = argIn.readByte() == 1;
		this.isLiveDVRMode = argIn.readByte() == 1;
		this.isFromConsumableContentUseCase = argIn.readByte() == 1;
		this.doNotShowPlayerControls = argIn.readByte() == 1;
		this.shouldInitializeYoSpace = argIn.readByte() == 1;
		this.partner = argIn.readString();
		this.shouldEnablePhysicalPlaybackControls = argIn.readByte() == 1;
		this.assetAltId = argIn.readString();
	}

	/**
	 * Builder.build calls this constructor. Most arguments are assigned to their fields by
	 * reference. A few values are produced here instead: cdn and contentPlatform come from the
	 * tracking properties, customStreamDimensions is filled from argCustom, and the
	 * YoSpace-failure flag and DRM fields get fixed starting values. argCustom must not be null.
	 */
	public ParcelableStreamMedia(String argMediaId,
								 List<StreamActor> argActors,
								 Map<String, Object> argAdditionalFields,
								 Boolean argApproved,
								 boolean argAudioOnly,
								 StreamAutoPlayStill argAutoPlayStill,
								 StreamAutoPlayVideo argAutoPlayVideo,
								 Date argAvailable,
								 long argBookmarkSeconds,
								 String argCallSign,
								 List<String> argCapabilities,
								 String argCastKeyArtImageUrl,
								 List<String> argCategoryTags,
								 List<StreamChapter> argChapters,
								 String argContentAdType,
								 long argContentPosition,
								 String argContentRating,
								 List<String> argContentSku,
								 List<StreamContentSkuResolved> argContentSkuResolved,
								 long argCreditCuePoint,
								 String currentRes,
								 StreamCurtainRiser argCurtainRiser,
								 String argCustomSiteSection,
								 Map<String, String> argCustom,
								 Date argDateCreated,
								 Date argDateModified,
								 String argDatePublished,
								 String argDescription,
								 String argDisplayBrand,
								 boolean displaySeasonAndEpisodeCounts,
								 List<StreamDocumentRelease> argDocumentReleases,
								 String argDuration,
								 long argDurationInSeconds,
								 Date argEndDate,
								 String argEpisodeNumber,
								 String argEventShowType,
								 List<String> argExitEventStreamAssets,
								 String argExternalId,
								 Date argExpires,
								 List<StreamFavoritableItem> argFavoritableItems,
								 String argFormat,
								 Integer argFullEpisodeCount,
								 List<String> argGenres,
								 String argGuid,
								 String argHeadline,
								 @NonNull String argId,
								 Map<String, StreamImage> argImages,
								 Boolean argIsAdsLessGranular,
								 Boolean argIsEntitled,
								 boolean argIsLiveNow,
								 Boolean argIsLiveOnPreferredStation,
								 boolean argIsLiveRestart,
								 Boolean argIsPrimetime,
								 boolean argIsScrubbingEnabled,
								 boolean argIsSeriesDetailAvailable,
								 boolean argIsSlate,
								 boolean argIsStale,
								 boolean argIsRetry,
								 Boolean argIsVodAvailable,
								 boolean argPIPMode,
								 byte[] argKeyArtImageBytes,
								 String argKeyArtImageUrl,
								 String argLinkPlatformUrl,
								 String argLivePlayerScreenUrl,
								 StreamMedia.MediaType mediaType,
								 String argMpaaRating,
								 String argMpaaRatingReason,
								 String argName,
								 String argNetwork,
								 byte[] argNetworkLogoImageBytes,
								 String argNetworkLogoImageUrl,
								 String argOriginalAirDate,
								 String argPlaybackUrl,
								 String argPlayerScreenUrl,
								 String argPlayerGeneratedUserAgent,
								 Integer argPriority,
								 String argReleaseType,
								 List<StreamReleaseType> argReleaseTypes,
								 Integer argReleaseTypesCount,
								 String argReleaseYear,
								 boolean argRestartEnabled,
								 boolean argRequiresAuth,
								 boolean argRequiresAuthLive,
								 boolean argRequiresMVPDAuth,
								 String argRestartId,
								 String argSameAs,
								 String argSeasonNumber,
								 String argSecondaryTitle,
								 String argSeriesName,
								 String argSeriesScreenUrl,
								 String argSeriesType,
								 String argShowCode,
								 Boolean argShowNetworkBug,
								 Boolean argShowTvRatingOverlay,
								 String argSiteSection,
								 String argSportTag,
								 Date argStartDate,
								 String argStationID,
								 List<String> argStreamTypes,
								 List<String> streamCapabilities,
								 List<String> argSubRatings,
								 String argSubTitle,
								 boolean timeShiftedLiveRestart,
								 String argTimeZone,
								 String argTitle,
								 String argTmsId,
								 ParcelableStreamTrackingData argParcelableTrackingData,
								 String argUpNextUrl,
								 String argVideoType,
								 String gamStreamId,
								 boolean isImaStream,
								 boolean retryAllowed,
								 Integer exitEventStreamSlateDuration,
								 boolean shouldShowPHMControls,
								 boolean isFromConsumableContentUseCase,
								 boolean isLiveDVRMode,
								 boolean doNotShowPlayerControls,
								 boolean shouldInitializeYoSpace,
								 String partner,
								 boolean shouldEnablePhysicalPlaybackControls,
								 String assetAltId) {
		super();

		// Walks trackingData, then its properties, then getCDN, and stops with null at the first
		// missing link. For example, trackingData present but getProperties() returning null gives
		// a null cdn.
		String cdnTemp = (argParcelableTrackingData != null && argParcelableTrackingData.getProperties() != null && argParcelableTrackingData.getProperties().getCDN() != null) ? argParcelableTrackingData.getProperties().getCDN() : null;
		// Same walk as for cdn, but through getMuxSubPropertyId, whose value becomes
		// contentPlatform.
		String platformTemp = (argParcelableTrackingData != null && argParcelableTrackingData.getProperties() != null && argParcelableTrackingData.getProperties().getMuxSubPropertyId() != null) ? argParcelableTrackingData.getProperties().getMuxSubPropertyId() : null;

		this._id = argMediaId;
		this.actors = argActors;
		this.additionalFields = argAdditionalFields;
		this.approved = argApproved;
		this.audioOnly = argAudioOnly;
		this.autoPlayStill = argAutoPlayStill;
		this.autoPlayVideo = argAutoPlayVideo;
		this.available = argAvailable;
		this.bookmarkSeconds = argBookmarkSeconds;
		this.callSign = argCallSign;
		this.capabilities = argCapabilities;
		this.castKeyArtImageUrl = argCastKeyArtImageUrl;
		this.categoryTags = argCategoryTags;
		this.cdn = cdnTemp;
		this.chapters = argChapters;
		this.contentAdType = argContentAdType;
		this.contentPlatform = platformTemp;
		this.contentPosition = argContentPosition;
		this.contentRating = argContentRating;
		this.contentSku = argContentSku;
		this.contentSkuResolved = argContentSkuResolved;
		this.creditCuePoint = argCreditCuePoint;
		this.currentRes = currentRes;
		this.curtainRiser = argCurtainRiser;
		this.customSiteSection = argCustomSiteSection;
		// Copies the entries into this object's own HashMap, so later changes to argCustom, such
		// as further Builder calls, do not reach it. A null argCustom makes putAll throw
		// NullPointerException.
		this.customStreamDimensions.putAll(argCustom);
		this.dateCreated = argDateCreated;
		this.dateModified = argDateModified;
		this.datePublished = argDatePublished;
		this.description = argDescription;
		this.displayBrand = argDisplayBrand;
		this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
		this.documentReleases = argDocumentReleases;
		this.duration = argDuration;
		this.durationInSeconds = argDurationInSeconds;
		this.endDate = argEndDate;
		this.episodeNumber = argEpisodeNumber;
		this.eventShowType = argEventShowType;
		this.exitEventStreamAssets = argExitEventStreamAssets;
		this.externalId = argExternalId;
		this.expires = argExpires;
		this.favoritableItems = argFavoritableItems;
		this.format = argFormat;
		this.fullEpisodeCount = argFullEpisodeCount;
		this.genres = argGenres;
		this.guid = argGuid;
		this.headline = argHeadline;
		this.id = argId;
		this.images = argImages;
		this.isAdsLessGranular = argIsAdsLessGranular;
		this.isEntitled = argIsEntitled;
		this.isLiveNow = argIsLiveNow;
		this.isLiveOnPreferredStation = argIsLiveOnPreferredStation;
		this.isLiveRestart = argIsLiveRestart;
		this.isPrimetime = argIsPrimetime;
		this.isScrubbingEnabled = argIsScrubbingEnabled;
		this.isSeriesDetailAvailable = argIsSeriesDetailAvailable;
		this.isSlate = argIsSlate;
		this.isStale = argIsStale;
		this.isRetry = false;
		this.isVodAvailable = argIsVodAvailable;
		this.isPIPMode = argPIPMode;
		this.keyArtImageBytes = argKeyArtImageBytes;
		this.keyArtImageUrl = argKeyArtImageUrl;
		this.linkPlatformUrl = argLinkPlatformUrl;
		this.livePlayerScreenUrl = argLivePlayerScreenUrl;
		this.mediaType = mediaType;
		this.mpaaRating = argMpaaRating;
		this.mpaaRatingReason = argMpaaRatingReason;
		this.name = argName;
		this.network = argNetwork;
		this.networkLogoImageBytes = argNetworkLogoImageBytes;
		this.networkLogoImageUrl = argNetworkLogoImageUrl;
		this.originalAirDate = argOriginalAirDate;
		this.playbackUrl = argPlaybackUrl;
		this.playerScreenUrl = argPlayerScreenUrl;
		this.playerGeneratedUserAgent = argPlayerGeneratedUserAgent;
		this.priority = argPriority;
		this.releaseType = argReleaseType;
		this.releaseTypes = argReleaseTypes;
		this.releaseTypesCount = argReleaseTypesCount;
		this.releaseYear = argReleaseYear;
		this.restartEnabled = argRestartEnabled;
		this.requiresAuth = argRequiresAuth;
		this.requiresAuthLive = argRequiresAuthLive;
		this.requiresMVPDAuth = argRequiresMVPDAuth;
		this.restartId = argRestartId;
		this.sameAs = argSameAs;
		this.seasonNumber = argSeasonNumber;
		this.secondaryTitle = argSecondaryTitle;
		this.seriesName = argSeriesName;
		this.seriesScreenUrl = argSeriesScreenUrl;
		this.seriesType = argSeriesType;
		this.showCode = argShowCode;
		this.showNetworkBug = argShowNetworkBug;
		this.showTvRatingOverlay = argShowTvRatingOverlay;
		this.siteSection = argSiteSection;
		this.sportTag = argSportTag;
		this.startDate = argStartDate;
		this.stationID = argStationID;
		this.streamTypes = argStreamTypes;
		this.streamCapabilities = streamCapabilities;
		this.subRatings = argSubRatings;
		this.subTitle = argSubTitle;
		this.timeShiftedLiveRestart = timeShiftedLiveRestart;
		this.timeZone = argTimeZone;
		this.title = argTitle;
		this.tmsId = argTmsId;
		this.trackingData = argParcelableTrackingData;
		this.upNextUrl = argUpNextUrl;
		this.videoType = argVideoType;
		// A new object starts with the YoSpace failure flag cleared and no DRM requirement or
		// licence URL. These are set later through setYoSpaceSDKFailed, setDRMRequired and
		// setDRMLicense.
		this.yoSpaceSDKFailed = false;
		this.drmRequired = false;
		this.drmLicenseUrl = null;
		this.gamStreamId = gamStreamId;
		this.isImaStream = isImaStream;
		this.retryAllowed = retryAllowed;
		this.exitEventStreamSlateDuration = exitEventStreamSlateDuration;
		this.shouldShowPHMControls = shouldShowPHMControls;
		this.isLiveDVRMode = isLiveDVRMode;
		this.isFromConsumableContentUseCase = isFromConsumableContentUseCase;
		this.doNotShowPlayerControls = doNotShowPlayerControls;
		this.shouldInitializeYoSpace = shouldInitializeYoSpace;
		this.partner = partner;
		this.shouldEnablePhysicalPlaybackControls = shouldEnablePhysicalPlaybackControls;
		this.assetAltId = assetAltId;
	}

	/**
	 * Copies a StreamMedia through its getters. Derived values such as cdn and contentPlatform are
	 * frozen as the source reports them rather than recomputed. Lists, other maps and byte arrays
	 * are shared with the source, while customStreamDimensions gets its own HashMap. A null source
	 * throws IllegalArgumentException.
	 */
	public ParcelableStreamMedia(StreamMedia argValues) throws IllegalArgumentException {
		super();
		if (argValues != null) {
			this._id = argValues.get_Id();
			this.actors = argValues.getActors();
			this.additionalFields = argValues.getAdditionalFields();
			this.approved = argValues.getApproved();
			this.audioOnly = argValues.getIsAudioOnly();
			this.autoPlayStill = argValues.getAutoPlayStill();
			this.autoPlayVideo = argValues.getAutoPlayVideo();
			this.available = argValues.getAvailable();
			this.bookmarkSeconds = argValues.getBookmarkSeconds();
			this.callSign = argValues.getCallSign();
			this.capabilities = argValues.getCapabilities();
			this.castKeyArtImageUrl = argValues.getCastKeyArtImageUrl();
			this.categoryTags = argValues.getCategoryTags();
			this.cdn = argValues.getCdn();
			this.chapters = argValues.getChapters();
			this.contentAdType = argValues.getContentAdType();
			this.contentPlatform = argValues.getContentPlatform();
			this.contentPosition = argValues.getContentPosition();
			this.contentRating = argValues.getContentRating();
			this.contentSku = argValues.getContentSku();
			this.contentSkuResolved = argValues.getContentSkuResolved();
			// getCreditCuePoint returns a Long that is unboxed here, as is getDurationInSeconds
			// below, so a source returning null for either throws NullPointerException.
			this.creditCuePoint = argValues.getCreditCuePoint();
			this.currentRes = argValues.getCurrentRes();
			this.curtainRiser = argValues.getCurtainRiser();
			this.customSiteSection = argValues.getCustomSiteSection();
			// Entries are copied, so the source's map and this one change independently
			// afterwards.
			this.customStreamDimensions.putAll(argValues.getCustomStreamDimensions());
			this.dateCreated = argValues.getDateCreated();
			this.dateModified = argValues.getDateModified();
			this.datePublished = argValues.getDatePublished();
			this.description = argValues.getDescription();
			this.displayBrand = argValues.getDisplayBrand();
			this.displaySeasonAndEpisodeCounts = argValues.getDisplaySeasonAndEpisodeCounts();
			this.documentReleases = argValues.getDocumentReleases();
			this.duration = argValues.getDuration();
			this.durationInSeconds = argValues.getDurationInSeconds();
			this.endDate = argValues.getEndDate();
			this.episodeNumber = argValues.getEpisodeNumber();
			this.eventShowType = argValues.getEventShowType();
			this.exitEventStreamAssets = argValues.getExitEventStreamAssets();
			this.externalId = argValues.getExternalId();
			this.expires = argValues.getExpires();
			this.favoritableItems = argValues.getFavoritableItems();
			this.format = argValues.getFormat();
			this.fullEpisodeCount = argValues.getFullEpisodeCount();
			this.genres = argValues.getGenres();
			this.guid = argValues.getGuid();
			this.headline = argValues.getHeadline();
			this.id = argValues.getId();
			this.images = argValues.getImages();
			this.isAdsLessGranular = argValues.getIsAdsLessGranular();
			this.isEntitled = argValues.getIsEntitled();
			this.isLiveNow = argValues.getIsLiveNow();
			this.isLiveOnPreferredStation = argValues.getIsLiveOnPreferredStation();
			this.isLiveRestart = argValues.getIsLiveRestart();
			this.isPrimetime = argValues.getIsPrimetime();
			this.isScrubbingEnabled = argValues.getIsScrubbingEnabled();
			this.isSeriesDetailAvailable = argValues.getIsSeriesDetailAvailable();
			this.isSlate = argValues.getIsSlate();
			this.isStale = argValues.getIsStale();
			this.isRetry = argValues.getIsRetry();
			this.isVodAvailable = argValues.getIsVodAvailable();
			this.isPIPMode = argValues.getIsPIPMode();
			this.keyArtImageBytes = argValues.getKeyArtImageBytes();
			this.keyArtImageUrl = argValues.getKeyArtImageUrl();
			this.linkPlatformUrl = argValues.getLinkPlatformUrl();
			this.livePlayerScreenUrl = argValues.getLivePlayerScreenUrl();
			this.mediaType = argValues.getMediaType();
			this.mpaaRating = argValues.getMpaaRating();
			this.mpaaRatingReason = argValues.getMpaaRatingReason();
			this.name = argValues.getName();
			this.network = argValues.getNetwork();
			this.networkLogoImageBytes = argValues.getNetworkLogoImageBytes();
			this.networkLogoImageUrl = argValues.getNetworkLogoImageUrl();
			this.originalAirDate = argValues.getOriginalAirDate();
			this.playbackUrl = argValues.getPlaybackUrl();
			this.playerScreenUrl = argValues.getPlayerScreenUrl();
			this.playerGeneratedUserAgent = argValues.getPlayerGeneratedUserAgent();
			this.priority = argValues.getPriority();
			this.releaseType = argValues.getReleaseType();
			this.releaseTypes = argValues.getReleaseTypes();
			this.releaseTypesCount = argValues.getReleaseTypesCount();
			this.releaseYear = argValues.getReleaseYear();
			this.restartEnabled = argValues.getRestartEnabled();
			this.requiresAuth = argValues.getRequiresAuth();
			this.requiresAuthLive = argValues.getRequiresAuthLive();
			this.requiresMVPDAuth = argValues.getRequiresMVPDAuth();
			this.restartId = argValues.getRestartId();
			this.sameAs = argValues.getSameAs();
			this.seasonNumber = argValues.getSeasonNumber();
			this.secondaryTitle = argValues.getSecondaryTitle();
			this.seriesName = argValues.getSeriesName();
			this.seriesScreenUrl = argValues.getSeriesScreenUrl();
			this.seriesType = argValues.getSeriesType();
			this.showCode = argValues.getShowCode();
			this.showNetworkBug = argValues.getShowNetworkBug();
			this.showTvRatingOverlay = argValues.getShowTvRatingOverlay();
			this.siteSection = argValues.getSiteSection();
			this.sportTag = argValues.getSportTag();
			this.startDate = argValues.getStartDate();
			this.stationID = argValues.getStationID();
			this.streamTypes = argValues.getStreamTypes();
			this.streamCapabilities = argValues.getStreamCapabilities();
			this.subRatings = argValues.getSubRatings();
			this.subTitle = argValues.getSubTitle();
			this.timeShiftedLiveRestart = argValues.getTimeShiftedLiveRestart();
			this.timeZone = argValues.getTimeZone();
			this.title = argValues.getTitle();
			this.tmsId = argValues.getTmsId();
			// Wraps the source's tracking data only when it exists; a null one leaves the field
			// null.
			this.trackingData = (argValues.getTrackingData() != null) ? new ParcelableStreamTrackingData(argValues.getTrackingData()) : null;
			this.upNextUrl = argValues.getUpNextUrl();
			this.videoType = argValues.getVideoType();
			this.yoSpaceSDKFailed = argValues.getYoSpaceSDKFailed();
			this.drmRequired = argValues.getDRMRequired();
			this.drmLicenseUrl = argValues.getDRMLicense();
			this.gamStreamId = argValues.getGamStreamId();
			this.isImaStream = argValues.isImaStream();
			this.retryAllowed = argValues.getRetryAllowed();
			this.exitEventStreamSlateDuration = argValues.getExitEventStreamSlateDuration();
			this.shouldShowPHMControls = argValues.getShouldShowPHMControls();
			this.isLiveDVRMode = argValues.getIsLiveDVRMode();
			this.isFromConsumableContentUseCase = argValues.getIsFromConsumableContentUseCase();
			this.doNotShowPlayerControls = argValues.getDoNotShowPlayerControls();
			this.shouldInitializeYoSpace = argValues.getShouldInitializeYoSpace();
			this.partner = argValues.getPartner();
			this.shouldEnablePhysicalPlaybackControls = argValues.getShouldEnablePhysicalPlaybackControls();
			this.assetAltId = argValues.getAssetAltId();
		} else {
			// Rejects a null source after super() and before any field is assigned.
			throw new IllegalArgumentException("StreamMedia argument cannot be NULL");
		}
	}

	/**
	 * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag is
	 * never reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Collects values in its own fields and hands them to the all-arguments constructor in build.
	 * Most setters return the Builder for chaining, but some return void and must be called as
	 * separate statements. Start from a media type and video id for a new item, or from an
	 * existing StreamMedia to change a few values.
	 */
	public static class Builder {
		private StreamMedia.MediaType mediaType;
		private String _id;
		private String id;
		private List<StreamActor> actors;
		private Map<String, Object> additionalFields;
		private Boolean approved;
		private boolean audioOnly;
		private StreamAutoPlayStill autoPlayStill;
		private StreamAutoPlayVideo autoPlayVideo;
		private Date available;
		private long bookmarkSeconds;
		private String callSign;
		private List<String> capabilities;
		private String castKeyArtImageUrl;
		private List<String> categoryTags;
		private String cdn;
		private List<StreamChapter> chapters;
		private String contentAdType;
		private String contentPlatform;
		private boolean liveDVR;
		private long contentPosition;
		private String contentRating;
		private List<String> contentSku;
		private List<StreamContentSkuResolved> contentSkuResolved;
		private long creditCuePoint;
		private String currentRes;
		private StreamCurtainRiser curtainRiser;
		private String customSiteSection;
		@NonNull
		private Map<String, String> customStreamDimensions = new HashMap<>();
		private Date dateCreated;
		private Date dateModified;
		private String datePublished;
		private String description;
		private String displayBrand;
		private boolean displaySeasonAndEpisodeCounts;
		private List<StreamDocumentRelease> documentReleases;
		private String duration;
		private long durationInSeconds;
		private Date endDate;
		private String episodeNumber;
		private String eventShowType;
		private List<String> exitEventStreamAssets;
		private String externalId;
		private Date expires;
		private List<StreamFavoritableItem> favoritableItems;
		private String format;
		private Integer fullEpisodeCount;
		private List<String> genres;
		private String guid;
		private String headline;
		private Map<String, StreamImage> images;
		private Boolean isAdsLessGranular;
		private Boolean isEntitled;
		private boolean isLiveNow;
		private Boolean isLiveOnPreferredStation;
		private boolean isLiveRestart;
		private Boolean isPrimetime;
		private boolean isScrubbingEnabled;
		private boolean isSeriesDetailAvailable;
		private boolean isSlate;
		private boolean isStale;
		private boolean isRetry;
		private Boolean isVodAvailable;
		private boolean isPIPMode;
		private byte[] keyArtImageBytes;
		private String keyArtImageUrl;
		private String linkPlatformUrl;
		private String livePlayerScreenUrl;
		private String mpaaRating;
		private String mpaaRatingReason;
		private String name;
		private String network;
		private byte[] networkLogoImageBytes;
		private String networkLogoImageUrl;
		private String originalAirDate;
		private String playbackUrl;
		private String playerScreenUrl;
		private String playerGeneratedUserAgent;
		private Integer priority;
		private String releaseType;
		private List<StreamReleaseType> releaseTypes;
		private Integer releaseTypesCount;
		private String releaseYear;
		private boolean restartEnabled;
		private boolean requiresAuth;
		private boolean requiresAuthLive;
		private boolean requiresMVPDAuth;
		private String restartId;
		private String sameAs;
		private String seasonNumber;
		private String secondaryTitle;
		private String seriesName;
		private String seriesScreenUrl;
		private String seriesType;
		private String showCode;
		private Boolean showNetworkBug;
		private Boolean showTvRatingOverlay;
		private String siteSection;
		private String sportTag;
		private Date startDate;
		private String stationID;
		private List<String> streamTypes;
		private List<String> streamCapabilities;

		private List<String> subRatings;
		private String subTitle;
		private boolean timeShiftedLiveRestart;
		private String timeZone;
		private String title;
		private String tmsId;
		private ParcelableStreamTrackingData trackingData;
		private String upNextUrl;
		private String videoType;
		private boolean yoSpaceSDKFailed;
		private boolean drmRequired;
		String drmLicense;
		private boolean isImaStream;
		private String gamStreamId;
		private boolean retryAllowed;
		private Integer exitEventStreamSlateDuration;
		private boolean shouldShowPHMControls;
		private boolean isFromConsumableContentUseCase;
		private boolean isLiveDVRMode;
		private boolean doNotShowPlayerControls;
		private String partner;
		private boolean shouldEnablePhysicalPlaybackControls;
		private String assetAltId;
		private boolean shouldInitializeYoSpace;

		/**
		 * Each call creates a new object. The arguments must follow the constructor's parameter
		 * order exactly, and many neighbours share a type, so a swap compiles and misplaces values
		 * silently. Lists and arrays are passed by reference, so objects built from one Builder
		 * share them.
		 */
		public ParcelableStreamMedia build() {
			return new ParcelableStreamMedia(this._id,
					this.actors,
					this.additionalFields,
					this.approved,
					this.audioOnly,
					this.autoPlayStill,
					this.autoPlayVideo,
					this.available,
					this.bookmarkSeconds,
					this.callSign,
					this.capabilities,
					this.castKeyArtImageUrl,
					this.categoryTags,
					this.chapters,
					this.contentAdType,
					this.contentPosition,
					this.contentRating,
					this.contentSku,
					this.contentSkuResolved,
					this.creditCuePoint,
					this.currentRes,
					this.curtainRiser,
					this.customSiteSection,
					this.customStreamDimensions,
					this.dateCreated,
					this.dateModified,
					this.datePublished,
					this.description,
					this.displayBrand,
					this.displaySeasonAndEpisodeCounts,
					this.documentReleases,
					this.duration,
					this.durationInSeconds,
					this.endDate,
					this.episodeNumber,
					this.eventShowType,
					this.exitEventStreamAssets,
					this.externalId,
					this.expires,
					this.favoritableItems,
					this.format,
					this.fullEpisodeCount,
					this.genres,
					this.guid,
					this.headline,
					this.id,
					this.images,
					this.isAdsLessGranular,
					this.isEntitled,
					this.isLiveNow,
					this.isLiveOnPreferredStation,
					this.isLiveRestart,
					this.isPrimetime,
					this.isScrubbingEnabled,
					this.isSeriesDetailAvailable,
					this.isSlate,
					this.isStale,
					this.isRetry,
					this.isVodAvailable,
					this.isPIPMode,
					this.keyArtImageBytes,
					this.keyArtImageUrl,
					this.linkPlatformUrl,
					this.livePlayerScreenUrl,
					this.mediaType,
					this.mpaaRating,
					this.mpaaRatingReason,
					this.name,
					this.network,
					this.networkLogoImageBytes,
					this.networkLogoImageUrl,
					this.originalAirDate,
					this.playbackUrl,
					this.playerScreenUrl,
					this.playerGeneratedUserAgent,
					this.priority,
					this.releaseType,
					this.releaseTypes,
					this.releaseTypesCount,
					this.releaseYear,
					this.restartEnabled,
					this.requiresAuth,
					this.requiresAuthLive,
					this.requiresMVPDAuth,
					this.restartId,
					this.sameAs,
					this.seasonNumber,
					this.secondaryTitle,
					this.seriesName,
					this.seriesScreenUrl,
					this.seriesType,
					this.showCode,
					this.showNetworkBug,
					this.showTvRatingOverlay,
					this.siteSection,
					this.sportTag,
					this.startDate,
					this.stationID,
					this.streamTypes,
					this.streamCapabilities,
					this.subRatings,
					this.subTitle,
					this.timeShiftedLiveRestart,
					this.timeZone,
					this.title,
					this.tmsId,
					this.trackingData,
					this.upNextUrl,
					this.videoType,
					this.gamStreamId,
					this.isImaStream,
					this.retryAllowed,
					this.exitEventStreamSlateDuration,
					this.shouldShowPHMControls,
					this.isFromConsumableContentUseCase,
					this.isLiveDVRMode,
					this.doNotShowPlayerControls,
					this.shouldInitializeYoSpace,
					this.partner,
					this.shouldEnablePhysicalPlaybackControls,
					this.assetAltId);
		}

		/**
		 * Writes the same field as setIsAdsLessGranular, but returns the Builder so it can sit
		 * inside a chain.
		 */
		public Builder setAHBAdTickLessGranular(Boolean ahbAdTickLessGranular) {
			this.isAdsLessGranular = ahbAdTickLessGranular;
			return this;
		}

		public Builder setActors(List<StreamActor> actors) {
			this.actors = actors;
			return this;
		}

		public Builder setAdditionalFields(Map<String, Object> additionalFields) {
			this.additionalFields = additionalFields;
			return this;
		}

		/**
		 * Returns void, so it cannot be chained. The Boolean may be null, which both serializers
		 * keep apart from false.
		 */
		public void setApproved(Boolean approved) {
			this.approved = approved;
		}

		public Builder setAssetAltId(String assetAltId) {
			this.assetAltId = assetAltId;
			return this;
		}

		public void setAutoPlayStill(StreamAutoPlayStill argAutoPlayStill) {
			this.autoPlayStill = argAutoPlayStill;
		}

		public void setAutoPlayVideo(StreamAutoPlayVideo argResource) {
			this.autoPlayVideo = argResource;
		}

		public void setAvailable(Date available) {
			this.available = available;
		}

		/**
		 * No range check here. A negative value reaches the built object unchanged.
		 */
		public Builder setBookmarkSeconds(long bookmarkSeconds) {
			this.bookmarkSeconds = bookmarkSeconds;
			return this;
		}

		public Builder setCallSign(String argCallSign) {
			this.callSign = argCallSign;
			return this;
		}

		public Builder setCapabilities(List<String> capabilities) {
			this.capabilities = capabilities;
			return this;
		}

		public Builder setCastKeyArtImageUrl(String value) {
			this.castKeyArtImageUrl = value;
			return this;
		}

		public void setCategoryTags(List<String> argCategoryTags) {
			this.categoryTags = argCategoryTags;
		}

		public Builder setCdn(String cdn) {
			this.cdn = cdn;
			return this;
		}

		public void setChapters(List<StreamChapter> streamChapters) {
			this.chapters = streamChapters;
		}

		public Builder setContentAdType(String contentAdType) {
			this.contentAdType = contentAdType;
			return this;
		}

		public Builder setContentPlatform(String contentPlatform) {
			this.contentPlatform = contentPlatform;
			return this;
		}

		/**
		 * Stored without the non-negative check that setContentPosition applies on a built object.
		 * A negative value passes through build unchanged.
		 */
		public Builder setContentPosition(long contentPosition) {
			this.contentPosition = contentPosition;
			return this;
		}

		public Builder setContentRating(String contentRating) {
			this.contentRating = contentRating;
			return this;
		}

		public void setContentSku(List<String> contentSku) {
			this.contentSku = contentSku;
		}

		public void setContentSkuResolved(List<StreamContentSkuResolved> contentSkuResolved) {
			this.contentSkuResolved = contentSkuResolved;
		}

		public Builder setCreditCuePoint(long creditCuePoint) {
			this.creditCuePoint = creditCuePoint;
			return this;
		}

		public void setCurrentRes(String currentRes) {
			this.currentRes = currentRes;

		}

		/**
		 * A non-null curtain riser also overwrites networkLogoImageUrl and keyArtImageUrl with its
		 * own URLs. To keep a different URL, call setKeyArtImageUrl or setNetworkLogoImageUrl
		 * after this. A null riser clears only curtainRiser and leaves both URLs as they were.
		 */
		public Builder setCurtainRiser(StreamCurtainRiser curtainRiser) {
			if (curtainRiser != null) {
				this.networkLogoImageUrl = curtainRiser.getNetworkLogoImageUrl();
				this.keyArtImageUrl = curtainRiser.getKeyArtImageUrl();
			}
			this.curtainRiser = curtainRiser;
			return this;
		}

		/**
		 * Ignores the empty string but stores null. After setCustomSiteSection("x") and then
		 * setCustomSiteSection(""), the value is still "x"; passing null instead clears it.
		 */
		public Builder setCustomSiteSection(String customSiteSection) {
			if (!Objects.equals(customSiteSection, "")) {
				this.customSiteSection = customSiteSection;
			}
			return this;
		}

		/**
		 * Merges like the media's own setter. Existing keys are overwritten, others are kept, and
		 * a null map throws NullPointerException.
		 */
		public Builder setCustomStreamDimensions(@NonNull Map<String, String> path) {
			this.customStreamDimensions.putAll(path);
			return this;
		}

		public void setDateCreated(Date dateCreated) {
			this.dateCreated = dateCreated;
		}

		public void setDateModified(Date dateModified) {
			this.dateModified = dateModified;
		}

		public Builder setDatePublished(String datePublished) {
			this.datePublished = datePublished;
			return this;
		}

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public void setDisplayBrand(String displayBrand) {
			this.displayBrand = displayBrand;
		}

		public Builder setDisplaySeasonAndEpisodeCounts(boolean displaySeasonAndEpisodeCounts) {
			this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
			return this;
		}

		public Builder setDoNotShowPlayerControls(boolean doNotShowPlayerControls) {
			this.doNotShowPlayerControls = doNotShowPlayerControls;
			return this;
		}

		public Builder setDocumentReleases(List<StreamDocumentRelease> documentReleases) {
			this.documentReleases = documentReleases;
			return this;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		/**
		 * Takes a primitive, so unlike the media's setter it cannot receive null.
		 */
		public Builder setDurationInSeconds(long durationInSeconds) {
			this.durationInSeconds = durationInSeconds;
			return this;
		}

		public Builder setEndDate(Date endDate) {
			this.endDate = endDate;
			return this;
		}

		public Builder setEpisodeNumber(String episodeNumber) {
			this.episodeNumber = episodeNumber;
			return this;
		}

		public Builder setEventShowType(String eventShowType) {
			this.eventShowType = eventShowType;
			return this;
		}

		public Builder setExitEventStreamAssets(List<String> exitEventStreamAssets) {
			this.exitEventStreamAssets = exitEventStreamAssets;
			return this;
		}

		public Builder setExitEventStreamSlateDuration(Integer exitEventStreamSlateDuration) {
			this.exitEventStreamSlateDuration = exitEventStreamSlateDuration;
			return this;
		}

		public void setExpires(Date expires) {
			this.expires = expires;
		}

		public void setFavoritableItems(List<StreamFavoritableItem> argFavoritableItems) {
			this.favoritableItems = argFavoritableItems;
		}

		public void setFormat(String argFormat) {
			this.format = argFormat;
		}

		public void setFullEpisodeCount(Integer fullEpisodeCount) {
			this.fullEpisodeCount = fullEpisodeCount;
		}

		public Builder setGamStreamId(String gamStreamId) {
			this.gamStreamId = gamStreamId;
			return this;
		}

		public Builder setGenres(List<String> genres) {
			this.genres = genres;
			return this;
		}

		public void setGuid(String value) {
			this.guid = value;
		}

		public void setHeadline(String headline) {
			this.headline = headline;
		}

		/**
		 * Replaces the id given to the two-argument constructor; id is what getId, getVideoId and
		 * hashCode use.
		 */
		public Builder setId(String value) {
			this.id = value;
			return this;
		}

		public Builder setImages(Map<String, StreamImage> images) {
			this.images = images;
			return this;
		}

		/**
		 * Same field as setAHBAdTickLessGranular, but this one does not return the Builder.
		 */
		public void setIsAdsLessGranular(Boolean ahbAdTickLessGranular) {
			this.isAdsLessGranular = ahbAdTickLessGranular;
		}

		public Builder setIsAudioOnly(boolean isAudioOnly) {
			this.audioOnly = isAudioOnly;
			return this;
		}

		public void setIsEntitled(Boolean isEntitled) {
			this.isEntitled = isEntitled;
		}

		public Builder setIsFromConsumableContentUseCase(boolean isFromConsumableContentUseCase) {
			this.isFromConsumableContentUseCase = isFromConsumableContentUseCase;
			return this;
		}

		public Builder setIsImaStream(boolean isImaStream) {
			this.isImaStream = isImaStream;
			return this;
		}

		public Builder setIsLiveNow(boolean isLiveNow) {
			this.isLiveNow = isLiveNow;
			return this;
		}

		public void setIsLiveOnPreferredStation(Boolean isLiveOnPreferredStation) {
			this.isLiveOnPreferredStation = isLiveOnPreferredStation;
		}

		public void setIsLiveRestart(boolean isLiveRestart) {
			this.isLiveRestart = isLiveRestart;
		}

		/**
		 * Unboxes into a primitive field, so a null argument throws NullPointerException.
		 */
		public void setIsPIPMode(Boolean argPIPMode) {
			this.isPIPMode = argPIPMode;
		}

		public void setIsPrimetime(Boolean isPrimetime) {
			this.isPrimetime = isPrimetime;
		}

		public Builder setIsRetry(boolean isRetry) {
			this.isRetry = isRetry;
			return this;
		}

		public Builder setIsScrubbingEnabled(boolean isScrubbingEnabled) {
			this.isScrubbingEnabled = isScrubbingEnabled;
			return this;
		}

		public Builder setIsSeriesDetailAvailable(boolean isSeriesDetailAvailable) {
			this.isSeriesDetailAvailable = isSeriesDetailAvailable;
			return this;
		}

		public Builder setIsSlate(boolean isSlate) {
			this.isSlate = isSlate;
			return this;
		}

		public Builder setIsStale(boolean isStale) {
			this.isStale = isStale;
			return this;
		}

		public void setIsVodAvailable(Boolean isVodAvailable) {
			this.isVodAvailable = isVodAvailable;
		}

		/**
		 * Keeps the caller's array. Later changes to it show up in every object built afterwards.
		 */
		public Builder setKeyArtImageBytes(byte[] keyArtImageBytes) {
			this.keyArtImageBytes = keyArtImageBytes;
			return this;
		}

		/**
		 * A later setCurtainRiser with a non-null riser overwrites this value.
		 */
		public Builder setKeyArtImageUrl(String keyArtImageUrl) {
			this.keyArtImageUrl = keyArtImageUrl;
			return this;
		}

		public Builder setLinkPlatformUrl(String value) {
			this.linkPlatformUrl = value;
			return this;
		}

		/**
		 * Sets isLiveDVRMode, the value build passes on to the media.
		 */
		public Builder setLiveDVRMode(boolean isLiveDVRMode) {
			this.isLiveDVRMode = isLiveDVRMode;
			return this;
		}

		public Builder setLivePlayerScreenUrl(String argValue) {
			this.livePlayerScreenUrl = argValue;
			return this;
		}

		/**
		 * Needed by both binary writers on the built object. A missing media type makes
		 * writeToParcel and writeObject throw.
		 */
		public Builder setMediaType(@NonNull StreamMedia.MediaType mediaType) {
			this.mediaType = mediaType;
			return this;
		}

		public Builder setMpaaRating(String mpaaRating) {
			this.mpaaRating = mpaaRating;
			return this;
		}

		public Builder setMpaaRatingReason(String mpaaRatingReason) {
			this.mpaaRatingReason = mpaaRatingReason;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setNetwork(String network) {
			this.network = network;
			return this;
		}

		public Builder setNetworkLogoImageBytes(byte[] networkLogoImageBytes) {
			this.networkLogoImageBytes = networkLogoImageBytes;
			return this;
		}

		public Builder setNetworkLogoImageUrl(String networkLogoImageUrl) {
			this.networkLogoImageUrl = networkLogoImageUrl;
			return this;
		}

		public Builder setOriginalAirDate(String originalAirDate) {
			this.originalAirDate = originalAirDate;
			return this;
		}

		public Builder setPartner(String partner) {
			this.partner = partner;
			return this;
		}

		public Builder setPlaybackUrl(String playbackUrl) {
			this.playbackUrl = playbackUrl;
			return this;
		}

		public Builder setPlayerGeneratedUserAgent(String value) {
			this.playerGeneratedUserAgent = value;
			return this;
		}

		public Builder setPlayerScreenUrl(String playerScreenUrl) {
			this.playerScreenUrl = playerScreenUrl;
			return this;
		}

		public void setPriority(Integer priority) {
			this.priority = priority;
		}

		public Builder setReleaseType(String releaseType) {
			this.releaseType = releaseType;
			return this;
		}

		public void setReleaseTypes(List<StreamReleaseType> releaseTypes) {
			this.releaseTypes = releaseTypes;
		}

		public void setReleaseTypesCount(Integer releaseTypesCount) {
			this.releaseTypesCount = releaseTypesCount;
		}

		public Builder setReleaseYear(String releaseYear) {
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

		public Builder setRestartEnabled(boolean restartEnabled) {
			this.restartEnabled = restartEnabled;
			return this;
		}

		public Builder setRestartId(String restartId) {
			this.restartId = restartId;
			return this;
		}

		public Builder setRetryAllowed(boolean retryAllowed) {
			this.retryAllowed = retryAllowed;
			return this;
		}

		public void setSameAs(String sameAs) {
			this.sameAs = sameAs;
		}

		public Builder setSeasonNumber(String seasonNumber) {
			this.seasonNumber = seasonNumber;
			return this;
		}

		public Builder setSecondaryTitle(String secondaryTitle) {
			this.secondaryTitle = secondaryTitle;
			return this;
		}

		public Builder setSeriesName(String seriesName) {
			this.seriesName = seriesName;
			return this;
		}

		public Builder setSeriesScreenUrl(String seriesScreenUrl) {
			this.seriesScreenUrl = seriesScreenUrl;
			return this;
		}

		public Builder setSeriesType(String seriesType) {
			this.seriesType = seriesType;
			return this;
		}

		public Builder setShouldEnablePhysicalPlaybackControls(boolean shouldEnablePhysicalPlaybackControls) {
			this.shouldEnablePhysicalPlaybackControls = shouldEnablePhysicalPlaybackControls;
			return this;
		}

		public Builder setShouldInitializeYoSpace(boolean shouldInitializeYoSpace) {
			this.shouldInitializeYoSpace = shouldInitializeYoSpace;
			return this;
		}

		public Builder setShouldShowPHMControls(boolean shouldShowPHMControls) {
			this.shouldShowPHMControls = shouldShowPHMControls;
			return this;
		}

		public Builder setShowCode(String showCode) {
			this.showCode = showCode;
			return this;
		}

		public void setShowNetworkBug(Boolean showNetworkBug) {
			this.showNetworkBug = showNetworkBug;
		}

		public void setShowTvRatingOverlay(Boolean showTvRatingOverlay) {
			this.showTvRatingOverlay = showTvRatingOverlay;
		}

		public void setSiteSection(String siteSection) {
			this.siteSection = siteSection;
		}

		public Builder setSportTag(String sportTag) {
			this.sportTag = sportTag;
			return this;
		}

		public Builder setStartDate(Date startDate) {
			this.startDate = startDate;
			return this;
		}

		public Builder setStationID(String stationID) {
			this.stationID = stationID;
			return this;
		}

		public Builder setStreamCapabilities(List<String> streamCapabilities) {
			this.streamCapabilities = streamCapabilities;
			return this;
		}

		public void setStreamTypes(List<String> streamTypes) {
			this.streamTypes = streamTypes;
		}

		public Builder setSubRatings(List<String> subRatings) {
			this.subRatings = subRatings;
			return this;
		}

		public Builder setSubTitle(String subTitle) {
			this.subTitle = subTitle;
			return this;
		}

		public Builder setTimeShiftedLiveRestart(boolean timeShiftedLiveRestart) {
			this.timeShiftedLiveRestart = timeShiftedLiveRestart;
			return this;
		}

		public void setTimeZone(String timeZone) {
			this.timeZone = timeZone;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTmsId(String tmsId) {
			this.tmsId = tmsId;
			return this;
		}

		/**
		 * Wraps the data in a new ParcelableStreamTrackingData, the type build passes on. The
		 * constructor then derives cdn and contentPlatform from it.
		 */
		public Builder setTrackingData(StreamTrackingData data) {
			this.trackingData = new ParcelableStreamTrackingData(data);
			return this;
		}

		public Builder setUpNextUrl(String value) {
			this.upNextUrl = value;
			return this;
		}

		public Builder setVideoType(String videoType) {
			this.videoType = videoType;
			return this;
		}

		/**
		 * Sets _id only; getId, getVideoId and hashCode use id, which is set through setId.
		 */
		public void set_id(String _id) {
			this._id = _id;
		}

		/**
		 * Builder constructor that copies the attributes of the given media.
		 *
		 * @param argValues
		 */
		public Builder(@NonNull StreamMedia argValues) {
			this._id = argValues.get_Id();
			this.actors = argValues.getActors();
			this.additionalFields = argValues.getAdditionalFields();
			this.approved = argValues.getApproved();
			this.audioOnly = argValues.getIsAudioOnly();
			this.autoPlayStill = argValues.getAutoPlayStill();
			this.autoPlayVideo = argValues.getAutoPlayVideo();
			this.available = argValues.getAvailable();
			this.bookmarkSeconds = argValues.getBookmarkSeconds();
			this.callSign = argValues.getCallSign();
			this.castKeyArtImageUrl = argValues.getCastKeyArtImageUrl();
			this.categoryTags = argValues.getCategoryTags();
			this.chapters = argValues.getChapters();
			this.contentAdType = argValues.getContentAdType();
			this.contentPosition = argValues.getContentPosition();
			this.contentRating = argValues.getContentRating();
			this.contentSku = argValues.getContentSku();
			this.contentSkuResolved = argValues.getContentSkuResolved();
			this.creditCuePoint = argValues.getCreditCuePoint();
			this.currentRes = argValues.getCurrentRes();
			this.curtainRiser = argValues.getCurtainRiser();
			this.customSiteSection = argValues.getCustomSiteSection();
			this.customStreamDimensions.putAll(argValues.getCustomStreamDimensions());
			this.dateCreated = argValues.getDateCreated();
			this.dateModified = argValues.getDateModified();
			this.datePublished = argValues.getDatePublished();
			this.description = argValues.getDescription();
			this.displayBrand = argValues.getDisplayBrand();
			this.displaySeasonAndEpisodeCounts = argValues.getDisplaySeasonAndEpisodeCounts();
			this.documentReleases = argValues.getDocumentReleases();
			this.duration = argValues.getDuration();
			// The source's Long may be null here; it becomes 0 instead of failing on unboxing.
			this.durationInSeconds = (argValues.getDurationInSeconds() != null) ? argValues.getDurationInSeconds() : 0;
			this.endDate = argValues.getEndDate();
			this.episodeNumber = argValues.getEpisodeNumber();
			this.eventShowType = argValues.getEventShowType();
			this.exitEventStreamAssets = argValues.getExitEventStreamAssets();
			this.externalId = argValues.getExternalId();
			this.expires = argValues.getExpires();
			this.favoritableItems = argValues.getFavoritableItems();
			this.format = argValues.getFormat();
			this.fullEpisodeCount = argValues.getFullEpisodeCount();
			this.genres = argValues.getGenres();
			this.guid = argValues.getGuid();
			this.headline = argValues.getHeadline();
			this.id = argValues.getId();
			this.images = argValues.getImages();
			this.isAdsLessGranular = argValues.getIsAdsLessGranular();
			this.isEntitled = argValues.getIsEntitled();
			// Reads the live flag through isLiveNow(), which returns the same field as
			// getIsLiveNow on this class.
			this.isLiveNow = argValues.isLiveNow();
			this.isLiveOnPreferredStation = argValues.getIsLiveOnPreferredStation();
			this.isLiveRestart = argValues.getIsLiveRestart();
			this.isPrimetime = argValues.getIsPrimetime();
			this.isScrubbingEnabled = argValues.getIsScrubbingEnabled();
			this.isSeriesDetailAvailable = argValues.getIsSeriesDetailAvailable();
			this.isSlate = argValues.getIsSlate();
			this.isStale = argValues.getIsStale();
			this.isRetry = argValues.getIsRetry();
			this.isVodAvailable = argValues.getIsVodAvailable();
			this.isPIPMode = argValues.getIsPIPMode();
			this.keyArtImageBytes = argValues.getKeyArtImageBytes();
			this.keyArtImageUrl = argValues.getKeyArtImageUrl();
			this.linkPlatformUrl = argValues.getLinkPlatformUrl();
			this.livePlayerScreenUrl = argValues.getLivePlayerScreenUrl();
			this.mediaType = argValues.getMediaType();
			this.mpaaRating = argValues.getMpaaRating();
			this.mpaaRatingReason = argValues.getMpaaRatingReason();
			this.name = argValues.getName();
			this.network = argValues.getNetwork();
			this.networkLogoImageBytes = argValues.getNetworkLogoImageBytes();
			this.networkLogoImageUrl = argValues.getNetworkLogoImageUrl();
			this.originalAirDate = argValues.getOriginalAirDate();
			this.playbackUrl = argValues.getPlaybackUrl();
			this.playerScreenUrl = argValues.getPlayerScreenUrl();
			this.playerGeneratedUserAgent = argValues.getPlayerGeneratedUserAgent();
			this.priority = argValues.getPriority();
			this.releaseType = argValues.getReleaseType();
			this.releaseTypes = argValues.getReleaseTypes();
			this.releaseTypesCount = argValues.getReleaseTypesCount();
			this.releaseYear = argValues.getReleaseYear();
			this.restartEnabled = argValues.getRestartEnabled();
			this.requiresAuth = argValues.getRequiresAuth();
			this.requiresAuthLive = argValues.getRequiresAuthLive();
			this.requiresMVPDAuth = argValues.getRequiresMVPDAuth();
			this.restartId = argValues.getRestartId();
			this.sameAs = argValues.getSameAs();
			this.seasonNumber = argValues.getSeasonNumber();
			this.secondaryTitle = argValues.getSecondaryTitle();
			this.seriesName = argValues.getSeriesName();
			this.seriesScreenUrl = argValues.getSeriesScreenUrl();
			this.seriesType = argValues.getSeriesType();
			this.showCode = argValues.getShowCode();
			this.showNetworkBug = argValues.getShowNetworkBug();
			this.showTvRatingOverlay = argValues.getShowTvRatingOverlay();
			this.siteSection = argValues.getSiteSection();
			this.sportTag = argValues.getSportTag();
			this.startDate = argValues.getStartDate();
			this.stationID = argValues.getStationID();
			this.streamTypes = argValues.getStreamTypes();
			this.streamCapabilities = argValues.getStreamCapabilities();
			this.subRatings = argValues.getSubRatings();
			this.subTitle = argValues.getSubTitle();
			this.timeShiftedLiveRestart = argValues.getTimeShiftedLiveRestart();
			this.timeZone = argValues.getTimeZone();
			this.title = argValues.getTitle();
			this.tmsId = argValues.getTmsId();
			// Wraps the source's tracking data unconditionally. The media copy constructor, by
			// contrast, keeps a null tracking object as null.
			this.trackingData = new ParcelableStreamTrackingData(argValues.getTrackingData());
			this.upNextUrl = argValues.getUpNextUrl();
			this.videoType = argValues.getVideoType();
			this.yoSpaceSDKFailed = argValues.getYoSpaceSDKFailed();
			this.drmRequired = argValues.getDRMRequired();
			this.drmLicense = argValues.getDRMLicense();
			this.isImaStream = argValues.isImaStream();
			this.gamStreamId = argValues.getGamStreamId();
			this.isImaStream = argValues.isImaStream();
			this.retryAllowed = argValues.getRetryAllowed();
			// A null slate duration becomes 0, so a media rebuilt through this Builder reports 0
			// instead of null.
			this.exitEventStreamSlateDuration = (argValues.getExitEventStreamSlateDuration() != null) ? argValues.getExitEventStreamSlateDuration() : 0;
			this.shouldShowPHMControls = argValues.getShouldShowPHMControls();
			this.isLiveDVRMode = argValues.getIsLiveDVRMode();
			this.isFromConsumableContentUseCase = argValues.getIsFromConsumableContentUseCase();
			this.doNotShowPlayerControls = argValues.getDoNotShowPlayerControls();
			this.shouldInitializeYoSpace = argValues.getShouldInitializeYoSpace();
			this.partner = argValues.getPartner();
			this.shouldEnablePhysicalPlaybackControls = argValues.getShouldEnablePhysicalPlaybackControls();
			this.assetAltId = argValues.getAssetAltId();
		}

		/**
		 * Default Builder constructor to setup required class attributes.
		 */
		public Builder(@NonNull StreamMedia.MediaType argMediaType, @NonNull String argVideoId) {
			// Only these two values are filled. Everything else keeps Java defaults (null, false
			// or 0) and an empty dimensions map until a setter changes it.
			this.mediaType = argMediaType;
			this.id = argVideoId;
		}
	}
}
