/*
 * Callback with one method, onSample, which receives a TraceSpan event.
 */
package app.sampling;

import tracing.TraceSpan;

public interface SamplerListener {
    void onSample(TraceSpan event);
}
