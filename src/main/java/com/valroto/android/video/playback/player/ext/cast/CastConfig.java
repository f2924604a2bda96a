/*
 * Builds the JSON payload handed to the cast receiver. The constructors cover three shapes. A full
 * field list is used when deserializing. Media-based constructors derive the video id, listing and
 * mode from a StreamMedia. Message-only constructors set just the type and caption flag. toJson
 * runs a plain Gson over the whole object, and a default Gson drops null fields, so each shape
 * yields only the keys its constructor filled plus the two defaulted fields.
 */
package com.valroto.android.video.playback.player.ext.cast;

import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastParams;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class CastConfig {
    @Expose
    private String videoID;

    @Expose
    private String listingID;

    @Expose
    private StreamCastParams params;

    @Expose
    private StreamCastAuth auth;

    @Expose
    private String image;

    @Expose
    private String mode;

    @Expose
    private String captionLang;

    @Expose
    private CastCaptionStyle captionStyle;

    @Expose
    private String sourcePlatform;

    @Expose
    private String siteSection;

    @Expose
    @SerializedName("google_advertising_id")
    private String googleAdvertisingId;

    /**
     * This default, like videoCrossDevicePlay's true, stays in place for every constructor except
     * the full one, which overwrites both with its arguments, nulls included.
     */
    @Expose
    private String videoCastSourcePlatform = "android";

    @Expose
    private Boolean nielsenOptOut;

    @Expose
    @SerializedName("type")
    private CastChannel.MessageType messageType;

    @Expose
    private Boolean videoCrossDevicePlay = true;

    @Expose
    private String captionIndex;

    @Expose
    private String releaseURL;

    @Expose
    private String restartPlayerScreenUrl;

    @Expose
    private Boolean restart;

    /**
     * Takes the full field list in the order CastConfigDeserializer passes it; note that restart
     * comes before videoCrossDevicePlay in the parameters even though the fields are assigned the
     * other way round.
     */
    public CastConfig(String videoID,
                      String listingID,
                      StreamCastParams params,
                      StreamCastAuth auth,
                      String image,
                      String mode,
                      String captionLang,
                      CastCaptionStyle captionStyle,
                      String sourcePlatform,
                      String siteSection,
                      String googleAdvertisingId,
                      String videoCastSourcePlatform,
                      Boolean nielsenOptOut,
                      Boolean restart,
                      Boolean videoCrossDevicePlay) {
        this.videoID = videoID;
        this.listingID = listingID;
        this.params = params;
        this.auth = auth;
        this.image = image;
        this.mode = mode;
        this.captionLang = captionLang;
        this.captionStyle = captionStyle;
        this.sourcePlatform = sourcePlatform;
        this.siteSection = siteSection;
        this.googleAdvertisingId = googleAdvertisingId;
        this.videoCastSourcePlatform = videoCastSourcePlatform;
        this.nielsenOptOut = nielsenOptOut;
        this.videoCrossDevicePlay = videoCrossDevicePlay;
        this.restart = restart;
    }

    /**
     * Builds a minimal payload carrying only the derived videoID and the two defaults.
     */
    public CastConfig(StreamMedia media, boolean restart) {
        if (media.getMediaType().equals(StreamMedia.MediaType.Live)) {
            // A live restart gives the receiver the restart id instead of the station and listing
            // pair.
            if (restart) {
                this.videoID = media.getRestartId();
            } else {
                // Example: station "S1" and listing "L9" give the videoID "S1?epgListingId=L9".
                this.videoID = String.format("%s?epgListingId=%s", media.getStationID(), media.getId());
            }
        } else if (media.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            this.videoID = media.getId();
        }
    }

    /**
     * Builds the start-playback payload; captions is unboxed, so it has to be non-null.
     */
    public CastConfig(StreamMedia media,
                      StreamCastParams params,
                      StreamCastAuth auth,
                      Boolean captions,
                      CastCaptionStyle captionStyle,
                      String googleAdvertisingId,
                      Boolean nielsenOptOut,
                      boolean restart) {
        if (media.getMediaType().equals(StreamMedia.MediaType.Live)) {
            if (restart) {
                this.videoID = media.getRestartId();
            } else {
                this.videoID = String.format("%s?epgListingId=%s", media.getStationID(), media.getId());
            }
        } else if (media.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            this.videoID = media.getId();
        }

        // listingID is always the media id, even when videoID holds a restart id or the station
        // query.
        this.listingID = media.getId();

        // Only live playback without restart is "live"; a live restart plays as "vod", and so does
        // on-demand media.
        if (media.getMediaType().equals(StreamMedia.MediaType.Live) && !restart) {
            this.mode = "live";
        } else {
            this.mode = "vod";
        }
        StreamProperties properties = null;
        // Tracking data and its properties are optional; without them sourcePlatform and
        // siteSection stay null and are left out of the JSON.
        if(media.getTrackingData()!= null) {
            properties = media.getTrackingData().getProperties();
        }
        this.params = params;
        this.auth = auth;
        this.image = media.getCastKeyArtImageUrl();
        this.captionLang = (captions) ? "on" : "off";
        this.captionStyle = captionStyle;
        if(properties != null) {
            this.sourcePlatform = properties.getPlatform();
            this.siteSection = properties.getFreewheelSiteSection();
        }
        this.googleAdvertisingId = googleAdvertisingId;
        this.nielsenOptOut = nielsenOptOut;
        this.restart = restart;
    }

    /**
     * Builds a control message that sets only a type. For example, stop serializes with type
     * "stop" alongside the two defaulted fields.
     */
    public CastConfig(CastChannel.MessageType messageType) {
        this.messageType = messageType;
    }

    /**
     * Builds a caption toggle message: true becomes "on" and false becomes "off" in captionIndex.
     * A null flag would fail on unboxing.
     */
    public CastConfig(CastChannel.MessageType messageType, Boolean captionIndex) {
        this.messageType = messageType;
        this.captionIndex = (captionIndex) ? "on" : "off";
    }

    /**
     * Uses a new Gson on each call; enum values are written by their SerializedName and null
     * fields are skipped.
     */
    public String toJson() {
        return GsonInstrumentation.toJson(new Gson(), this);
    }

    public StreamCastParams getParams() {
        return params;
    }

    public StreamCastAuth getAuth() {
        return auth;
    }

    public String getMode() {
        return mode;
    }

    public String getSiteSection() {
        return siteSection;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public Boolean getNielsenOptOut() {
        return nielsenOptOut;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getListingID() { return listingID; }

    public Boolean getRestart() { return restart; }
}
