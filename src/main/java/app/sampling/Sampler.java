package app.sampling;

import tracing.TraceSpan;

import tracingconfig.SamplingConfig;

public interface Sampler {
    boolean sample(TraceSpan event);

/**
 * Builds the sampler for the given config; an {@link AllSampler} when there is no config
 * or sampling is not enabled in it.
 */

 abstract class SamplerFactory {
        public static Sampler create(SamplingConfig config) {
            // A null config and a disabled config both give a sampler that keeps every event.
            if (config == null) {
                return new AllSampler();
            }
            if (!config.isSamplingEnabled()) {
                return new AllSampler();
            }
            // An explicit rate is used when present; otherwise ConfiguredSampler falls back to its
            // own default.
            if (config.getSamplingRate() != null) {
                return new ConfiguredSampler( config.getSamplingRate());
            }
            return new ConfiguredSampler();
        }
    }
}
