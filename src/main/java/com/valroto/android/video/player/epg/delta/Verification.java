/*
 * Models one ad verification resource: its script, API framework, parameters and tracking events.
 * Capitalised JSON keys bind to these fields through @SerializedName. toStreamVerification
 * converts each TrackingEvent and passes everything to ParcelableStreamVerification.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamVerification;
import com.valroto.android.video.player.args.StreamTrackingEvent;
import com.valroto.android.video.player.args.StreamVerification;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Verification {
    public boolean browserOptional;
    public String apiFramework;
    @SerializedName("JavaScriptResource")
    public String javaScriptResource;
    @SerializedName("TrackingEvents")
    public List<TrackingEvent> trackingEvents;
    @SerializedName("VerificationParameters")
    public String verificationParameters;

    public Verification() {
    }

    public StreamVerification toStreamVerification() {

        // A null trackingEvents list becomes an empty list; events keep their order.
        List<StreamTrackingEvent> streamTrackingEvents = new ArrayList<>();
        if (trackingEvents != null) {
            for (TrackingEvent trackingEvent : trackingEvents) {
                streamTrackingEvents.add(trackingEvent.toStreamTrackingEvent());
            }
        }

        return new ParcelableStreamVerification(browserOptional, apiFramework, javaScriptResource, streamTrackingEvents, verificationParameters);
    }

    /**
     * Stores the given references as-is, without copying the list.
     */
    public Verification(boolean browserOptional, String apiFramework, String javaScriptResource, List<TrackingEvent> trackingEvents, String verificationParameters) {
        this.browserOptional = browserOptional;
        this.apiFramework = apiFramework;
        this.javaScriptResource = javaScriptResource;
        this.trackingEvents = trackingEvents;
        this.verificationParameters = verificationParameters;
    }
}
