package com.valroto.android.video.player;

/**
 * Told when the end slate countdown of a preview has run out, so the player UI can show its exit
 * slate.
 */
public interface EndSlateTimerListener {
    void onTimerFinish();
}
