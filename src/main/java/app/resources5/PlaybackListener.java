/*
 * Callback for playback progress, label text, and timed marker events that carry a PlayerEvent2.
 */
package app.resources5;

import player.PlayerEvent2;

public interface PlaybackListener {
    void onProgress(int progressRemaining, long timeRemaining);

    void onLabel(String label);

    void onMarker(long markerTime, PlayerEvent2 playerEvent);

}
