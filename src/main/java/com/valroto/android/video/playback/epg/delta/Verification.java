/*
 * Describes one verification resource for an ad: its JavaScript resource, its parameters, an API
 * framework, a browser-optional flag and tracking events. Gson maps three of these fields from
 * capitalized JSON keys. toStreamVerification converts the object, including each TrackingEvent,
 * into the player's StreamVerification.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamVerification;
import com.valroto.android.video.playback.player.args.StreamTrackingEvent;
import com.valroto.android.video.playback.player.args.StreamVerification;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Verification {
    @SerializedName("VerificationParameters")
    public String verificationParameters;
    @SerializedName("JavaScriptResource")
    public String javaScriptResource;
    @SerializedName("TrackingEvents")
    public List<TrackingEvent> trackingEvents;
    /**
     * This is a primitive, so it stays false when the no-argument constructor is used and nothing
     * sets it.
     */
    public boolean browserOptional;
    public String apiFramework;

    public Verification(boolean browserOptional, String apiFramework, String javaScriptResource, List<TrackingEvent> trackingEvents, String verificationParameters) {
        this.browserOptional = browserOptional;
        this.apiFramework = apiFramework;
        this.javaScriptResource = javaScriptResource;
        this.trackingEvents = trackingEvents;
        this.verificationParameters = verificationParameters;
    }

    public Verification() {
    }

    /**
     * A null trackingEvents list becomes an empty list; otherwise each event is converted in
     * order, so three events yield three StreamTrackingEvents. The arguments follow the
     * constructor's parameter order, not the order the fields are declared in.
     */
    public StreamVerification toStreamVerification() {
        List<StreamTrackingEvent> streamTrackingEvents = new ArrayList<>();
        if (trackingEvents != null) {
            for (TrackingEvent trackingEvent : trackingEvents) {
                streamTrackingEvents.add(trackingEvent.toStreamTrackingEvent());
            }
        }
        return new ParcelableStreamVerification(browserOptional, apiFramework, javaScriptResource, streamTrackingEvents, verificationParameters);
    }
}
