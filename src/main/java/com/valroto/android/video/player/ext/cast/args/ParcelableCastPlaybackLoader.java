package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcelable;

import com.valroto.android.video.player.ext.cast.CastPlaybackLoader;

/**
 * Parcelable and CastPlaybackLoader, so the loader can travel in the player's arguments.
 */
public abstract class ParcelableCastPlaybackLoader implements Parcelable, CastPlaybackLoader {
}
