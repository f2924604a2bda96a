/*
 * Describes a single ad within a break: identifiers, creative and media details, size,
 * skippability, event tracking, companions, extensions and FW parameters.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamAd
{
    String  getAdId();

    String  getApiFramework();

    String  getCreative();

    Double  getDuration();

    String  getCreativeId();

    Integer getHeight();

    boolean getIsSkippable();

    long getEndPosition();

    long getStartPosition();

    long getFirstQuartile();

    long getThirdQuartile();

    long getMidPoint();

    /**
     * Positions and quartile marks are writable as well as readable, so implementations keep
     * mutable state that callers can set after creation.
     */
    void setEndPosition(long position);

    void setStartPosition(long position);

    void setFirstQuartile(long position);

    void setThirdQuartile(long position);

    void setMidPoint(long position);

    String  getMimeType();

    Integer getWidth();

    StreamEvents getEvents();

    List<StreamCompanion> getCompanions();

    List<StreamExtension> getExtensions();

    StreamFwParameters getFwParameters();
}
