/*
 * Marks a film-strip event that carries only PlayerEvent's base state, passing every constructor
 * argument straight to PlayerEvent.
 */
package com.valroto.android.video.playback.player.args;

import android.content.Context;

import androidx.annotation.NonNull;

public class FilmStripEvent extends PlayerEvent {

    public FilmStripEvent(@NonNull Context context, @NonNull Object eventSource, long position, @NonNull StreamMedia streamMedia, boolean isDebugMode) {
        super(context, eventSource, position, streamMedia, isDebugMode);
    }
}
