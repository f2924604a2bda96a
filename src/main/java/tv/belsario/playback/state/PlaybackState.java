/*
 * Playback states, including three distinct pause causes and an UNKNOWN fallback.
 */
package tv.belsario.playback.state;

public enum PlaybackState {
    SELECTED,
    LOADING,
    PLAYING,
    PAUSED_BY_UNKNOWN,
    PAUSED_BY_AD,
    PAUSED_BY_USER,
    BUFFERING,
    FAILED,
    INTERRUPTED,
    FINISHED,
    UNKNOWN
}
