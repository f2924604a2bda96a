/*
 * Receives the ad playing state with the current ad index and count, and accepts a controls
 * listener.
 */
package app.resources5;

public interface AdsPlaybackListener {
    void registerListener(PlayerControlsListener controlsListener);

    void onAdStateChanged(
            final boolean adPlaying, final int adIndex, final int adCount);
}
