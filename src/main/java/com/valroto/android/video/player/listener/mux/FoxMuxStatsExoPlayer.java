/*
 * Reports playback to the Mux stats SDK but supplies its own current position and orientation.
 * Each video frame about to be rendered posts a message to a handler on the player's application
 * looper. That handler reads the position from the wrapped player and stores it in an atomic, and
 * getCurrentPosition returns that stored value. Surface size changes report the device's
 * configured orientation. release detaches the frame listener and drops pending messages before
 * handing off to the base release.
 */
package com.valroto.android.video.player.listener.mux;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.FoxPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.mux.stats.sdk.core.MuxSDKViewOrientation;
import com.mux.stats.sdk.core.model.CustomerData;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Extends the MUX stat player. It overrides and uses additional listeners to keep track of the
 * player's position.
 */
class FoxMuxStatsExoPlayer extends MuxStatsExoPlayer {
    /**
     * Moves the position read out of the frame callback: the callback only posts a message, and
     * the read of the player happens when the message is handled on this handler's looper.
     */
    private static class FoxPlayerHandler extends Handler {

        static final int UPDATE_PLAYER_CURRENT_POSITION = 1;

        /**
         * Starts at 0, so getCurrentPosition returns 0 until the first frame message has been
         * handled; being atomic, a value written on the looper thread is visible to readers on
         * other threads.
         */
        AtomicLong playerCurrentPosition = new AtomicLong(0);
        FoxPlayer player;

        public FoxPlayerHandler(Looper looper, FoxPlayer player) {
            super(looper);

            this.player = player;
         }

        @Override
        public void handleMessage(Message msg) {
            // Any other what value is only logged and otherwise ignored.
            switch (msg.what) {
                case UPDATE_PLAYER_CURRENT_POSITION: {
                    playerCurrentPosition.set(player.getCurrentPosition());
                    break;
                }
                default:
                    Log.e("MuxStatsListener", "FoxPlayerHandler>> Unhandled message type: " + msg.what);
            }
        }

        protected long getPlayerCurrentPosition() {
            return playerCurrentPosition.get();
        }
    }

    private Context context;
    protected FoxPlayerHandler playerHandler;
    private ExoPlayer.VideoComponent videoComponent;
    private VideoFrameMetadataListener frameMetadataListener;

    public FoxMuxStatsExoPlayer(Context context, @NonNull FoxPlayer player, String playerName, CustomerData customerData) {
        super(context, player.getExoPlayer(), playerName, customerData);

        this.context = context;

        // We need to create a separate listener so we can get the player's current position.

        videoComponent = player.getExoPlayer().getVideoComponent();
        // Built on the player's application looper, so every position read in handleMessage runs
        // on that thread.
        playerHandler = new FoxPlayerHandler(player.getExoPlayer().getApplicationLooper(), player);

        frameMetadataListener = new VideoFrameMetadataListener() {

            @Override
            public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat) {
                // One message is queued per rendered frame, so at 30 frames per second the stored
                // position is overwritten about 30 times a second.
                playerHandler.obtainMessage(FoxPlayerHandler.UPDATE_PLAYER_CURRENT_POSITION).sendToTarget();
            }

            public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format) {
                playerHandler.obtainMessage(FoxPlayerHandler.UPDATE_PLAYER_CURRENT_POSITION).sendToTarget();
            }
        };
        videoComponent.setVideoFrameMetadataListener(frameMetadataListener);
    }

    @Override
    public void release() {
        // The listener is cleared first so no new message can be queued after
        // removeCallbacksAndMessages(null) empties the pending ones.
        videoComponent.clearVideoFrameMetadataListener(frameMetadataListener);
        playerHandler.removeCallbacksAndMessages(null);
        super.release();
    }

    // Orientation
    @Override
    public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height) {
        super.onSurfaceSizeChanged(eventTime, width, height);
        // A zero or -1 in either dimension means no usable surface, so nothing is reported; e.g.
        // 1920x1080 passes and 0x0 does not. The orientation comes from the device configuration,
        // not from width and height.
        if (height != 0 && width != 0 && height != -1 && width != -1) {
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientationChange(MuxSDKViewOrientation.PORTRAIT);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientationChange(MuxSDKViewOrientation.LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_UNDEFINED) {
                orientationChange(MuxSDKViewOrientation.UNKNOWN);
            }
        }
    }

    // Position as last recorded by the handler on a rendered video frame
    @Override
    public long getCurrentPosition() {
        // playerHandler is only assigned after super(...) returns, so any call made during the
        // base constructor sees null and gets 0.
        if (playerHandler != null) {
            return playerHandler.getPlayerCurrentPosition();
        }

        return 0;
    }
}
