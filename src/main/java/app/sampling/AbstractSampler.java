/*
 * Base sampler that first rejects events by tag filters and then leaves the keep decision to
 * subclasses through decide.
 */
package app.sampling;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import tracing.TraceSpan;

public abstract class AbstractSampler implements Sampler {

    /**
     * Maps a tag name to a pattern. The map starts empty, so until entries are added every event
     * goes straight to decide.
     */
    protected Map<String, Pattern> filters = new HashMap<>();

    protected abstract boolean decide(TraceSpan event);

    @Override
    public boolean sample(TraceSpan event) {
        // an event whose tag value matches the filter pattern for that tag is never sampled
        for (Map.Entry<String, Pattern> entry : (Set<Map.Entry<String, Pattern>>) filters.entrySet()) {
            Object attribute = event.getTags().get(entry.getKey());
            // The pattern must match the tag's whole string value, and a tag that is absent never
            // matches.
            if (attribute != null && entry.getValue().matcher(String.valueOf(attribute)).matches()) {
                return false;
            }
        }
        return decide(event);
    }
}
