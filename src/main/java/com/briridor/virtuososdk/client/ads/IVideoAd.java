package com.briridor.virtuososdk.client.ads;

import android.content.ContentValues;

import java.util.List;

/**
 * One VAST video ad stored for an asset.
 */
public interface IVideoAd {

    /**
     * One creative of a video ad, with its downloaded media file.
     */
    interface IVideoAdCreative {

        String getCreativeId();

        /**
         * @return duration in seconds.
         */
        double getDuration();

        /**
         * @return seconds after which the creative may be skipped.
         */
        double getSkipTimeOffset();

        boolean isSkippable();

        String getContentType();

        int getWidth();

        int getHeight();

        /**
         * @return local path of the downloaded media file.
         */
        String getFilePath();
    }

    /**
     * @return true for a linear (in-stream) ad.
     */
    boolean isLinear();

    List<IVideoAdCreative> getCreatives();

    /**
     * @return the values stored for the ad in the database.
     */
    ContentValues getContentValues();
}
