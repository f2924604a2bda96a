/*
 * Callbacks raised by the video controls for user actions such as seeking, rewind, fast-forward,
 * drag, play/pause, captions, casting and live-stream jumps, plus control animation events.
 */
package com.privoza.delta.videoplayer;

public interface VideoControlsEventListener {
    void onRewindPressed(long millis);

    void onFastForwardPressed(long millis);

    void onSeekRequested(long position, boolean fromUser);

    void onBeginDrag();

    void onEndDrag();

    void pauseRequested();

    void onFullscreenPressed();

    void onCaptionsPressed();

    void onCastStreamPressed();

    void onControlsTouched();

    void onControlsAnimationBegin(boolean toVisibility);

    void onControlsAnimationEnd(boolean toVisibility);

    void onPlayPausePressed();

    void onLearnMoreClicked(String learnMoreUrl);

    void onRestartLivePressed();

    void onFFToLivePressed();

    void setTimeToSeekAfterNextAdFinishes(long timeToSeek);

    /**
     * An empty default, so implementers need not handle this event.
     */
    default void onDownArrowClicked() {
    }
}
