/*
 * Exposes its rate through getRate and decides each span from its trace id alone, with shortcut
 * answers for the rates 1.0 and 0.0.
 */
package app.sampling;

import java.math.BigDecimal;
import java.math.BigInteger;

import tracing.TraceSpan;
import tracing.TracingConstants;

/**
 * Deterministic sampling: an event is kept when its id, multiplied by a fixed factor
 * modulo 2^64, falls below rate * {@link TracingConstants#MAX_TRACE_ID}.
 */
public class ProbabilisticSampler implements RateSampler {
    private static final BigInteger hashSeed = new BigInteger("1111111111111111111");
    private static final BigDecimal scale = new BigDecimal(TracingConstants.MAX_TRACE_ID);
    private static final BigInteger modulus = new BigInteger("2").pow(64);

    private final double rate;
    private final BigInteger threshold;

    public ProbabilisticSampler(double rate) {
        this.rate = rate;
        // The threshold is the rate times MAX_TRACE_ID, truncated to an integer; for example, rate
        // 0.25 gives a quarter of that maximum. new BigDecimal(double) keeps the exact binary
        // value of the rate.
        this.threshold = new BigDecimal(rate).multiply(ProbabilisticSampler.scale).toBigInteger();
    }

    @Override
    public double getRate() {
        return rate;
    }

    @Override
    public boolean sample(TraceSpan event) {
        // Rate 1.0 keeps every span and rate 0.0 keeps none, both without reading the trace id.
        // For other rates, the multiplication spreads ids across the 64-bit range before the
        // comparison.
        return
                rate == 1.0 ||
                    (rate != 0.0 &&
                        event.getTraceId()
                                .multiply(hashSeed)
                                .mod(modulus)
                                .compareTo( threshold ) < 0);
    }
}
