/*
 * A live-asset metadata service that adds no state or methods of its own; its constructor passes
 * the playback event, loader and listener straight to the parent class.
 */
package com.valroto.android.video.player;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;

public class FASTLiveAssetMetadataService extends FoxLiveAssetMetadataService {

    public FASTLiveAssetMetadataService(
            @NonNull PlaybackEvent playbackEvent,
            @NonNull LiveAssetMetadataLoader liveAssetMetadataLoader,
            @NonNull LiveAssetEventListener liveAssetEventListener
    ) throws IllegalArgumentException {
        super(playbackEvent, liveAssetMetadataLoader, liveAssetEventListener);
    }

}
