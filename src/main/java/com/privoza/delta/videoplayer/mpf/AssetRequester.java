package com.privoza.delta.videoplayer.mpf;

import playback.Playback;
import io.reactivex.Single;

/**
 * Loads just the asset for a playback, returned as a Single.
 */
public interface AssetRequester {
    Single loadAssetOnly(Playback playback);
}
