package com.valroto.android.video.playback.poc.delta.configuration;

import androidx.annotation.Nullable;

/**
 * Same shape as Daily, for the one-time preview pass.
 */
public class OneTime {
    @Nullable
    public String mvpdId;
    @Nullable
    public Long timeToLive;
}
