/*
 * Process-wide singleton that the expanded cast controls use to reach the loaders and cast event
 * listeners registered by the host app. Loaders go in through null-checked setters and come out
 * through package-private getters, so only code in this package reads them. Listener fields accept
 * null and are exposed publicly. The caption flag kept here is shared state that the captions
 * listener reads to decide the next toggle. Fields are plain references with no synchronization
 * beyond getInstance.
 */
package com.valroto.android.video.playback.player.ext.cast;

import com.valroto.android.video.playback.player.FilmStripLoader;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;

import java.util.Objects;

public class ExpandedControlsUtility {

    /**
     * Created eagerly during class initialization; volatile makes the reference visible across
     * threads.
     */
    private static volatile ExpandedControlsUtility sSoleInstance = new ExpandedControlsUtility();
    private FilmStripLoader filmStripLoader;
    private boolean isFilmStripLoading;
    private StreamFilmStrip filmStrip;
    private CastResumeLoader resumeLoader;
    private boolean isClosedCaptions;
    private CastPlaybackLoader castLoader;
    /**
     * Listeners stored here outlive any single activity, because the singleton holds them until
     * they are replaced.
     */
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback remoteMediaClientCallback;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener castStateListener;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener castSessionManagerListener;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener remoteMediaClientProgressListener;
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback messageReceivedCallback;

    //constructor
    private ExpandedControlsUtility(){
        //Prevent from the reflection api.
        if (sSoleInstance != null){
            // The static initializer runs this constructor while sSoleInstance is still null, so
            // that first call passes. Any later construction, including through reflection, finds
            // the instance already set and throws.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Synchronized on the class, and returns the eagerly created instance.
     */
    public static synchronized ExpandedControlsUtility getInstance(){
        if (sSoleInstance == null){
            sSoleInstance = new ExpandedControlsUtility();
        }

        return sSoleInstance;
    }

    /**
     * Null is rejected with IllegalArgumentException, so an installed loader can be replaced but
     * never cleared.
     */
    public void setFilmStripLoader(FilmStripLoader filmStripLoader) throws IllegalArgumentException {
        if( Objects.equals( filmStripLoader, null ) ) {
            throw new IllegalArgumentException("Film Strip argument is required");
        } else {
            this.filmStripLoader = filmStripLoader;
        }
    }

    /**
     * Package-private, so only code in this package reads it; the result is null if no loader has
     * been set yet.
     */
    FilmStripLoader getFilmStripLoader() {
        return this.filmStripLoader;
    }

    /**
     * Follows the same null rule as the film strip loader.
     */
    public void setResumeLoader(CastResumeLoader resumeLoader) throws IllegalArgumentException {
        if( Objects.equals( resumeLoader, null ) ) {
            throw new IllegalArgumentException("Loader argument is required");
        } else {
            this.resumeLoader = resumeLoader;
        }
    }


    /**
     * Holds whether captions are on. The captions click listener reads this value and passes its
     * negation to the activity.
     */
    public void setIsClosedCaptions(boolean isClosedCaptions) {
        this.isClosedCaptions = isClosedCaptions;
    }

    public boolean getIsClosedCaptions() { return this.isClosedCaptions; }

    CastResumeLoader getResumeLoader() {
        return this.resumeLoader;
    }

    /**
     * Follows the same null rule; the playback loader registered here is read back through
     * getCastLoader.
     */
    public void setCastLoader(CastPlaybackLoader castLoader) throws IllegalArgumentException {
        if( Objects.equals( castLoader, null ) ) {
            throw new IllegalArgumentException("Loader argument is required");
        } else {
            this.castLoader = castLoader;
        }
    }

    CastPlaybackLoader getCastLoader() {
        return this.castLoader;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback getRemoteMediaClientCallback() {
        return remoteMediaClientCallback;
    }

    /**
     * Listener setters do no null check, so passing null clears the registration.
     */
    public void setRemoteMediaClientCallback(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback remoteMediaClientCallback) {
        this.remoteMediaClientCallback = remoteMediaClientCallback;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener getCastStateListener() {
        return castStateListener;
    }

    public void setCastStateListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener castStateListener) {
        this.castStateListener = castStateListener;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener getCastSessionManagerListener() {
        return castSessionManagerListener;
    }

    public void setCastSessionManagerListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener castSessionManagerListener) {
        this.castSessionManagerListener = castSessionManagerListener;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener getRemoteMediaClientProgressListener() {
        return remoteMediaClientProgressListener;
    }

    public void setRemoteMediaClientProgressListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener remoteMediaClientProgressListener) {
        this.remoteMediaClientProgressListener = remoteMediaClientProgressListener;
    }

    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback getMessageReceivedCallback() {
        return messageReceivedCallback;
    }

    public void setMessageReceivedCallback(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback messageReceivedCallback) {
        this.messageReceivedCallback = messageReceivedCallback;
    }
}
