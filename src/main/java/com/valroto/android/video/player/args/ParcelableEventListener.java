package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.FoxPlayer;

/**
 * Parcelable and Listener
 */
public abstract class ParcelableEventListener implements Parcelable, FoxPlayer.EventListener {
}
