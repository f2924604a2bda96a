// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// A collector attached to an ExoPlayer as an analytics listener. It keeps what it is told and what the player
// reports (environment key and options, player, video and custom data, screen and surface size, player view,
// orientation, stream type, whether it is enabled, the last error) and sends nothing to any server.
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.mux.stats.sdk.core.MuxOptions;
import com.mux.stats.sdk.core.MuxSDKViewOrientation;
import com.mux.stats.sdk.core.model.CustomData;
import com.mux.stats.sdk.core.model.CustomerData;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

import java.lang.ref.WeakReference;

public class MuxStatsExoPlayer implements AnalyticsListener {

    private ExoPlayer player;
    private final String playerName;
    private final CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;
    private CustomData customData;
    private String environmentKey;
    private MuxOptions options;
    private boolean enabled = true;
    private WeakReference<View> playerView = new WeakReference<>(null);
    private MuxSDKViewOrientation orientation = MuxSDKViewOrientation.UNKNOWN;
    private boolean automaticErrorTracking = true;
    private int streamType = -1;
    private int screenWidth;
    private int screenHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private MuxErrorException lastError;

    /**
     * The context is not needed by this stand-in, which reports nowhere.
     */
    public MuxStatsExoPlayer(Context context, ExoPlayer player, String playerName, CustomerData customerData) {
        this.player = player;
        this.playerName = playerName;
        this.customerPlayerData = customerData != null ? customerData.getCustomerPlayerData() : null;
        this.customerVideoData = customerData != null ? customerData.getCustomerVideoData() : null;
        this.customData = customerData != null ? customerData.getCustomData() : null;
        if (player != null) {
            player.addAnalyticsListener(this);
        }
    }

    /**
     * The player's name is the one its player data gives. The view may be null and set later with setPlayerView().
     */
    public MuxStatsExoPlayer(Context context, String environmentKey, ExoPlayer player, View playerView,
                             CustomerData customerData, MuxOptions options) {
        this(context, player, customerData != null && customerData.getCustomerPlayerData() != null
                ? customerData.getCustomerPlayerData().getPlayerName() : null, customerData);
        this.environmentKey = environmentKey;
        this.options = options;
        if (playerView != null) {
            setPlayerView(playerView);
        }
    }

    public MuxStatsExoPlayer(Context context, ExoPlayer player, String playerName,
                             CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
        this(context, player, playerName, new CustomerData(customerPlayerData, customerVideoData));
    }

    /**
     * Starts a new view with new video data on the same player.
     */
    public void programChange(CustomerVideoData customerVideoData) {
        if (player != null) {
            this.customerVideoData = customerVideoData;
            this.lastError = null;
        }
    }

    /**
     * Kept as the last error while the collector is attached and enabled.
     */
    public void error(MuxErrorException error) {
        if (player != null && enabled) {
            lastError = error;
        }
    }

    public void reportError(MuxErrorException error) {
        error(error);
    }

    /**
     * A disabled collector keeps no errors, neither reported nor from the player, until enabled again.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * When on, errors the player reports are kept as the last error; when off only error() sets it.
     */
    public void setAutomaticErrorTracking(boolean enabled) {
        automaticErrorTracking = enabled;
    }

    /**
     * A stream type as ExoPlayer's Util.inferContentType gives it.
     */
    public void setStreamType(int type) {
        streamType = type;
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setPlayerView(View view) {
        playerView = new WeakReference<>(view);
    }

    public void orientationChange(MuxSDKViewOrientation orientation) {
        if (orientation != null) {
            this.orientation = orientation;
        }
    }

    /**
     * The player's position in milliseconds, 0 once released.
     */
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * Detaches from the player; the collector keeps no player or view afterwards.
     */
    public void release() {
        if (player != null) {
            player.removeAnalyticsListener(this);
            player = null;
        }
        playerView.clear();
    }

    @Override
    public void onSurfaceSizeChanged(@NonNull EventTime eventTime, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onPlayerError(@NonNull EventTime eventTime, @NonNull PlaybackException error) {
        if (automaticErrorTracking && enabled) {
            lastError = new MuxErrorException(error.errorCode, error.getMessage());
        }
    }

    @Override
    public String toString() {
        return "MuxStatsExoPlayer[" + playerName + ", " + customerPlayerData + ", " + customerVideoData
                + ", " + customData + ", " + options + ", environmentKey set=" + (environmentKey != null)
                + ", enabled=" + enabled + ", attached=" + (player != null) + ", view=" + (playerView.get() != null)
                + ", orientation=" + orientation + ", streamType=" + streamType
                + ", screen=" + screenWidth + "x" + screenHeight + ", surface=" + surfaceWidth + "x" + surfaceHeight
                + ", lastError=" + lastError + "]";
    }
}
