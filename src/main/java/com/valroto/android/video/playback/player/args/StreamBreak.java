/*
 * Describes an ad break: its ads, listed or fetched by id, its timing in double and long forms,
 * and its type, size and position.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamBreak
{
    StreamAd getAd(String adId);

    List<StreamAd> getAds();

    double    getBreakEnd();

    String  getBreakId();

    double    getDuration();

    long getEndPosition();

    long getStartPosition();

    double getTimeOffset();

    String getType();

    double getWidth();

    double getHeight();

    String getPosition();
}
