/*
 * Nullable MVPD id and time-to-live that Gson fills as the daily part of TorleRio.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import androidx.annotation.Nullable;

public class Daily {
    @Nullable
    public String mvpdId;
    @Nullable
    public Long timeToLive;
}
