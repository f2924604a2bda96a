package com.valroto.android.video.playback.player.args;

/**
 * Represents the size of an associated image of a video stream
 */
public interface  StreamImage
{
    /**
     * Gets the full HD resolution of an image.
     * @return full HD resolution of an image.
     */
    String getFHD();

    /**
     * Gets the HD resolution of an image.
     * @return HD resolution of an image.
     */
    String getHD();

    /**
     * Gets the raw version of an image.
     * @return raw version of an image.
     */
    String getRaw();

    /**
     * Gets the SD resolution of an image.
     * @return SD resolution of an image.
     */
    String getSD();
}
