/*
 * Process-wide singleton holding the current film strip and a loading flag, so that separate
 * screens see the same values. The setters store whatever they receive, null included.
 */
package com.valroto.android.video.playback.player.ext.cast;

import com.valroto.android.video.playback.player.args.StreamFilmStrip;

public class FilmStripUtility {

    private static volatile FilmStripUtility sSoleInstance = new FilmStripUtility();

    private boolean isFilmStripLoading;
    private StreamFilmStrip filmStrip;

    //constructor
    private FilmStripUtility(){
        //Prevent from the reflection api.
        if (sSoleInstance != null){
            // Passes only during static initialization, while the field is still null; any later
            // construction, including through reflection, throws.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static synchronized FilmStripUtility getInstance(){
        if (sSoleInstance == null){
            sSoleInstance = new FilmStripUtility();
        }

        return sSoleInstance;
    }

    public void setFilmStrip(StreamFilmStrip filmStrip){
        this.filmStrip = filmStrip;
    }

    public StreamFilmStrip getFilmStrip(){
        return this.filmStrip;
    }

    /**
     * The flag is a plain field set by callers, and nothing here ties it to whether filmStrip is
     * set.
     */
    public void setIsFilmStripLoading(boolean isFilmStripLoading) {
        this.isFilmStripLoading = isFilmStripLoading;
    }

    public boolean isFilmStripLoading(){
        return this.isFilmStripLoading;
    }
}
