/*
 * Cast MediaMetadata subtype that adds one key constant and passes the media type straight to the
 * base constructor.
 */
package com.privoza.delta.videoplayer.googlecast;

import com.google.android.gms.cast.MediaMetadata;

public class CastMediaMetadata extends MediaMetadata {

    public static final String KEY_VIDEO_ID = "videoID";

    public CastMediaMetadata(int type) {
        super(type);
    }
}
