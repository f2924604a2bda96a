/*
 * Gives one ad's actual and SCTE durations and its UTC start time.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamAdListMetum
{
    Integer getActualAdDuration();

    String  getAdStartTimeUtc();

    Integer getScteAdDuration();
}
