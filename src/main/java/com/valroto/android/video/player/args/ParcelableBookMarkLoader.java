package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.BookMarkLoader;

/**
 * Parcelable and BookMarkLoader, so the loader can travel in the player's arguments.
 */
public abstract class ParcelableBookMarkLoader implements Parcelable, BookMarkLoader {
}
