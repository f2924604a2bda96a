/*
 * Read-only profile ids, an anonymous flag and an access token.
 */
package com.valroto.android.video.playback.player.ext.cast.args;

public interface StreamCastProfile {

    String getProfileId();

    boolean getProfileAnonymous();

    String getLastKnownProfileId();

    String getLastAnonymousProfileId();

    String getAccessToken();
}
