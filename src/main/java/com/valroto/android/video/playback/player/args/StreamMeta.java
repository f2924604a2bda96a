/*
 * Exposes stream metadata from StreamAssetInfo.getMeta(), with every getter nullable.
 */
package com.valroto.android.video.playback.player.args;

import androidx.annotation.Nullable;

import java.util.List;

public interface StreamMeta
{
    @Nullable
    List<StreamAdListMetum> getAdListMeta();

    @Nullable
    String getBlackoutId();

    @Nullable
    String getCityState();

    /**
     * Returned as a string rather than a boolean, so callers must parse it.
     */
    @Nullable
    String getIgnoreProgramSCTE();

    @Nullable
    String getOriginalUPID();

    @Nullable
    String getPluginVersion();

    @Nullable
    String getServer();

    /**
     * Reuses StreamAssetInfo.AssetType, so slates share the asset kind codes.
     */
    @Nullable
    StreamAssetInfo.AssetType getSlateType();

    @Nullable
    String getSlicerID();

    @Nullable
    String getSlicerVersion();

    @Nullable
    String getTimezone();
}
