package transport.logging;

/**
 * Immutable pair of millisecond bounds, created through Builder.
 */
public final class UptimeRange {

    private final long startMs;
    private final long endMs;

    UptimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /**
     * @return new builder for the {@code UptimeRange} entity.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public long getStartMs() {
        return startMs;
    }

    public long getEndMs() {
        return endMs;
    }

    private static final UptimeRange DEFAULT =
            new Builder().build();

    /**
     * This class is a builder for {@link UptimeRange} with some reasonable defaults.
     */
    public static final class Builder {

        private long startMs = 0L;
        private long endMs = 0L;

        Builder() {
        }

        public Builder setStartMs(long startMsParam) {
            this.startMs = startMsParam;
            return this;
        }

        public Builder setEndMs(long endMsParam) {
            this.endMs = endMsParam;
            return this;
        }

        /**
         * @return A new instance of {@link UptimeRange} with the configured values.
         */
        public UptimeRange build() {
            // There is no check that startMs <= endMs. For example, start 1000 and end 250 is
            // stored as is. Both bounds default to 0.
            return new UptimeRange(startMs, endMs);
        }
    }
}
