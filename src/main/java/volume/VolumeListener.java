package volume;

/**
 * Define where {@link VolumeObserver} results should be exposed
 */
public interface VolumeListener {

    /**
     * Gets a ratio in [0..1]; it fires once on registration and then only when the ratio differs.
     */
    void onVolumeChanged(float newRatio);
}
