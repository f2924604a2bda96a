package app.player.source;

/**
 * An interface that indicates a class contains volume data for a data stream.
 */
public interface VolumeSource {
    /**
     * Gets volume for a data source.
     *
     * @return The volume for a data source.
     */
    int getVolume();
}
