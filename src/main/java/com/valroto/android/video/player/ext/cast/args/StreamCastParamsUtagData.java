/*
 * Read-only page name, page type and platform version strings for utag data.
 */
package com.valroto.android.video.player.ext.cast.args;

public interface StreamCastParamsUtagData {

    String getPageName();

    String getPageType();

    String getPlatformVersion();

}
