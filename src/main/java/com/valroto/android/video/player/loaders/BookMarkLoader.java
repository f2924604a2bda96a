package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.BookmarkEvent;

/**
 * Saves the viewer's position as a bookmark and tells whether bookmarking is on for the viewer.
 * Results come back through {@link OnLoadCompleteListener}.
 */
public interface BookMarkLoader {

    /**
     * Smallest and default interval between two bookmarks, one minute.
     */
    int minBookMarkIntervalMs = 1_000 * 60;
    int defaultBookmarkIntervalMs = 1_000 * 60;

    interface OnLoadCompleteListener {

        long DEFAULT_ERROR_CODE = -1;

        void onBookMarkSaved(@NonNull BookmarkEvent event) throws IllegalArgumentException;

        void onBookMarkSaveError(long errorCode, String message, boolean isFatal);

        void onBookMarkingEnabled(boolean isEnabled);
    }

    /**
     * Reports through {@link OnLoadCompleteListener#onBookMarkingEnabled(boolean)} whether
     * bookmarks are saved for the current viewer.
     */
    void isBookMarkingEnabled(OnLoadCompleteListener listener);

    /**
     * Saves the event's content position as a bookmark when the event carries what the save
     * needs; otherwise nothing is saved.
     */
    void maybeSaveBookMark(@NonNull BookmarkEvent event, OnLoadCompleteListener listener);
}
