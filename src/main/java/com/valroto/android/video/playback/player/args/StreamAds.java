package com.valroto.android.video.playback.player.args;

import java.util.List;

/**
 * Represents ad breaks for the media
 */
public interface StreamAds {
    /**
     * integer representation of the number of ads
     * @return integer representation of the number of ads
     */
    int getAdSize();

    /**
     * integer representation of the ad breaks
     * @return integer representation of the number of breaks
     */
    int getBreakSize();

    /**
     * list of ad breaks
     * @return list of ad breaks
     */
    List<StreamBreak> getBreaks();

    /**
     * generate JSON representation of these StreamAds
     * @return JSON representation of these StreamAds
     */
    String toJson();

}
