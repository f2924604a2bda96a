package app.sampling;

import tracing.TraceSpan;

public class AllSampler extends AbstractSampler {
/**
 * Accepts every event that passes the filters.
 */

@Override
public boolean decide(TraceSpan event) {
        // Filtering in AbstractSampler still applies, so events that match a filter are still
        // dropped.
        return true;
        }

@Override
public String toString() {
        return "AllSampler { sample=true }";
        }
}
