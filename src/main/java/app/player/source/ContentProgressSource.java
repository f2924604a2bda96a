package app.player.source;

/**
 * An interface that allows a class to produce a {@link ContentProgress} object containing
 * information about the progress through a data stream of audio or video.
 */
public interface ContentProgressSource {
    /**
     * Returns the current position in the stream as a ContentProgress.
     */
    ContentProgress getContentProgress();
}
