/*
 * Describes one ad inside a break, pairing read-only creative data (id, duration, MIME type, API
 * framework, companions, extensions, parameters and tracking events) with timeline positions and a
 * skippable flag that callers can set.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamAd {
    public String getAdId();
    /**
     * The five position setters store where the start, first quartile, midpoint, third quartile
     * and end fall; nothing in this contract derives them from getDuration.
     */
    public void setStartPosition(long startPosition);
    public long getStartPosition();
    public void setFirstQuartilePosition(long firstQuartilePosition);
    public long getFirstQuartilePosition();
    public void setMidPointPosition(long midPointPosition);
    public long getMidPointPosition();
    public void setThirdQuartilePosition(long thirdQuartilePosition);
    public long getThirdQuartilePosition();
    public void setEndPosition(long endPosition);
    public long getEndPosition();
    /**
     * Skippability is settable as well, so implementations hold it as mutable state alongside the
     * positions.
     */
    public void setIsSkippable(boolean isSkippable);
    public boolean getIsSkippable();
    /**
     * Duration is a boxed Double, so a null value throws NullPointerException if it is unboxed
     * without a check.
     */
    public Double getDuration();
    public String getCreative();
    public String getCreativeId();
    public String getApiFramework();
    public String getMimeType();
    public List<StreamCompanion> getCompanions();
    public List<StreamExtension> getExtensions();
    public StreamFwParameters getFwParameters();
    public StreamEvents getEvents();
}
