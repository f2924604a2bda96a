package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.NielsenDarLoader;

/**
 * Parcelable and NielsenDarLoader, so the loader can travel in the player's arguments.
 */
public abstract class ParcelableNielsenDarLoader implements Parcelable, NielsenDarLoader {
}
