package com.valroto.android.video.playback.player.args;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Represents images that may be shown based on a StreamMedia object's storage partitions.
 */
public interface StreamFilmStrip {
    /**
     * Gets the end time of the current StreamMedia's FilmStrip.
     * @return end time of the current StreamMedia's FilmStrip.
     */
    Long getEndTime();

    /**
     * Gets the <i>optimal</i> FilmStrip image height in pixels.
     * @return the <i>optimal</i> FilmStrip image height in pixels.
     */
    Integer getHeight();

    /**
     * Gets the image count in this StreamFilmStrip.
     * @return the image count in this StreamFilmStrip.
     */
    Integer getImageCount();

    /**
     * Gets the start time of the current StreamMedia's FilmStrip.
     * @return the start time of the current StreamMedia's FilmStrip.
     */
    Long getStartTime();

    /**
     * Returns the URL of the thumbnail image at the specified offset.
     * @param time offset from which to draw an image from
     * @return URL of the thumbnail image at the specified offset.
     */
    String getThumbNailAtTime(int time);

    /**
     * Returns the thumbnail at the specified offset.
     * @param time offset from which to draw an image from
     * @return thumbnail at the specified offset.
     */
    Bitmap getThumbNailBitmap(int time);

    /**
     * Returns the thumbnails associated with the currently playing StreamMedia object
     * @return thumbnails associated with the currently playing StreamMedia object
     */
    List<String> getThumbNails();

    /**
     * Gets the <i>optimal</i> FilmStrip image width in pixels.
     * @return the <i>optimal</i> FilmStrip image width in pixels.
     */
    Integer getWidth();

    /**
     * Generate the JSON representation of this FilmStrip object
     * @return JSON representation of this FilmStrip object
     */
    String toJson();
}
