/*
 * A sampler that also reports the rate it samples at.
 */
package app.sampling;

public interface RateSampler extends Sampler {
    double getRate();
}
