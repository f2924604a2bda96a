package com.privoza.delta.videoplayer.mpf;

import kotlin.jvm.functions.Function1;
import playback.Playback;
import io.reactivex.Single;

/**
 * Loads an asset for the given playback, returning the result asynchronously as a Single.
 */
public interface AssetLoader {
    Single loadAsset(Playback playback, boolean firstFlag, boolean secondFlag, Function1 callback);
}
