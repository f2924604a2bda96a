/*
 * Holds a playback URL and the Media describing it in public mutable fields; the no-argument
 * constructor leaves both null.
 */
package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.Media;

public class PlayerScreenResponse {

    /**
     * Its value equals the name of the url field below.
     */
    public static final String URL = "url";

    public Media mediaInfo;
    public String url;


    public PlayerScreenResponse() {}

    public PlayerScreenResponse(String url, Media mediaInfo) {
        this.url = url;
        this.mediaInfo = mediaInfo;
    }
}
