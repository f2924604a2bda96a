// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// Video events of one ad session. Keeps what the events report (VAST properties, duration, volume, player
// state, progress, paused and buffering) while the session runs, and sends nothing.
package com.iab.omid.library.fox.adsession.video;

import com.iab.omid.library.fox.adsession.AdSession;

public final class VideoEvents {

    private enum Progress {
        NONE, LOADED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE
    }

    private final AdSession adSession;
    private VastProperties vastProperties;
    private float duration;
    private float volume;
    private PlayerState playerState;
    private Progress progress = Progress.NONE;
    private boolean paused;
    private boolean buffering;
    private int userInteractions;

    private VideoEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    /**
     * Only a null session is rejected here. The Open Measurement SDK also throws
     * IllegalStateException when the session has already started or finished, or when its media
     * events are not natively owned.
     */
    public static VideoEvents createVideoEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new VideoEvents(adSession);
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
        if (adSession.isRunning()) {
            this.vastProperties = vastProperties;
            reach(Progress.LOADED);
        }
    }

    /**
     * Any duration and volume are kept here. The Open Measurement SDK throws
     * IllegalArgumentException for a duration not above zero or a volume outside 0 to 1.
     */
    public void start(float duration, float mediaPlayerVolume) {
        if (adSession.isRunning()) {
            this.duration = duration;
            this.volume = mediaPlayerVolume;
            reach(Progress.STARTED);
        }
    }

    public void firstQuartile() {
        if (adSession.isRunning()) {
            reach(Progress.FIRST_QUARTILE);
        }
    }

    public void midpoint() {
        if (adSession.isRunning()) {
            reach(Progress.MIDPOINT);
        }
    }

    public void thirdQuartile() {
        if (adSession.isRunning()) {
            reach(Progress.THIRD_QUARTILE);
        }
    }

    public void complete() {
        if (adSession.isRunning()) {
            reach(Progress.COMPLETE);
            paused = false;
            buffering = false;
        }
    }

    public void pause() {
        if (adSession.isRunning()) {
            paused = true;
        }
    }

    public void resume() {
        if (adSession.isRunning()) {
            paused = false;
        }
    }

    public void bufferStart() {
        if (adSession.isRunning()) {
            buffering = true;
        }
    }

    public void bufferFinish() {
        if (adSession.isRunning()) {
            buffering = false;
        }
    }

    public void volumeChange(float mediaPlayerVolume) {
        if (adSession.isRunning()) {
            volume = mediaPlayerVolume;
        }
    }

    public void playerStateChange(PlayerState playerState) {
        if (playerState == null) {
            throw new IllegalArgumentException("PlayerState is null");
        }
        if (adSession.isRunning()) {
            this.playerState = playerState;
        }
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        if (adSession.isRunning()) {
            userInteractions++;
        }
    }

    /**
     * Progress only moves forward; a repeated or late event leaves it where it is.
     */
    private void reach(Progress next) {
        if (next.compareTo(progress) > 0) {
            progress = next;
        }
    }

    @Override
    public String toString() {
        return "VideoEvents[" + progress + ", " + vastProperties + ", duration=" + duration + ", volume=" + volume
                + ", playerState=" + playerState + ", paused=" + paused + ", buffering=" + buffering
                + ", interactions=" + userInteractions + "]";
    }
}
