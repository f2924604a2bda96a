// Stand-in for ExoPlayer's extension-leanback (com.google.android.exoplayer2.ext.leanback), which the registry
// does not serve. A leanback PlayerAdapter over an ExoPlayer Player: play, pause, seek, position, duration and
// buffered position go to the player; the player's state, errors, video size and completion are passed on to the
// glue's callback; while progress updating is on, positions are pushed every update period; a host that offers a
// surface holder gets its surface connected to the player.
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Adapts an ExoPlayer Player to leanback's PlayerAdapter: transport calls go to the player, and
 * player events and surface changes reach the glue's callback. Unlike the public adapter, the
 * context is ignored and no error message provider can be set, so a playback error reaches the
 * callback with the exception's own message.
 */
public final class LeanbackPlayerAdapter extends PlayerAdapter implements Runnable {

    private final Player player;
    private final Handler handler;
    private final int updatePeriodMs;
    private final PlayerListener playerListener = new PlayerListener();

    @Nullable
    private SurfaceHolderGlueHost surfaceHolderGlueHost;
    @Nullable
    private Surface surface;
    private boolean hasSurface;
    private boolean lastNotifiedPreparedState;

    /**
     * @param context not needed by this adapter; taken for its callers
     * @param player the player to control
     * @param updatePeriodMs how often, in milliseconds, positions are pushed while progress updating is on
     */
    public LeanbackPlayerAdapter(Context context, @NonNull Player player, int updatePeriodMs) {
        this.player = player;
        this.updatePeriodMs = updatePeriodMs;
        this.handler = new Handler(player.getApplicationLooper());
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        if (host instanceof SurfaceHolderGlueHost) {
            surfaceHolderGlueHost = (SurfaceHolderGlueHost) host;
            surfaceHolderGlueHost.setSurfaceHolderCallback(playerListener);
        }
        notifyStateChanged();
        player.addListener(playerListener);
    }

    @Override
    public void onDetachedFromHost() {
        handler.removeCallbacks(this);
        player.removeListener(playerListener);
        if (surfaceHolderGlueHost != null) {
            removeSurface();
            surfaceHolderGlueHost.setSurfaceHolderCallback(null);
            surfaceHolderGlueHost = null;
        }
        hasSurface = false;
        Callback callback = getCallback();
        if (callback != null) {
            callback.onBufferingStateChanged(this, false);
            callback.onPlayStateChanged(this);
            maybeNotifyPreparedStateChanged(callback);
        }
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        handler.removeCallbacks(this);
        if (enabled) {
            handler.post(this);
        }
    }

    @Override
    public boolean isPlaying() {
        int playbackState = player.getPlaybackState();
        return playbackState != Player.STATE_IDLE
                && playbackState != Player.STATE_ENDED
                && player.getPlayWhenReady();
    }

    @Override
    public long getDuration() {
        long durationMs = player.getDuration();
        return durationMs == C.TIME_UNSET ? -1 : durationMs;
    }

    @Override
    public long getCurrentPosition() {
        return player.getPlaybackState() == Player.STATE_IDLE ? -1 : player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    /**
     * Prepared once the player has media to play; a host that offers a surface must have given one too.
     */
    @Override
    public boolean isPrepared() {
        return player.getPlaybackState() != Player.STATE_IDLE
                && (surfaceHolderGlueHost == null || hasSurface);
    }

    /**
     * Playing from the end starts again from the default position.
     */
    @Override
    public void play() {
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekToDefaultPosition();
        }
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(player.getCurrentMediaItemIndex(), positionMs);
    }

    /**
     * Pushes the positions to the callback and schedules the next push.
     */
    @Override
    public void run() {
        Callback callback = getCallback();
        if (callback != null) {
            callback.onCurrentPositionChanged(this);
            callback.onBufferedPositionChanged(this);
        }
        handler.postDelayed(this, updatePeriodMs);
    }

    private void notifyStateChanged() {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }
        maybeNotifyPreparedStateChanged(callback);
        callback.onPlayStateChanged(this);
        callback.onBufferingStateChanged(this, player.getPlaybackState() == Player.STATE_BUFFERING);
        callback.onDurationChanged(this);
        callback.onCurrentPositionChanged(this);
        callback.onBufferedPositionChanged(this);
    }

    private void maybeNotifyPreparedStateChanged(Callback callback) {
        boolean prepared = isPrepared();
        if (lastNotifiedPreparedState != prepared) {
            lastNotifiedPreparedState = prepared;
            callback.onPreparedStateChanged(this);
        }
    }

    private void setSurface(@Nullable Surface surface) {
        this.surface = surface;
        hasSurface = surface != null;
        player.setVideoSurface(surface);
        Callback callback = getCallback();
        if (callback != null) {
            maybeNotifyPreparedStateChanged(callback);
        }
    }

    private void removeSurface() {
        if (surface != null) {
            player.clearVideoSurface(surface);
            surface = null;
        }
        hasSurface = false;
    }

    private final class PlayerListener implements Player.Listener, SurfaceHolder.Callback {

        // SurfaceHolder.Callback

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            setSurface(holder.getSurface());
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            // The player follows size changes of the surface it already has.
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            removeSurface();
            Callback callback = getCallback();
            if (callback != null) {
                maybeNotifyPreparedStateChanged(callback);
            }
        }

        // Player.Listener

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            notifyStateChanged();
            Callback callback = getCallback();
            if (callback != null && playbackState == Player.STATE_ENDED) {
                callback.onPlayCompleted(LeanbackPlayerAdapter.this);
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Callback callback = getCallback();
            if (callback != null) {
                callback.onPlayStateChanged(LeanbackPlayerAdapter.this);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            Callback callback = getCallback();
            if (callback != null) {
                callback.onError(LeanbackPlayerAdapter.this, error.errorCode, error.getMessage());
            }
        }

        @Override
        public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
            Callback callback = getCallback();
            if (callback != null) {
                callback.onDurationChanged(LeanbackPlayerAdapter.this);
                callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
                callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
            }
        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                            @NonNull Player.PositionInfo newPosition, int reason) {
            Callback callback = getCallback();
            if (callback != null) {
                callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
                callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            Callback callback = getCallback();
            if (callback != null) {
                // Leanback wants the displayed width, so non-square pixels are scaled in.
                int width = Math.round(videoSize.width * videoSize.pixelWidthHeightRatio);
                callback.onVideoSizeChanged(LeanbackPlayerAdapter.this, width, videoSize.height);
            }
        }
    }
}
