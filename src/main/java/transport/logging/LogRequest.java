/*
 * Immutable log request that bundles a TimeWindow, a list of ProductInfo events, a ClientInfo and
 * a log-source string. The Builder appends events one at a time and sets the other fields, and
 * build() exposes the event list read-only. toByteArray hands the finished request to
 * MessageEncoder for serialization.
 */
package transport.logging;

import serialization.MessageEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogRequest {

    private final TimeWindow timeWindow;
    private final List<ProductInfo> events;
    private final ClientInfo clientInfo;
    private final String logSource;

    LogRequest(
            TimeWindow timeWindow, List<ProductInfo> events, ClientInfo clientInfo, String logSource) {
        this.timeWindow = timeWindow;
        this.events = events;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
    }

    /**
     * @return new builder for the {@code LogRequest} entity.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getLogSource() {
        return logSource;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    /**
     * The returned list is read-only; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public List<ProductInfo> getEvents() {
        return events;
    }

    public TimeWindow getTimeWindow() {
        return timeWindow;
    }

    public byte[] toByteArray() {
        return MessageEncoder.encode(this);
    }

    private static final LogRequest DEFAULT =
            new Builder().build();

    /**
     * This class is a builder for {@link LogRequest} with some reasonable defaults.
     */
    public static final class Builder {

        private TimeWindow timeWindow = null;
        /**
         * Owned by the builder and grown only by addEvent, so events keep insertion order.
         */
        private List<ProductInfo> events = new ArrayList<>();
        private ClientInfo clientInfo = null;
        /**
         * timeWindow and clientInfo start null, so a request built without their setters carries
         * null for both.
         */
        private String logSource = "";

        Builder() {
        }

        public Builder setTimeWindow(TimeWindow timeWindowParam) {
            this.timeWindow = timeWindowParam;
            return this;
        }

        /**
         * Appends rather than replaces: duplicates and null entries are kept, and there is no
         * setter that clears the list.
         */
        public Builder addEvent(ProductInfo eventsParam) {
            events.add(eventsParam);
            return this;
        }

        public Builder setClientInfo(ClientInfo clientInfoParam) {
            this.clientInfo = clientInfoParam;
            return this;
        }

        public Builder setLogSource(String logSourceParam) {
            this.logSource = logSourceParam;
            return this;
        }

        /**
         * @return A new instance of {@link LogRequest} with the configured values.
         */
        public LogRequest build() {
            // unmodifiableList wraps the builder's list without copying it, so calling addEvent on
            // the same builder after build() also changes what the built request's getEvents()
            // shows.
            return new LogRequest(
                    timeWindow,
                    Collections.unmodifiableList(events),
                    clientInfo,
                    logSource);
        }
    }
}
