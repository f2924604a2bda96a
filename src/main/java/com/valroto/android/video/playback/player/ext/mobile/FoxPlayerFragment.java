package com.valroto.android.video.playback.player.ext.mobile;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.framework.CastSession;

import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;

/**
 * Fragment that takes its player listeners and client properties from the host. It picks them up
 * in onAttach when the host Context implements the matching interfaces. FoxPlayerBaseFragment then
 * reads them through the protected getters.
 */
public class FoxPlayerFragment extends FoxPlayerBaseFragment {

    private FoxPlayer.EventListener eventListener;
    private FoxPlayer.OnFullScreenClickedListener fullScreenClickedListener;
    private FoxPlayer.OnBackButtonClickedListener backButtonClickedListener;
    private FoxPlayer.OnMuteButtonClickedListener muteButtonClickedListener;
    private FoxPlayer.OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    private FoxClientProperties clientProperties;
    private FoxVideoAnalyticsListener videoAnalyticsListener;

    /**
     * This method is used to create a new instance of the FoxPlayerFragment using the user supplied
     * parameters.
     * @param parameters The collection of passed in parameters used to configure the internal
     *                   FoxPlayer.
     * @return The newly minted FoxPlayerFragment
     */
    public static FoxPlayerFragment newInstance(DefaultPlayerFragmentParameters parameters) {
        Bundle args = new Bundle();
        // The play item parameters are cast to DefaultPlayerFragmentPlayItemParameters. If
        // parameters carries any other play item type, this throws ClassCastException before the
        // fragment is created.
        FoxPlayerBaseFragment.addBaseFragmentArgs(args, parameters,
                (DefaultPlayerFragmentPlayItemParameters) parameters.getPlayItemParameters());

        FoxPlayerFragment fragment = new FoxPlayerFragment();
        // The configuration goes in the arguments Bundle rather than in fields, so the framework
        // can hand it back when it recreates the fragment.
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Method used to setup the back button clicked listener requested by {@link FoxPlayerBaseFragment}
     * @return The back button clicked listener to attach to the internal FoxPlayer
     */
    @Override
    protected FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener() {
        return backButtonClickedListener;
    }

    /**
     * Method used to get the client properties requested by {@link FoxPlayerBaseFragment}
     * @return The FoxClientProperties to attach to the internal FoxPlayer
     */
    @Override
    protected FoxClientProperties getClientProperties() {
        return clientProperties;
    }

    /**
     * Method used to get the controls visibility changed listener requested by {@link FoxPlayerBaseFragment}
     * @return The controls visibility changed listener to attach to the internal FoxPlayer
     */
    @Override
    protected FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener() {
        return controlsVisibilityChangedListener;
    }

    /**
     * Method used to setup the main event listener requested by {@link FoxPlayerBaseFragment}
     * @return The event Listener to attach to the internal FoxPlayer
     */
    @Override
    protected FoxPlayer.EventListener getEventListener() {
        return eventListener;
    }

    /**
     * Method used to setup the full screen clicked listener requested by {@link FoxPlayerBaseFragment}
     * @return The full screen clicked listener to attach to the internal FoxPlayer
     */
    @Override
    protected FoxPlayer.OnFullScreenClickedListener getFullScreenClickedListener() {
        return fullScreenClickedListener;
    }

    /**
     * Method used to setup the mute button clicked listener requested by {@link FoxPlayerBaseFragment}
     * @return The mute button clicked listener to attach to the internal FoxPlayer
     */
    @Override
    protected FoxPlayer.OnMuteButtonClickedListener getMuteButtonClickedListener() {
        return muteButtonClickedListener;
    }

    /**
     * Method used to get the video analytics listener requested by {@link FoxPlayerBaseFragment}
     * @return The FoxVideoAnalyticsListener to attach to the internal FoxPlayer
     */
    @Override
    protected FoxVideoAnalyticsListener getVideoAnalyticsListener() {
        return videoAnalyticsListener;
    }

    /**
     * Method called when super's version is called.  Here we get our external listeners set up
     * @param context The Android view Context
     */
    @Override
    public void onAttach(@NonNull Context context) {
        // Each interface below is optional and checked on its own. When the Context does not
        // implement one, that field keeps its current value. That value is null, or whatever a
        // runtime setter stored earlier.
        super.onAttach(context);

        // When the host implements an interface, the assignment here replaces any listener set
        // earlier through setBackButtonClickedListener or setFoxVideoAnalyticsListener.
        if (context instanceof FoxPlayer.EventListener) {
            this.eventListener = (FoxPlayer.EventListener) context;
        }

        if (context instanceof FoxPlayer.OnFullScreenClickedListener) {
            this.fullScreenClickedListener = (FoxPlayer.OnFullScreenClickedListener) context;
        }

        if (context instanceof FoxPlayer.OnBackButtonClickedListener) {
            this.backButtonClickedListener = (FoxPlayer.OnBackButtonClickedListener) context;
        }

        if (context instanceof  FoxPlayer.OnControlsVisibilityChangedListener) {
            this.controlsVisibilityChangedListener = (FoxPlayer.OnControlsVisibilityChangedListener)
                    context;
        }

        if (context instanceof FoxPlayer.OnMuteButtonClickedListener) {
            this.muteButtonClickedListener = (FoxPlayer.OnMuteButtonClickedListener) context;
        }

        if (context instanceof FoxClientProperties) {
            this.clientProperties = (FoxClientProperties) context;
        }

        if (context instanceof FoxVideoAnalyticsListener) {
            this.videoAnalyticsListener = (FoxVideoAnalyticsListener) context;
        }
    }

    /**
     * Method called right before the super's version is called.  In here we will null out our
     * external listeners
     */
    @Override
    public void onDetach() {
        // All host references are dropped before super runs, so none outlive the attachment. They
        // stay set while only the view is destroyed, so a view recreated from the back stack gets
        // them again. From here on the getters return null until onAttach or a setter assigns them.
        this.eventListener = null;
        this.fullScreenClickedListener = null;
        this.backButtonClickedListener = null;
        this.controlsVisibilityChangedListener = null;
        this.muteButtonClickedListener = null;
        this.clientProperties = null;
        this.videoAnalyticsListener = null;
        super.onDetach();
    }

    /**
     * Called when a cast session has ended. Nothing to do here.
     * @param castSession The session that is ending
     * @param i The status code value
     */
    @Override
    public void onSessionEnded(@NonNull CastSession castSession, int i) {
    }

    /**
     * Called when resuming a cast session failed. Nothing to do here.
     * @param castSession The session that had the attempted resumption
     * @param i The status code value
     */
    @Override
    public void onSessionResumeFailed(@NonNull CastSession castSession, int i) {
    }

    /**
     * Called when a cast session has been resumed. Nothing to do here.
     * @param castSession The session that has been resumed
     * @param b The flag passed along with the resumption
     */
    @Override
    public void onSessionResumed(@NonNull CastSession castSession, boolean b) {
    }

    /**
     * Called when a cast session is being resumed. Nothing to do here.
     * @param castSession The session that is being resumed
     * @param s the id String assigned to the session being resumed
     */
    @Override
    public void onSessionResuming(@NonNull CastSession castSession, @NonNull String s) {
    }

    /**
     * Called when starting a cast session failed. Nothing to do here.
     * @param castSession The session that is starting
     * @param i The status code value
     */
    @Override
    public void onSessionStartFailed(@NonNull CastSession castSession, int i) {
    }

    /**
     * Called when a cast session has started. Nothing to do here.
     * @param castSession The session that is starting
     * @param s the id String assigned to the session starting up
     */
    @Override
    public void onSessionStarted(@NonNull CastSession castSession, @NonNull String s) {
    }

    /**
     * Called when a cast session has been suspended. Nothing to do here.
     * @param castSession The session that is being suspended
     * @param i The status code value
     */
    @Override
    public void onSessionSuspended(@NonNull CastSession castSession, int i) {
    }

    /**
     * A method that allows the host app to set their own back button clicked listener at runtime,
     * an alternate to setting it during instantiation time
     * @param backButtonClickedListener the listener to set that will be used for back image click
     */
    public void setBackButtonClickedListener(FoxPlayer.OnBackButtonClickedListener backButtonClickedListener) {
        // This runs as an alternative to the host implementing the interface. A later onAttach
        // with an implementing Context overwrites it, and onDetach clears it.
        this.backButtonClickedListener = backButtonClickedListener;
    }

    /**
     * A method that allows the host app to set their own video analytics listener at runtime,
     * an alternate to setting it during instantiation time.
     * @param foxVideoAnalyticsListener the video analytics listener to set
     */
    public void setFoxVideoAnalyticsListener(FoxVideoAnalyticsListener foxVideoAnalyticsListener) {
        // The same rules apply as for the back button listener. A later onAttach can overwrite the
        // value, and onDetach always nulls it.
        this.videoAnalyticsListener = foxVideoAnalyticsListener;
    }

}
