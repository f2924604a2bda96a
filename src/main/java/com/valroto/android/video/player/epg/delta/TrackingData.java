package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamContext;
import com.valroto.android.video.player.args.ParcelableStreamProperties;
import com.valroto.android.video.player.args.ParcelableStreamTrackingData;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

public class TrackingData {

    public Context context;
    public Properties properties;
    public String userId;

    /**
     * A missing context or properties still yields a wrapper object, just holding null, so the
     * result never carries null wrappers. When the properties carry no session ID, the session ID
     * of the given media's current tracking data is kept.
     */
    public StreamTrackingData toStreamTrackingData(StreamMedia streamMedia) {
        ParcelableStreamProperties streamProperties =
                new ParcelableStreamProperties(properties == null ? null : properties.toStreamProperties());
        if (streamProperties.getSessionID() == null
                && streamMedia != null
                && streamMedia.getTrackingData() != null
                && streamMedia.getTrackingData().getProperties() != null) {
            streamProperties.setSessionID(streamMedia.getTrackingData().getProperties().getSessionID());
        }
        return new ParcelableStreamTrackingData(
                new ParcelableStreamContext(context == null ? null : context.toStreamContext()),
                streamProperties,
                userId
        );
    }
}
