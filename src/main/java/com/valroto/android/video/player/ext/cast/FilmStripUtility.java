/*
 * Process-wide holder for a StreamFilmStrip and a loading flag, reached through getInstance so
 * every caller reads and writes the same two values; the getters and setters do no synchronization
 * of their own.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.args.StreamFilmStrip;

public class FilmStripUtility {
    private StreamFilmStrip filmStrip;
    private boolean isFilmStripLoading;
    /**
     * Created eagerly during class initialization; at that moment the field is still null, so the
     * constructor check passes exactly once and any later construction throws.
     */
    private static volatile FilmStripUtility sSoleInstance = new FilmStripUtility();

    private FilmStripUtility() {
        if (sSoleInstance != null){
            throw new RuntimeException("Use getInstance() method to get the " +
                                       "single instance of this class.");
        }
    }

    public synchronized static FilmStripUtility getInstance() {
        if (sSoleInstance == null) { sSoleInstance = new FilmStripUtility(); }
        return sSoleInstance;
    }

    public StreamFilmStrip getFilmStrip() {
        return filmStrip;
    }

    public boolean isFilmStripLoading() {
        return isFilmStripLoading;
    }

    public void setFilmStrip(StreamFilmStrip filmStrip) {
        this.filmStrip = filmStrip;
    }

    public void setIsFilmStripLoading(boolean isFilmStripLoading) {
        this.isFilmStripLoading = isFilmStripLoading;
    }
}
