package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.FilmStripLoader;

/**
 * Parcelable and FilmStripLoader, so the loader can travel in the player's arguments.
 */
public abstract class ParcelableFilmStripLoader implements Parcelable, FilmStripLoader {
}
