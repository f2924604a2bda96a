package com.valroto.android.video.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer;
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody;
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager;

/**
 * Helpers the player uses to reach the SDK cloud config and to build its media source.
 */
public class FoxPlayerUtils {

    /**
     * The cloud config currently held by the SDK; the defaults until a load has succeeded.
     */
    @NonNull
    public CloudConfigBody getInitializerConfigBody() {
        return FoxPlayerCloudConfigManager.getCloudConfig();
    }

    /**
     * Loads the cloud config again for the API key the SDK was initialized with.
     */
    public void reloadCloudConfig() {
        FoxPlayerCloudConfigManager.loadCloudConfig(FoxPlayerSDKInitializer.clientParameters.getApiKey());
    }

    /**
     * Whether the cloud config turns on the player's own UI for live ads.
     */
    public boolean isLiveAdUIEnabled() {
        return getInitializerConfigBody().getDefaultBody().getLiveAdUIEnabled();
    }

    /**
     * Builds the media source for the manifest: DASH with Widevine when the media carries a DRM
     * license, HLS otherwise.
     */
    public MediaSource getMediaSource(Context context, DataSource.Factory dataSourceFactory,
                                      StreamMedia streamMedia, String manifestUrl) {
        return FoxMediaSource.BuildMediaSource(dataSourceFactory, streamMedia, manifestUrl);
    }
}
