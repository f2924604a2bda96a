/*
 * Pairs a tracking value with an event name and converts the pair into a parcelable
 * StreamTrackingEvent.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamTrackingEvent;
import com.valroto.android.video.player.args.StreamTrackingEvent;
import com.google.gson.annotations.SerializedName;

public class TrackingEvent {

    /**
     * Gson reads and writes this field under the capitalized JSON key "Tracking", while event
     * keeps its own field name.
     */
    @SerializedName("Tracking")
    public String tracking;
    public String event;

    public TrackingEvent(String tracking, String event) {
        this.tracking = tracking;
        this.event = event;
    }

    /**
     * No-argument constructor for Gson, which leaves both fields null until the JSON fills them.
     */
    public TrackingEvent() {
    }

    public StreamTrackingEvent toStreamTrackingEvent() {
        return new ParcelableStreamTrackingEvent(tracking, event);
    }
}
