/*
 * Describes one ad break: start and end positions, size, time offset, end time, duration, type, a
 * position string and its ads, with getAd looking up one ad by its id.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamBreak {
    public long getEndPosition();
    public long getStartPosition();
    public double getWidth();
    public String getBreakId();
    public double getTimeOffset();
    public double getHeight();
    public String getPosition();
    public List<StreamAd> getAds();
    public StreamAd getAd(String adId);
    public double getBreakEnd();
    public double getDuration();
    public String getType();
}
