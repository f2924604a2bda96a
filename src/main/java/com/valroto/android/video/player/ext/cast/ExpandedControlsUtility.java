package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.loaders.FilmStripLoader;

import java.util.Objects;

/**
 * The container class holding utility instances and some runtime values for the Cast Expanded Controller.
 */
@SuppressWarnings("unused")
public class ExpandedControlsUtility {
    /**
     * Created eagerly at class load, so the constructor guard below rejects any second
     * construction, including one made by reflection after this field is set.
     */
    private static volatile ExpandedControlsUtility sSoleInstance = new ExpandedControlsUtility(); //single object

    /**
     * The loader object used to deliver Cast/Chromecast Data to the Expanded Controller Activity.
     */
    private CastPlaybackLoader castLoader;

    /**
     * The listener used to report Cast Session Manager Events
     */
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener castSessionManagerListener;

    /**
     * The listener used to report Cast State Changes.
     */
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener castStateListener;

    /**
     * The resource loader to delivery the Timebar Film Strip visuals to the Expanded Controller Activity.
     */
    private FilmStripLoader filmStripLoader;

    /**
     * The flag that indicates the loading state of the timebar film strip visual.
     */
    private boolean isFilmStripLoading;

    /**
     * The flag that tracks whether closed captioning has been enabled.
     */
    private boolean isClosedCaptions;

    /**
     * The callback that reports messages recieved from Remote Media Client.
     */
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback messageReceivedCallback;

    /**
     * The callback that fires all other Remote Media Client Callback events.
     */
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback remoteMediaClientCallback;

    /**
     * The callback that fires Remote Media Client Progress Listener events.
     */
    private FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener remoteMediaClientProgressListener;

    /**
     * The loader object used to deliver Cast/Chromecast data to the Expanded Controller Activity.
     */
    private CastResumeLoader resumeLoader;

    /**
     * The film-strip contains content media duration and the list of visuals and timestamps.
     */
    private StreamFilmStrip filmStrip;

    /**
     * The class constructor that insures single instance of the class happens.
     * @throws RuntimeException That the class is a single instance class and it must use getInstance() method to access the instance.
     */
    private ExpandedControlsUtility() throws RuntimeException {
        //ensure single instantiation
        if (sSoleInstance != null) {
            // This only fires once sSoleInstance is non-null; the eager initializer runs the
            // constructor while the field is still null, so that first call passes.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * The instance getter
     * @return the instance of the {@link ExpandedControlsUtility} object.
     */
    public static synchronized ExpandedControlsUtility getInstance() {
        // Because the field is assigned at class load, this branch only runs if the field is later
        // nulled; the method is synchronized so two callers cannot both build an instance there.
        if (sSoleInstance == null) {
            sSoleInstance = new ExpandedControlsUtility(); //create if null
        }

        // Every caller shares this one object, so loaders, listeners and flags set by one screen
        // are seen by every other screen until overwritten.
        return sSoleInstance;
    }

    /**
     * The getter for the cast playback loader.
     * @return The {@link CastPlaybackLoader} loader object.
     */
    CastPlaybackLoader getCastLoader() {
        // May return null when setCastLoader was never called; callers must check before use.
        return this.castLoader;
    }

    /**
     * The getter for the Cast Session Manager Listener object.
     * @return The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener} receiver listener.
     */
    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener getCastSessionManagerListener() {
        // Null until setCastSessionManagerListener is called; the setter accepts null, so callers
        // must handle it.
        return this.castSessionManagerListener;
    }

    /**
     * The getter for the Cast State Listener object.
     * @return The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener} receiver listener.
     */
    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener getCastStateListener() {
        // Null until setCastStateListener is called; the setter accepts null, so callers must
        // handle it.
        return this.castStateListener;
    }

    /**
     * The getter for the timebar film strip loader.
     * @return {@link FilmStripLoader} loader for film-strip resources.
     */
    FilmStripLoader getFilmStripLoader() {
        // May return null when setFilmStripLoader was never called.
        return this.filmStripLoader;
    }

    /**
     * The getter for the closed captioning flag.
     * @return The boolean indicating state of closed captioning presence.
     */
    public boolean getIsClosedCaptions() {
        // Defaults to false until setIsClosedCaptions is called.
        return this.isClosedCaptions;
    }

    /**
     * The getter for the message received callback.
     * @return The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback} object.
     */
    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback getMessageReceivedCallback() {
        // Null until set, and the setter accepts null, so callers must check before invoking it.
        return this.messageReceivedCallback;
    }

    /**
     * The getter for the remote media client callback.
     * @return The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback} object.
     */
    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback getRemoteMediaClientCallback() {
        // Null until set, and the setter accepts null, so callers must check before invoking it.
        return this.remoteMediaClientCallback;
    }

    /**
     * The getter for the remote media client progress listener.
     * @return The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener} object.
     */
    public FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener getRemoteMediaClientProgressListener() {
        // Null until set, and the setter accepts null, so callers must check before invoking it.
        return this.remoteMediaClientProgressListener;
    }

    /**
     * The getter for the cast resume loader object.
     * @return The {@link CastResumeLoader} loader object.
     */
    CastResumeLoader getResumeLoader() {
        // May return null when setResumeLoader was never called.
        return this.resumeLoader;
    }

    /**
     * The setter for the cast playback loader object.
     * @param castPlaybackLoader The loader for Cast Playback
     */
    public void setCastLoader(CastPlaybackLoader castPlaybackLoader) throws IllegalArgumentException {
        // A null loader is rejected, so once set the field cannot be cleared back to null through
        // this setter.
        if (Objects.equals(castPlaybackLoader, null)) {
            throw new IllegalArgumentException("Loader argument is required");
        }

        this.castLoader = castPlaybackLoader;
    }

    /**
     * The setter for the Cast Session Manager listener.
     * @param listener The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener} object.
     */
    public void setCastSessionManagerListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastSessionManagerListener listener) {
        // No null check here, unlike the loader setters, so passing null clears the listener.
        this.castSessionManagerListener = listener;
    }

    /**
     * The setter for the Cast State listener.
     * @param listener The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener} object.
     */
    public void setCastStateListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastStateListener listener) {
        // No null check here, so passing null clears the listener.
        this.castStateListener = listener;
    }

    /**
     * The setter for the timebar film strip resources loader object.
     * @param loader The {@link FilmStripLoader} object.
     */
    public void setFilmStripLoader(FilmStripLoader loader) throws IllegalArgumentException {
        // A null loader is rejected, so once set the field can only be replaced, never cleared.
        if (Objects.equals(loader, null)) {
            throw new IllegalArgumentException("Film Strip argument is required");
        }

        this.filmStripLoader = loader;
    }

    /**
     * The setter for the closed caption flag.
     * @param isFlagged The flag indicating if closed captioning is present and eventually enabled at runtime.
     */
    public void setIsClosedCaptions(boolean isFlagged) {
        this.isClosedCaptions = isFlagged;
    }

    /**
     * The setter for the message received callback
     * @param callback The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback} object.
     */
    public void setMessageReceivedCallback(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastMessageReceivedCallback callback) {
        // Passing null clears the callback.
        this.messageReceivedCallback = callback;
    }

    /**
     * The setter for the remote media client callback
     * @param callback The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback} object.
     */
    public void setRemoteMediaClientCallback(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientCallback callback) {
        // Passing null clears the callback.
        this.remoteMediaClientCallback = callback;
    }

    /**
     * The setter for the remote media client progress listener
     * @param listener The {@link com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener} object.
     */
    public void setRemoteMediaClientProgressListener(FoxExpandedControlsActivity.FoxCastEventListener.FoxCastRemoteMediaClientProgressListener listener) {
        // Passing null clears the listener.
        this.remoteMediaClientProgressListener = listener;
    }

    /**
     * The setter for the resume loader object.
     * @param loader The {@link CastResumeLoader} object.
     */
    public void setResumeLoader(CastResumeLoader loader) throws IllegalArgumentException {
        // A null loader is rejected, so once set the field can only be replaced, never cleared.
        if (Objects.equals(loader, null)) {
            throw new IllegalArgumentException("Loader argument is required");
        }

        this.resumeLoader = loader;
    }
}
