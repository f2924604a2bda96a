package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.MediaPlaybackLoader;

/**
 * Parcelable and MediaPlaybackLoader, so the loader can travel in the player's arguments.
 */
public abstract class ParcelableMediaPlaybackLoader implements Parcelable, MediaPlaybackLoader {
}
