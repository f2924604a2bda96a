package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;

/**
 * Parcelable and LiveAssetMetadataLoader, so the loader can travel in the player's arguments.
 */
public abstract class ParcelableLiveAssetMetadataLoader implements Parcelable, LiveAssetMetadataLoader {
}
