/*
 * Bundles the two inputs for playing one item as a PlayerParameters.PlayItemParameters: the media
 * to play and whether playback should restart. Both fields are final and are set only in the
 * constructor.
 */
package com.valroto.android.video.player;

import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamMedia;

public class DefaultPlayerFragmentPlayItemParameters implements PlayerParameters.PlayItemParameters {
    private final ParcelableStreamMedia streamMedia;
    private final boolean restart;

    /**
     * The media is wrapped in a ParcelableStreamMedia here, so getStreamMedia later returns that
     * wrapper rather than the object the caller passed in.
     */
    public DefaultPlayerFragmentPlayItemParameters(StreamMedia streamMedia, boolean restart) {
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.restart = restart;
    }

    @Override
    public StreamMedia getStreamMedia() {
        return streamMedia;
    }

    @Override
    public boolean shouldRestart() {
        return restart;
    }
}
