/*
 * A program-guide entry: media content plus player URLs, optional start and end times, a network
 * logo, a media source, watch progress and a live flag.
 */
package com.valroto.android.video.playback.poc;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.util.Date;

public class EPGListing extends MediaContent {

    @Nullable
    public String livePlayerScreenUrl;
    @Nullable
    public String playerScreenUrl;
    @Nullable
    public Date startDate;
    @Nullable
    public Date endDate;
    @Nullable
    public Drawable NetworkLogo;

    @Nullable
    public EpgMediaSource mediaSource;

    public int percentWatched = 0;
    public boolean isLive = false;
}
