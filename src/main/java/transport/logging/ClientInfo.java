package transport.logging;

/**
 * Immutable holder for an UptimeRange. It is created through Builder, since the constructor is
 * package-private.
 */
public final class ClientInfo {

    private final UptimeRange uptimeRange;

    ClientInfo(UptimeRange uptimeRange) {
        this.uptimeRange = uptimeRange;
    }

    /**
     * @return new builder for the {@code ClientInfo} entity.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public UptimeRange getUptimeRange() {
        return uptimeRange;
    }

    private static final ClientInfo DEFAULT =
            new Builder().build();

    /**
     * This class is a builder for {@link ClientInfo} with some reasonable defaults.
     */
    public static final class Builder {

        /**
         * This defaults to null, so getUptimeRange() returns null unless setUptimeRange was
         * called.
         */
        private UptimeRange uptimeRange = null;

        Builder() {
        }

        public Builder setUptimeRange(UptimeRange uptimeRangeParam) {
            this.uptimeRange = uptimeRangeParam;
            return this;
        }

        /**
         * @return A new instance of {@link ClientInfo} with the configured values.
         */
        public ClientInfo build() {
            return new ClientInfo(uptimeRange);
        }
    }
}
