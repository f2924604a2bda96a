/*
 * Gson-filled settings for a dynamic rating display: two display times in seconds, fade-in and
 * fade-out durations, an aspect ratio limit and an image. Fields absent from the JSON keep 0, 0.0
 * or null.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class PlayerDynamicRating {
    /**
     * The JSON keys "displayInSeconds_start" and "displayInSeconds_mid" fill the two display
     * fields, and "image" fills ratingImage.
     */
    @SerializedName("displayInSeconds_start")
    private int displayRatingInSecondsStart;
    private int fadeInSeconds;
    private int fadeOutSeconds;
    private float aspectRatioSDMax;
    @SerializedName("image")
    private String ratingImage;
    @SerializedName("displayInSeconds_mid")
    private int displayRatingInSecondsMid;

    public float getAspectRatioSDMax() {
        return aspectRatioSDMax;
    }

    public int getDisplayRatingInSecondsMid() {
        return displayRatingInSecondsMid;
    }

    public int getDisplayRatingInSecondsStart() {
        return displayRatingInSecondsStart;
    }

    public int getFadeInSeconds() {
        return fadeInSeconds;
    }

    public int getFadeOutSeconds() {
        return fadeOutSeconds;
    }

    public String getRatingImage() {
        return ratingImage;
    }
}
