/*
 * Extends the Mux ExoPlayer monitor so the playback position it reports comes from a cache rather
 * than a direct player query. Each time a video frame is about to be rendered, the frame-metadata
 * listener posts a message to a handler on the player's application looper. The handler reads the
 * position on that thread and stores it in an atomic long, which getCurrentPosition returns to
 * callers on any thread. Surface size changes also report the device orientation read from the
 * context's configuration. release detaches the listener and drops queued messages before the base
 * monitor shuts down.
 */
package com.valroto.android.video.player.analytics.mux;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.player.FoxPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.mux.stats.sdk.core.MuxSDKViewOrientation;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import java.util.concurrent.atomic.AtomicLong;

class FoxMuxStatsExoPlayer extends MuxStatsExoPlayer
{
    /**
     * Used only to read the current configuration's orientation when the surface size changes.
     */
    private Context context;
    protected FoxPlayerHandler playerHandler;
    private Player.VideoComponent videoComponent;
    /**
     * Kept so release can remove this same listener instance from the same video component.
     */
    private VideoFrameMetadataListener frameMetadataListener;

    @Override
    public void onSurfaceSizeChanged(@NonNull AnalyticsListener.EventTime eventTime, int width, int height)
    {
        super.onSurfaceSizeChanged(eventTime, width, height);

        // Zero or -1 sizes are skipped, so no orientation event is sent for a surface without a
        // real size; the base class has still received the event above.
        if (height == 0 || width == 0 || height == -1 || width == -1)
            return;

        int orientation = context.getResources().getConfiguration().orientation;

        // Only portrait, landscape and undefined are mapped; any other configuration value sends
        // no orientation change.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            orientationChange(MuxSDKViewOrientation.PORTRAIT);
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            orientationChange(MuxSDKViewOrientation.LANDSCAPE);
        else if (orientation == Configuration.ORIENTATION_UNDEFINED)
            orientationChange(MuxSDKViewOrientation.UNKNOWN);
    }

    public FoxMuxStatsExoPlayer(
        Context context,
        @NonNull FoxPlayer player,
        String playerName,
        CustomerPlayerData customerPlayerData,
        CustomerVideoData customerVideoData
    )
    {
        super(context, player.getPlayer(), playerName, customerPlayerData, customerVideoData);

        this.context = context;

        videoComponent = player.getPlayer().getVideoComponent();

        // The handler runs on the looper the player is accessed from, so handleMessage can query
        // the player's position on that thread.
        playerHandler = new FoxPlayerHandler(player.getPlayer().getApplicationLooper(), player);

        // Both overloads post the same message, so one position refresh is queued per rendered
        // frame whichever signature the player calls.
        frameMetadataListener = new VideoFrameMetadataListener()
        {
            public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format)
            {
                playerHandler.obtainMessage(FoxPlayerHandler.UPDATE_PLAYER_CURRENT_POSITION).sendToTarget();
            }

            @Override
            public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat)
            {
                playerHandler.obtainMessage(FoxPlayerHandler.UPDATE_PLAYER_CURRENT_POSITION).sendToTarget();
            }
        };
        videoComponent.setVideoFrameMetadataListener(frameMetadataListener);
    }

    @Override
    public void release()
    {
        // Detaching the listener first stops new messages, and removing pending ones keeps a
        // queued update from reading the player after the base monitor is released.
        videoComponent.clearVideoFrameMetadataListener(frameMetadataListener);
        playerHandler.removeCallbacksAndMessages(null);
        super.release();
    }

    /**
     * Returns the position last cached on the player's thread.
     */
    @Override
    public long getCurrentPosition()
    {
        // Returns 0 if the handler is not yet assigned, as when reached from the superclass
        // constructor. It also returns 0 until the first rendered frame updates the cache.
        return playerHandler != null ? playerHandler.getPlayerCurrentPosition() : 0;
    }

    private static class FoxPlayerHandler extends Handler
    {
        /**
         * Written on the player's looper and read by getCurrentPosition from other threads, so an
         * atomic gives the readers the latest written value.
         */
        AtomicLong playerCurrentPosition = new AtomicLong(0);

        FoxPlayer player;

        static final int UPDATE_PLAYER_CURRENT_POSITION = 1;

        public FoxPlayerHandler(Looper looper, FoxPlayer player)
        {
            super(looper);
            
            this.player = player;
        }

        protected long getPlayerCurrentPosition()
        {
            return playerCurrentPosition.get();
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case UPDATE_PLAYER_CURRENT_POSITION :
                {
                    playerCurrentPosition.set(player.getCurrentPosition());
                    break;
                }

                default:
                {
                    Log.e("MuxStatsListener", "FoxPlayerHandler>> Unhandled message type: " + msg.what);
                    break;
                }
            }
        }
    }
}
