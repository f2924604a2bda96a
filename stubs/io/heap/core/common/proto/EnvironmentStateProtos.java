// Stand-in for Heap's Android SDK (io.heap.core), which the registry does not serve.
// The state the program keeps per environment (user, identity, active session, properties), as a plain value class
// that compares and hashes by value and turns into a builder again.
package io.heap.core.common.proto;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Value classes shaped like protobuf-generated messages, with builders, default instances and
 * equality by field. Unlike protobuf messages, they have no wire format, so nothing here parses or
 * serializes an environment state. Their toString prints the stub's own layout rather than
 * protobuf's text form.
 */
public final class EnvironmentStateProtos {

    private EnvironmentStateProtos() {
    }

    public static final class EnvironmentState {
        private static final EnvironmentState DEFAULT_INSTANCE = new EnvironmentState(new Builder());

        private final String envId;
        private final String userId;
        private final String identity;
        private final TrackProtos.SessionInfo activeSession;
        private final Map<String, String> properties;

        private EnvironmentState(Builder builder) {
            this.envId = builder.envId;
            this.userId = builder.userId;
            this.identity = builder.identity;
            this.activeSession = builder.activeSession;
            this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
        }

        public static EnvironmentState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            Builder builder = new Builder().setEnvId(envId).setUserId(userId).setActiveSession(activeSession)
                    .putAllProperties(properties);
            if (identity != null) {
                builder.setIdentity(identity);
            }
            return builder;
        }

        /** Whether an identity is set. */
        public boolean hasIdentity() {
            return identity != null;
        }

        public String getEnvId() {
            return envId;
        }

        public String getUserId() {
            return userId;
        }

        /** The identity, or the empty string when none is set. */
        public String getIdentity() {
            return identity != null ? identity : "";
        }

        public TrackProtos.SessionInfo getActiveSession() {
            return activeSession;
        }

        public Map<String, String> getPropertiesMap() {
            return properties;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EnvironmentState)) {
                return false;
            }
            EnvironmentState other = (EnvironmentState) obj;
            return envId.equals(other.envId) && userId.equals(other.userId)
                    && Objects.equals(identity, other.identity) && activeSession.equals(other.activeSession)
                    && properties.equals(other.properties);
        }

        @Override
        public int hashCode() {
            return Objects.hash(envId, userId, identity, activeSession, properties);
        }

        @Override
        public String toString() {
            return "EnvironmentState(envId=" + envId + ", userId=" + userId + ", identity=" + identity
                    + ", activeSession=" + activeSession + ", properties=" + properties + ")";
        }

        public static final class Builder {
            private String envId = "";
            private String userId = "";
            private String identity;
            private TrackProtos.SessionInfo activeSession = TrackProtos.SessionInfo.getDefaultInstance();
            private final Map<String, String> properties = new LinkedHashMap<>();

            private Builder() {
            }

            public Builder setEnvId(String value) {
                this.envId = Objects.requireNonNull(value);
                return this;
            }

            public Builder setUserId(String value) {
                this.userId = Objects.requireNonNull(value);
                return this;
            }

            public Builder setIdentity(String value) {
                this.identity = Objects.requireNonNull(value);
                return this;
            }

            public Builder clearIdentity() {
                this.identity = null;
                return this;
            }

            public Builder setActiveSession(TrackProtos.SessionInfo value) {
                this.activeSession = Objects.requireNonNull(value);
                return this;
            }

            public Builder putAllProperties(Map<String, String> values) {
                this.properties.putAll(values);
                return this;
            }

            public EnvironmentState build() {
                return new EnvironmentState(this);
            }

            public EnvironmentState buildPartial() {
                return new EnvironmentState(this);
            }
        }
    }
}
