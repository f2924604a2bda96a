/*
 * Per-ad metadata: actual and SCTE durations as nullable Integers, plus the ad start time in UTC
 * as a string.
 */
package com.valroto.android.video.player.args;

public interface StreamAdListMetum {
    public Integer getActualAdDuration();
    public Integer getScteAdDuration();
    public String getAdStartTimeUtc();
}
