package tracing;

import java.math.BigInteger;
import java.util.Map;

/**
 * A finished trace span as samplers see it: its tags and the id of the trace it belongs to.
 */
public interface TraceSpan {
    Map<String, Object> getTags();

    BigInteger getTraceId();
}
