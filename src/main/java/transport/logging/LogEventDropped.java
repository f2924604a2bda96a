/*
 * Immutable record of dropped log events, holding a count and a DropReason, created only through
 * its Builder. The Builder defaults to zero events and REASON_UNKNOWN. Each setter returns the
 * builder for chaining, and build() copies the current values into a new instance.
 */
package transport.logging;

import encoding.CursorColumns;

public final class LogEventDropped {

    private final long eventsDropped;
    private final DropReason reason;

    LogEventDropped(long eventsDropped, DropReason reason) {
        this.eventsDropped = eventsDropped;
        this.reason = reason;
    }

    /**
     * @return new builder for the {@code LogEventDropped} entity.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public long getEventsDropped() {
        return eventsDropped;
    }

    public DropReason getReason() {
        return reason;
    }

    /**
     * Each reason carries an explicit numeric code, returned through the CursorColumns getCode().
     * The codes run 0 to 6 in declaration order, but getCode(), not ordinal(), is the value to
     * rely on if constants are reordered or inserted.
     */
    public enum DropReason implements CursorColumns {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        private final int code;

        DropReason(int code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return this.code;
        }
    }

    /**
     * Built with no setters, so it holds 0 dropped events and REASON_UNKNOWN.
     */
    private static final LogEventDropped DEFAULT =
            new Builder().build();

    /**
     * This class is a builder for {@link LogEventDropped} with some reasonable defaults.
     */
    public static final class Builder {

        private long eventsDropped = 0L;
        private DropReason reason = DropReason.REASON_UNKNOWN;

        Builder() {
        }

        /**
         * No range check: negative counts are stored as given.
         */
        public Builder setEventsDropped(long eventsDroppedParam) {
            this.eventsDropped = eventsDroppedParam;
            return this;
        }

        /**
         * A null reason is stored as is and replaces the REASON_UNKNOWN default.
         */
        public Builder setReason(DropReason reasonParam) {
            this.reason = reasonParam;
            return this;
        }

        /**
         * @return A new instance of {@link LogEventDropped} with the configured values.
         */
        public LogEventDropped build() {
            return new LogEventDropped(eventsDropped, reason);
        }
    }
}
