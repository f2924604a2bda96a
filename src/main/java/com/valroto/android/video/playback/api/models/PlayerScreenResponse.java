/*
 * Holds a resolved URL and its media; URL is the JSON key PlayerScreenDeserializer reads the url
 * from.
 */
package com.valroto.android.video.playback.api.models;

import com.valroto.android.video.playback.epg.delta.Media;

public class PlayerScreenResponse {
    public static final String URL = "url";

    public String url;
    public Media mediaInfo;

    public PlayerScreenResponse() {}

    public PlayerScreenResponse(String url, Media mediaInfo) {
        this.url = url;
        this.mediaInfo = mediaInfo;
    }
}
