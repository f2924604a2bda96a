/*
 * Getters for cast settings: mode, video id, release URL, caption choice and style, auth, restart
 * and image. It also covers platform, listing, ad id and measurement values.
 */
package com.valroto.android.video.playback.player.ext.cast.args;

import com.valroto.android.video.playback.player.ext.cast.CastCaptionStyle;

public interface StreamCastConfig {

    String getMode();

    String getVideoId();

    String getReleaseURL();

    String getCaptionLang();

    String getCaptionIndex();

    CastCaptionStyle getCaptionStyle();

    StreamCastAuth getCastAuth();

    boolean getRestart();

    String getImage();

    String getSourcePlatform();

    String getListingId();

    String getRestartPlayerScreenUrl();

    /**
     * Implementations that do not override this report cross-device play as enabled.
     */
    default boolean getVideoCrossDevicePlay() {
        return true;
    };

    /**
     * Returns the fixed string android unless an implementation overrides it.
     */
    default String videoCastSourcePlatform() {
        return "android";
    };

    boolean getNielsenOptOut();

    String getSiteSection();

    String getGoogleAdvertisingId();
}
