package com.valroto.android.video.playback.player.args;

import android.os.Parcelable;

import com.valroto.android.video.playback.player.FoxPlayer;

/**
 * Player event listener that can be parceled, so it can be passed along with the player arguments.
 */
public abstract class ParcelableAnalyticsEventListener implements Parcelable, FoxPlayer.EventListener { }
