package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.ConcurrencyMonitor;

/**
 * Parcelable and ConcurrencyMonitor, so the monitor can travel in the player's arguments.
 */
public abstract class ParcelableConcurrencyMonitor implements Parcelable, ConcurrencyMonitor {
}
