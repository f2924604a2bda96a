package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcelable;

import com.valroto.android.video.player.ext.cast.CastResumeLoader;

/**
 * Parcelable and CastResumeLoader, so the loader can travel in the player's arguments.
 */
public abstract class ParcelableCastResumeLoader implements Parcelable, CastResumeLoader {
}
