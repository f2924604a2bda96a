package com.valroto.android.video.player.loaders;

import android.content.Context;

import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;

import java.util.List;

/**
 * Loads the film strip (scrubbing thumbnails) named by a stream's document releases.
 */
public interface FilmStripLoader {

    /**
     * Loads the film strip of the first release that has one and reports it, or the failure, to
     * the listener.
     */
    void maybeLoadFilmStrip(Context context, List<StreamDocumentRelease> documentReleases,
                            OnLoadCompleteListener onLoadCompleteListener);

    /**
     * Stops a load in progress; its listener is not called after this.
     */
    void cancelLoadFilmStripRequest();

    /**
     * Removes thumbnails the loader kept on disk.
     */
    void maybeDeleteCache(Context context);

    interface OnLoadCompleteListener {

        long DEFAULT_ERROR_CODE = -1;

        void onFilmStripLoaded(StreamFilmStrip filmStrip);

        void onFilmStripLoadError(long errorCode, String body, boolean isFatal);
    }
}
