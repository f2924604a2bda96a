/*
 * Contract for loading what a cast session needs for a StreamMedia. loadCastPlayback takes the
 * media, an auto-resume flag and the cast config. It reports through the listener either the cast
 * params, auth, advertising ID and opt-out flags, or an error code with a recoverable flag.
 */
package com.valroto.android.video.player.ext.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;

public interface CastPlaybackLoader {

    void loadCastPlayback(
            @NonNull Context context,
            StreamMedia streamMedia,
            boolean isAutoResume,
            CastConfigKt castConfig,
            @NonNull OnLoadCompleteListener listener) throws IllegalArgumentException;

    public interface OnLoadCompleteListener {

        /**
         * Code to pass to onCastPlaybackLoadError when the failure carries no code of its own.
         */
        long DEFAULT_ERROR_CODE = -1;

        void onCastPlaybackLoaded(StreamCastParams params, StreamCastAuth auth, String googleAdvertisingId, boolean nielsenOptOut, boolean fromRestart) throws IllegalArgumentException;
        void onCastPlaybackLoadError(long code, String description, boolean isRecoverable);
    }
}
