package com.valroto.android.video.playback.poc;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * On-demand video row; the adapter shows the episode number, labels, progress and network logo
 * only when the matching fields are set.
 */
public class Video extends MediaContent {

    @Nullable
    public String playerScreenUrl;
    @Nullable
    public String episodeNumber;
    @Nullable
    public Drawable NetworkLogo;

    public int percentWatched = 0;
    public boolean isVodAvailable = false;
}
