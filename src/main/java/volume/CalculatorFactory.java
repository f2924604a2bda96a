/*
 * Hands out a new VolumeRatioCalculator on each createCalculator call.
 */
package volume;

/**
 * Creates {@link VolumeRatioCalculator}
 */

public class CalculatorFactory {
    public VolumeRatioCalculator createCalculator() {
        return new VolumeRatioCalculator();
    }
}
