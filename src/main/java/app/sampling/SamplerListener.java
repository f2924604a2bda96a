package app.sampling;

import tracing.BaseEvent;

public interface SamplerListener {
    /**
     * Receives events that pass sampling.
     */
    void onSample(BaseEvent event);
}
