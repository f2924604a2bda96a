/*
 * Contract the player uses to drive its on-screen controls. It registers
 * VideoControlsEventListener callbacks and pushes duration, progress and buffered progress. It
 * toggles visibility with optional auto-timeout, enables seek, rewind, fast-forward and captions,
 * and reports touching or dragging.
 */
package com.privoza.delta.videoplayer;

public interface VideoController {

    void addEventListener(VideoControlsEventListener listener);

    void removeEventListener(VideoControlsEventListener listener);

    void onPlayerStateUpdated(boolean playWhenReady, int currentPlayableContentType, int playbackStateCode);

    boolean getControlsVisible();

    void setControlsVisible(boolean visible, boolean autoTimeout);

    void setControlsRewindNFastForwardVisible(boolean visible, boolean autoTimeout);

    void setDuration(long duration);

    void setProgress(long progress);

    void setBufferedProgress(long progress);

    boolean isBeingTouched();

    boolean isDragging();

    void setSeekEnabled(boolean seekEnabled);

    boolean isSeekEnabled();

    void setFastForwardEnabled(boolean fastForwardEnabled);

    boolean isFastForwardEnabled();

    void setRewindEnabled(boolean rewindEnabled);

    boolean isRewindEnabled();

    void setCaptionsEnabled(boolean enabled);

}
