/*
 * Provides a concrete FoxPlayerBaseFragment that takes all its player listeners, client properties
 * and analytics listener from the hosting Context. Callers create it through either newInstance
 * factory, which packs the parameters into the arguments Bundle via addBaseFragmentArgs. onAttach
 * then tests the Context against each interface and keeps the ones it implements. The protected
 * getters override FoxPlayerBaseFragment hooks and return those references, or null for any
 * interface the host lacks; the Cast session callbacks are all left empty.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.google.android.gms.cast.framework.Session;

/**
 *  Default FoxPlayerFragment and implementation.
 *
 *  This class serves as an implementation of the {@link FoxPlayerBaseFragment} class
 *  and takes care of all the listener initialization based off the Context that attaches to it.
 *
 *  Use the following static factory methods to get a new instance of the Fragment
 *  {@link #newInstance(FoxPlayerBaseFragment.Parameters, FoxPlayerBaseFragment.PlayItemParameters)}
 *  {@link #newInstance(DefaultPlayerFragmentParameters)}
 */
public class FoxPlayerFragment extends FoxPlayerBaseFragment {

    /**
     * Each field is set only in onAttach and stays null when no attached host implements the
     * matching interface.
     */
    private FoxPlayer.OnMuteButtonClickedListener muteButtonClickedListener;
    private FoxPlayer.EventListener eventListener;
    private FoxPlayer.OnFullScreenClickedListener fullScreenClickedListener;
    private FoxPlayer.OnBackButtonClickedListener backButtonClickedListener;
    private FoxPlayer.OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    private FoxClientProperties foxClientProperties;
    private FoxVideoAnalyticsListener foxVideoAnalyticsListener;

    /**
     * The arguments go into a Bundle rather than constructor parameters because the framework
     * recreates fragments through the no-argument constructor and restores the Bundle given to
     * setArguments.
     */
    public static FoxPlayerFragment newInstance(FoxPlayerBaseFragment.Parameters parameters, PlayItemParameters playItemParameters) {
        Bundle args = new Bundle();
        addBaseFragmentArgs(args, parameters, playItemParameters);
        FoxPlayerFragment fragment = new FoxPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The play item parameters are read from the same object that is also passed as the base
     * Parameters, so one DefaultPlayerFragmentParameters carries both halves.
     */
    public static FoxPlayerFragment newInstance(final DefaultPlayerFragmentParameters parameters) {
        Bundle args = new Bundle();
        final PlayItemParameters playItemParameters = parameters.getPlayItemParameters();
        FoxPlayerBaseFragment.addBaseFragmentArgs(args, parameters, playItemParameters);
        FoxPlayerFragment fragment = new FoxPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each check is independent, so one host can supply any mix of these roles. A failed check
        // leaves its field as it was, which is null on first attach and the earlier value if the
        // fragment attaches again.
        if (context instanceof FoxPlayer.EventListener) {
            eventListener = (FoxPlayer.EventListener) context;
        }
        if (context instanceof FoxPlayer.OnFullScreenClickedListener) {
            fullScreenClickedListener = (FoxPlayer.OnFullScreenClickedListener) context;
        }
        if (context instanceof FoxPlayer.OnBackButtonClickedListener) {
            backButtonClickedListener = (FoxPlayer.OnBackButtonClickedListener) context;
        }
        if (context instanceof FoxPlayer.OnControlsVisibilityChangedListener) {
            controlsVisibilityChangedListener = (FoxPlayer.OnControlsVisibilityChangedListener) context;
        }
        if (context instanceof FoxPlayer.OnMuteButtonClickedListener) {
            muteButtonClickedListener = (FoxPlayer.OnMuteButtonClickedListener) context;
        }
        if (context instanceof FoxClientProperties) {
            foxClientProperties = (FoxClientProperties) context;
        }
        if (context instanceof FoxVideoAnalyticsListener) {
            foxVideoAnalyticsListener = (FoxVideoAnalyticsListener) context;
        }
    }

    /**
     * Null when the host does not implement the interface, so callers must check before using it.
     */
    @Nullable
    @Override
    protected FoxPlayer.OnMuteButtonClickedListener getMuteButtonClickedListener() {
        return muteButtonClickedListener;
    }

    @Nullable
    @Override
    protected FoxPlayer.EventListener getEventListener() {
        return eventListener;
    }

    @Nullable
    @Override
    protected FoxPlayer.OnFullScreenClickedListener getFullScreenClickedListener() {
        return fullScreenClickedListener;
    }

    @Nullable
    @Override
    protected FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener() {
        return backButtonClickedListener;
    }

    @Nullable
    @Override
    protected FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener() {
        return controlsVisibilityChangedListener;
    }

    @Nullable
    @Override
    protected FoxClientProperties getClientProperties() {
        return foxClientProperties;
    }

    @Nullable
    @Override
    protected FoxVideoAnalyticsListener getVideoAnalyticsListener() {
        return foxVideoAnalyticsListener;
    }

    /**
     * Cast session events are ignored here; each of these overrides has an empty body, so a
     * subclass that wants cast behaviour must override them.
     */
    @Override
    public void onSessionStarted(Session session, String sessionId) {

    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {

    }

    @Override
    public void onSessionSuspended(Session session, int reason) {

    }

    @Override
    public void onSessionEnded(Session session, int error) {

    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {

    }

    @Override
    public void onSessionStartFailed(Session session, int error) {

    }

    @Override
    public void onSessionEnding(Session session) {

    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {

    }
}
