package com.valroto.android.video.playback.player.ext.tv;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

/**
 * A TV Player Fragment that can be embedded in an Activity.
 * It should only be constructed using its newInstance factory method
 * that allows easy setup of the key player properties.
 */
public class FoxTVPlayerFragment extends FoxBaseTVPlayerFragment {
    /**
     * Player event listener.
     */
    @Nullable
    private FoxPlayer.EventListener eventListener;
    /**
     * Back Button click listener.
     */
    @Nullable
    private FoxPlayer.OnBackButtonClickedListener backButtonClickedListener;
    /**
     * Show controls listener.
     */
    @Nullable
    private FoxPlayerBaseViewUI.ShowControlsListener showControlsListener;
    /**
     * Controls visibility changed listener.
     */
    @Nullable
    private FoxPlayer.OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    /**
     * Client properties custom callbacks.
     */
    @Nullable
    private FoxClientProperties foxClientProperties;
    /**
     * Custom analytics event listener for tracking events.
     */
    @Nullable
    private FoxVideoAnalyticsListener foxVideoAnalyticsListener;

    /**
     * Constructs a new instance of a FoxTVPlayerFragment with the required parameters.
     *
     * @param parameters - The DefaultPlayerFragmentParameters properties required to play media.
     * @return a new instance of the FoxTVPlayerFragment.
     */
    public static FoxTVPlayerFragment newInstance(@NonNull DefaultPlayerFragmentParameters parameters) {
        // Parameters travel in the arguments Bundle so the framework can rebuild the fragment
        // after recreation.
        Bundle args = new Bundle();
        // Casts without checking: play item parameters that are not
        // DefaultPlayerFragmentPlayItemParameters throw ClassCastException.
        addBaseFragmentArgs(args, parameters, (DefaultPlayerFragmentPlayItemParameters) parameters.getPlayItemParameters());
        FoxTVPlayerFragment fragment = new FoxTVPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        // Each callback is taken from the host only if it implements that interface; otherwise it
        // stays null, and a later attach leaves older values in place.
        super.onAttach(context);

        // Try to set a FoxPlayer EventListener from the Context.
        if (context instanceof FoxPlayer.EventListener) {
            eventListener = (FoxPlayer.EventListener) context;
        }
        // Try to set a FoxPlayer OnBackButtonClickedListener from the Context.
        if (context instanceof FoxPlayer.OnBackButtonClickedListener) {
            backButtonClickedListener = (FoxPlayer.OnBackButtonClickedListener) context;
        }
        // Try to set a FoxPlayer ShowControlsListener from the Context.
        if (context instanceof FoxPlayerBaseViewUI.ShowControlsListener) {
            showControlsListener = (FoxPlayerBaseViewUI.ShowControlsListener) context;
        }
        // Try to set a FoxPlayer OnControlsVisibilityChangedListener from the Context.
        if (context instanceof FoxPlayer.OnControlsVisibilityChangedListener) {
            controlsVisibilityChangedListener = (FoxPlayer.OnControlsVisibilityChangedListener) context;
        }
        // Try to set a FoxPlayer FoxClientProperties from the Context.
        if (context instanceof FoxClientProperties) {
            foxClientProperties = (FoxClientProperties) context;
        }
        // Try to set a FoxPlayer FoxVideoAnalyticsListener from the Context.
        if (context instanceof FoxVideoAnalyticsListener) {
            foxVideoAnalyticsListener = (FoxVideoAnalyticsListener) context;
        }
    }

    /**
     * These getters hand the base fragment whatever the host supplied, possibly null.
     */
    @Nullable
    @Override
    protected FoxPlayer.EventListener getEventListener() {
        return eventListener;
    }

    @Nullable
    @Override
    protected FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener() {
        return backButtonClickedListener;
    }

    @Nullable
    @Override
    protected FoxPlayerBaseViewUI.ShowControlsListener getShowControlsListener() {
        return showControlsListener;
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
}
