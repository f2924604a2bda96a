/*
 * Tracking payload: user id, client context, properties and a JSON form of the whole.
 */
package com.valroto.android.video.player.args;

public interface StreamTrackingData {
    public String toJson();
    public StreamContext getContext();
    public StreamProperties getProperties();
    public String getUserId();
}
