package volume;

/**
 * Computes the ratio of a volume to its maximum, clamped to [0..1]
 */
public class VolumeRatioCalculator {

    /**
     * Values at or below zero give 0 and values above max are capped, so the result stays in
     * [0..1]; for example 7 of 15 gives about 0.467, and 20 of 15 gives 1.
     */
    public float computeRatio(int volume, int maxVolume) {
        float ratio;

        if (maxVolume <= 0 || volume <= 0) {
            ratio = 0f;
        } else {
            ratio = (float) volume / maxVolume;
            if (ratio > 1) {
                ratio = 1;
            }
        }

        return ratio;
    }
}
