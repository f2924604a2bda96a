package com.valroto.android.video.player.args;

/**
 * A chapter of the media; start and end times are boxed Doubles and may be null.
 */
public interface StreamChapter {
    public Double getEndTime();
    public Double getStartTime();
    public String getType();
}
