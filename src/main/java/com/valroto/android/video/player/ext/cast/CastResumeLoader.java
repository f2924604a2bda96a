package com.valroto.android.video.player.ext.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Loader supplied by the host app that fetches media for resuming a cast. Results come back
 * through OnResumeCompleteListener.
 */
public interface CastResumeLoader {

    public void loadCastResume(
            @NonNull Context                         context,
            @NonNull StreamMedia.MediaType  mediaType,
            String                          mediaId,
            OnResumeCompleteListener                 listener
    ) throws IllegalArgumentException;

    public interface OnResumeCompleteListener {

        /**
         * If no error code is included in the callback, then use this value to inform listener to use default error value.
         */
        long DEFAULT_ERROR_CODE = -1;

        void onCastResumeLoaded(StreamMedia streamMedia) throws IllegalArgumentException;

        void onCastResumeError(long code, String errorMessage, boolean isRecoverable);
    }

}
