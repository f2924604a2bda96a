/*
 * Contract for saving a bookmark for a PlayerEvent, with success or an error reported through the
 * listener.
 */
package com.valroto.android.video.playback.player;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.player.args.PlayerEvent;

public interface BookMarkLoader {
    /**
     * Both intervals are 1_000 * 60 = 60,000 ms, one minute, so the default equals the minimum. As
     * interface fields they are public static final.
     */
    int minBookMarkIntervalMs  = 1_000 * 60;
    int defaultBookmarkIntervalMs  = 1_000 * 60;
    interface OnLoadCompleteListener {
        long DEFAULT_ERROR_CODE = -1;
        void onBookMarkSaved(@NonNull PlayerEvent event) throws IllegalArgumentException;
        void onBookMarkSaveError(long errorCode, String message, boolean retryable);
    }

    void maybeSaveBookMark(@NonNull PlayerEvent event, OnLoadCompleteListener onBookMarkLoadCompleteListener);
}
