/*
 * Gives an empty body for every control event, so a subclass overrides only the ones it needs;
 * being abstract, it must be subclassed to be used.
 */
package com.privoza.delta.videoplayer;

public abstract class SimpleVideoControlsEventListener implements VideoControlsEventListener {

    @Override
    public void pauseRequested() {}

    @Override
    public void onBeginDrag() {}

    @Override
    public void onEndDrag() {}

    @Override
    public void onSeekRequested(long newPosition, boolean isScrubbing) {}

    /**
     * Only the asset length is passed, with no position, so an override must track the playhead
     * itself.
     */
    @Override
    public void onFastForwardPressed(long assetLengthSeconds) {}

    @Override
    public void onRewindPressed(long assetLengthSeconds) {}

    @Override
    public void onPlayPausePressed() {}

    @Override
    public void onCaptionsPressed() {}

    @Override
    public void onCastStreamPressed() {}

    @Override
    public void onLearnMoreClicked(String uriString) {}

    @Override
    public void onFullscreenPressed() {}

    @Override
    public void onControlsTouched() {}

    @Override
    public void onFFToLivePressed() {}

    @Override
    public void onRestartLivePressed() {}

    @Override
    public void onDownArrowClicked() {}

    @Override
    public void onControlsAnimationBegin(boolean isVisible) {}

    @Override
    public void onControlsAnimationEnd(boolean isVisible) {}

    /**
     * Even this set call stores nothing here; a subclass that needs the seek position must
     * override it and keep the value.
     */
    @Override
    public void setTimeToSeekAfterNextAdFinishes(long seekPositionMs) { }
}
