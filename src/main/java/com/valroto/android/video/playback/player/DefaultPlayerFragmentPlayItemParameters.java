/*
 * Fixed pair of the stream to play and a restart flag, exposed through the base fragment's
 * play-item interface; the constructor wraps the given stream in a new ParcelableStreamMedia,
 * which getStreamMedia() then returns.
 */
package com.valroto.android.video.playback.player;

import com.valroto.android.video.playback.player.args.ParcelableStreamMedia;
import com.valroto.android.video.playback.player.args.StreamMedia;

public class DefaultPlayerFragmentPlayItemParameters implements FoxPlayerBaseFragment.PlayItemParameters {
    private final ParcelableStreamMedia streamMedia;
    private final boolean restart;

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
