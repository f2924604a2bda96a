/*
 * Callbacks for player events: ad start, progress and end, buffering, play, pause, stop, seek,
 * replay, completion, duration changes, fullscreen and error messages.
 */
package app.resources5;

public interface PlayerControlsListener  {

    /**
     * Does nothing unless overridden.
     */
    default void onDefault() {
    }

    void onAdEnd();

    void onAdProgress(final long position);

    void onAdStart();

    void onBufferingChanged(final boolean isBuffering);

    void onComplete();

    void onDurationChanged(final long durationMs);

    void onErrorMessage(final String message);

    void onFullscreenChanged(boolean fullScreenPossible);

    void onPause();

    void onPlay();

    void onProgressChanged(final long position);

    void onReplay();

    void onSeekStart();

    void onSeekTo(final long position, boolean fromUser);

    void onStop();
}
