/*
 * Groups a context, a set of properties and a user id, and turns them into the player's
 * StreamTrackingData by converting each nested object to its stream form.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamContext;
import com.valroto.android.video.playback.player.args.ParcelableStreamProperties;
import com.valroto.android.video.playback.player.args.ParcelableStreamTrackingData;
import com.valroto.android.video.playback.player.args.StreamTrackingData;

public class TrackingData {

    public Context context;
    public Properties properties;
    public String userId;

    /**
     * Both wrapper objects are built even when context or properties is null, so the result
     * carries both wrappers, each holding null in that case.
     */
    public StreamTrackingData toStreamTrackingData() {
        return new ParcelableStreamTrackingData(
                new ParcelableStreamContext(context == null ? null : context.toStreamContext()),
                new ParcelableStreamProperties(properties == null ? null : properties.toStreamProperties()),
                userId
        );
    }
}
