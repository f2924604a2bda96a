package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Kept only for existing callers; the listener type already belongs to MediaPlaybackLoader.
 */
@Deprecated
public interface PlaybackLoader {

    /**
     * @param streamMedia StreamMedia object
     * @param isLive true if there is a live feed otherwise false
     * @param listener OnMediaPlaybackLoadCompleteListener handler
     */
    void loadPlayback(
            @NonNull StreamMedia streamMedia,
            boolean isLive,
            @NonNull MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener listener
    );
}
