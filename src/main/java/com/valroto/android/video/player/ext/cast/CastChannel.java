package com.valroto.android.video.player.ext.cast;

import com.google.gson.annotations.SerializedName;

/**
 * Custom Cast message namespaces. The Cast SDK requires the urn:x-cast: prefix, and sender and
 * receiver must use identical strings.
 */
public class CastChannel {
    public static final String TOSENDER = "urn:x-cast:com.FNG.toSender";
    public static final String TORECEIVER = "urn:x-cast:com.FNG.toReceiver";
    public static final String MEDIASTART = "urn:x-cast:com.FNG.mediaStart";
    public static final String MEDIACOMPLETE = "urn:x-cast:com.FNG.mediaComplete";
    public static final String ERROR = "urn:x-cast:com.FNG.errorAnnounce";

    /**
     * Gson writes the SerializedName value, not the constant name. For example, start is sent as
     * playRelease, so editing an annotation changes the wire value.
     */
    public enum MessageType {
        @SerializedName("setFontBackgroundColor")
        captionFontBackgroundColor,
        @SerializedName("setFontColor")
        captionFontColor,
        @SerializedName("setFontEdge")
        captionFontEdge,
        @SerializedName("setFontFamily")
        captionFontFamily,
        @SerializedName("setFontSize")
        captionFontSize,
        @SerializedName("setCurrentCaptions")
        captionsToggle,
        @SerializedName("playRelease")
        start,
        @SerializedName("stop")
        stop,
    }
}
