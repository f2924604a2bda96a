/*
 * Contract for loading a film strip from document releases; the listener receives either the
 * StreamFilmStrip or an error code, body and terminate flag, with -1 as the default code.
 */
package com.valroto.android.video.playback.player;

import com.valroto.android.video.playback.player.args.StreamDocumentRelease;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;

import java.util.List;

public interface FilmStripLoader {
    void maybeLoadFilmStrip(List<StreamDocumentRelease> documentReleases, OnLoadCompleteListener onLoadCompleteListener);

    interface OnLoadCompleteListener {
        void onFilmStripLoaded(StreamFilmStrip filmStrip);
        void onFilmStripLoadError(long errorCode, String body, boolean shouldTerminate);

        long DEFAULT_ERROR_CODE = -1;
    }
}
