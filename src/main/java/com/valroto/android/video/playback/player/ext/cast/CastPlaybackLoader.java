/*
 * Contract for fetching what a cast playback needs. The result or failure comes back through
 * OnLoadCompleteListener rather than a return value.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastParams;

public interface CastPlaybackLoader {

    void loadCastPlayback(
            @NonNull Context context,
            StreamMedia test,
            boolean testSchedule,
            CastConfig releaseConfig,
            @NonNull OnLoadCompleteListener listener) throws IllegalArgumentException;

    public interface OnLoadCompleteListener {

        /**
         * Sentinel code for errors that carry no code of their own.
         */
        long DEFAULT_ERROR_CODE = -1;

        /**
         * On success, delivers the params, auth and listing id, passes testSchedule back, and adds
         * a restartDialogShown flag.
         */
        void onCastPlaybackLoaded(StreamCastParams params, StreamCastAuth auth, String listing, boolean testSchedule, boolean restartDialogShown) throws IllegalArgumentException;
        void onCastPlaybackLoadError(long code, String description, boolean isRecoverable);
    }
}
