/*
 * Holds one cast request as final fields: the constructor stores its twenty arguments as given,
 * with no checks or copies, and each getter returns its field unchanged, so referenced objects
 * such as params and auth are shared with the caller.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.playback.player.ext.cast.CastChannel;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;

/**
 * The older form of a cast request, kept for hosts that still hand one to
 * DefaultCastPlaybackLoader, which turns it into a {@link CastConfigKt}. It only carries values;
 * every field is given to the constructor and may be null.
 */
public class CastConfig {
    private final CastChannel.MessageType messageType;
    private final String releaseURL;
    private final String videoID;
    private final String listingID;
    /**
     * Params and auth are kept by reference; changes made through the caller's object show up
     * through getParams and getAuth.
     */
    private final StreamCastParams params;
    private final StreamCastAuth auth;
    private final String image;
    private final String mode;
    private final String captionLang;
    /**
     * The caption index is kept as a String and never parsed here, so any numeric check falls to
     * the reader.
     */
    private final String captionIndex;
    private final CastCaptionStyle captionStyle;
    private final String sourcePlatform;
    private final String siteSection;
    private final String googleAdvertisingId;
    private final String videoCastSourcePlatform;
    /**
     * The four Boolean fields are boxed, so each has a third state, null, for a value that was not
     * given.
     */
    private final Boolean nielsenOptOut;
    private final Boolean restart;
    private final Boolean videoCrossDevicePlay;
    private final String restartPlayerScreenUrl;
    private final Boolean openDebugMenuStatus;

    /**
     * Arguments are stored in declaration order; many neighbouring parameters are Strings, so two
     * swapped values still compile and would land in the wrong fields silently.
     */
    public CastConfig(CastChannel.MessageType messageType,
                      String releaseURL,
                      String videoID,
                      String listingID,
                      StreamCastParams params,
                      StreamCastAuth auth,
                      String image,
                      String mode,
                      String captionLang,
                      String captionIndex,
                      CastCaptionStyle captionStyle,
                      String sourcePlatform,
                      String siteSection,
                      String googleAdvertisingId,
                      String videoCastSourcePlatform,
                      Boolean nielsenOptOut,
                      Boolean restart,
                      Boolean videoCrossDevicePlay,
                      String restartPlayerScreenUrl,
                      Boolean openDebugMenuStatus) {
        this.messageType = messageType;
        this.releaseURL = releaseURL;
        this.videoID = videoID;
        this.listingID = listingID;
        this.params = params;
        this.auth = auth;
        this.image = image;
        this.mode = mode;
        this.captionLang = captionLang;
        this.captionIndex = captionIndex;
        this.captionStyle = captionStyle;
        this.sourcePlatform = sourcePlatform;
        this.siteSection = siteSection;
        this.googleAdvertisingId = googleAdvertisingId;
        this.videoCastSourcePlatform = videoCastSourcePlatform;
        this.nielsenOptOut = nielsenOptOut;
        this.restart = restart;
        this.videoCrossDevicePlay = videoCrossDevicePlay;
        this.restartPlayerScreenUrl = restartPlayerScreenUrl;
        this.openDebugMenuStatus = openDebugMenuStatus;
    }

    /**
     * Every getter returns the stored field directly, so a null passed to the constructor comes
     * back as null.
     */
    public CastChannel.MessageType getMessageType() {
        return messageType;
    }

    public String getReleaseURL() {
        return releaseURL;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getListingID() {
        return listingID;
    }

    public StreamCastParams getParams() {
        return params;
    }

    public StreamCastAuth getAuth() {
        return auth;
    }

    public String getImage() {
        return image;
    }

    public String getMode() {
        return mode;
    }

    public String getCaptionLang() {
        return captionLang;
    }

    public String getCaptionIndex() {
        return captionIndex;
    }

    public CastCaptionStyle getCaptionStyle() {
        return captionStyle;
    }

    public String getSourcePlatform() {
        return sourcePlatform;
    }

    public String getSiteSection() {
        return siteSection;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public String getVideoCastSourcePlatform() {
        return videoCastSourcePlatform;
    }

    /**
     * Unboxing this result into a boolean throws when it is null; compare with Boolean.TRUE to
     * treat null as false.
     */
    public Boolean getNielsenOptOut() {
        return nielsenOptOut;
    }

    /**
     * Same boxed rule as getNielsenOptOut: a null restart must be checked before it is used as a
     * boolean.
     */
    public Boolean getRestart() {
        return restart;
    }

    public Boolean getVideoCrossDevicePlay() {
        return videoCrossDevicePlay;
    }

    /**
     * Returned as stored; nothing ties this url to getRestart, so a url may be present while
     * restart is null or false.
     */
    public String getRestartPlayerScreenUrl() {
        return restartPlayerScreenUrl;
    }

    /**
     * Boxed like the other flags, so callers handle null here too.
     */
    public Boolean getOpenDebugMenuStatus() {
        return openDebugMenuStatus;
    }
}
