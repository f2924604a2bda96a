package com.valroto.android.video.player;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Drives the live tick of FoxLiveAssetMetadataService: once started, it runs the given tick once a
 * second on the main looper, where the player may be read, until reset. Starting a running timer
 * leaves it as it is. The loop also ends by itself once the player no longer has an ExoPlayer.
 */
class LiveAssetTimerTick {

    private static final long TICK_INTERVAL_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FoxPlayer foxPlayer;
    private final Runnable tick;
    private boolean running = false;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (foxPlayer == null || foxPlayer.getExoPlayer() == null) {
                running = false;
                return;
            }
            tick.run();
            handler.postDelayed(this, TICK_INTERVAL_MS);
        }
    };

    private LiveAssetTimerTick(FoxPlayer foxPlayer, @NonNull Runnable tick) {
        this.foxPlayer = foxPlayer;
        this.tick = tick;
    }

    /**
     * Each service gets its own timer, so resetting one never stops another service's ticks.
     */
    static LiveAssetTimerTick getInstance(FoxPlayer foxPlayer, @NonNull Runnable tick) {
        return new LiveAssetTimerTick(foxPlayer, tick);
    }

    void start() {
        if (running) return;
        running = true;
        handler.postDelayed(loop, TICK_INTERVAL_MS);
    }

    void reset() {
        running = false;
        handler.removeCallbacks(loop);
    }
}
