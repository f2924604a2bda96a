package vast2;

/**
 * Interface describing the functionality a session exposes for seek handling and configuration
 */
public interface SessionHost {

    /**
     * Returns the position playback should move to for a requested seek, possibly the end of an
     * advert break.
     */
    long snapToAdvert(long seekPosition, String requestedMimeType);

    PlaybackSession.SessionProperties getProperties();
}
