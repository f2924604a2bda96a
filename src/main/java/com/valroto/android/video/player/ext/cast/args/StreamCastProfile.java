/*
 * Read-only profile data for a cast: access token, profile ids and whether the profile is
 * anonymous.
 */
package com.valroto.android.video.player.ext.cast.args;

public interface StreamCastProfile {

    String getAccessToken();

    String getLastAnonymousProfileId();

    String getLastKnownProfileId();

    boolean getProfileAnonymous();

    String getProfileId();

}
