/*
 * Read-only page name, page type and platform version for utag data.
 */
package com.valroto.android.video.playback.player.ext.cast.args;

public interface StreamCastParamsUtagData {

    String getPageName();

    String getPageType();

    String getPlatformVersion();
}
