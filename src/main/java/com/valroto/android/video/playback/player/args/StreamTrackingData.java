package com.valroto.android.video.playback.player.args;

/**
 * Represents StreamMedia metadata used for monitoring and metrics.
 */
@SuppressWarnings("unused")
public interface StreamTrackingData {

    /**
     * Client context and stream properties used for tracking.
     */
    StreamContext getContext();

    StreamProperties getProperties();

    /**
     * Id of the viewer in tracking data.
     */
    String getUserId();

    /**
     * Returns a string representation of a stream tracker
     * @return A string representation of a stream tracker
     */
    String toJson();
}
