package transport.logging;

/**
 * Immutable pair of millisecond bounds, created through Builder. The setters may be called in any
 * order.
 */
public final class TimeWindow {

    private final long startMs;
    private final long endMs;

    TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /**
     * @return new builder for the {@code TimeWindow} entity.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public long getEndMs() {
        return endMs;
    }

    public long getStartMs() {
        return startMs;
    }

    private static final TimeWindow DEFAULT =
            new Builder().build();

    /**
     * This class is a builder for {@link TimeWindow} with some reasonable defaults.
     */
    public static final class Builder {

        private long startMs = 0L;
        private long endMs = 0L;

        Builder() {
        }

        public Builder setEndMs(long endMsParam) {
            this.endMs = endMsParam;
            return this;
        }

        public Builder setStartMs(long startMsParam) {
            this.startMs = startMsParam;
            return this;
        }

        /**
         * @return A new instance of {@link TimeWindow} with the configured values.
         */
        public TimeWindow build() {
            // No ordering check is made between the bounds. An unset bound stays 0, so setting
            // only endMs = 500 gives the window 0 to 500.
            return new TimeWindow(startMs, endMs);
        }
    }
}
