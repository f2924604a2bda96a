// Stand-in for Heap's Android SDK (io.heap.core), which the registry does not serve.
// The common messages the program builds for its tracking records, as plain value classes: each keeps the fields its
// builder was given, compares and hashes by value and turns into a builder again; nothing is sent to any server.
package io.heap.core.common.proto;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Each message here lacks the serialization that a generated protobuf message has, such as
 * toByteArray and parseFrom, so none of them can be written to bytes or read back from them.
 */
public final class CommonProtos {

    private CommonProtos() {
    }

    /** A property value; the program writes string values. */
    public static final class Value {
        private static final Value DEFAULT_INSTANCE = new Value(new Builder());

        private final String stringValue;

        private Value(Builder builder) {
            this.stringValue = builder.stringValue;
        }

        public static Value getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            return new Builder().setString(stringValue);
        }

        public String getString() {
            return stringValue;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Value && Objects.equals(stringValue, ((Value) obj).stringValue);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(stringValue);
        }

        @Override
        public String toString() {
            return "Value(string=" + stringValue + ")";
        }

        public static final class Builder {
            private String stringValue = "";

            private Builder() {
            }

            /** Sets the string value. */
            public Builder setString(String value) {
                this.stringValue = Objects.requireNonNull(value);
                return this;
            }

            public Value build() {
                return new Value(this);
            }

            public Value buildPartial() {
                return new Value(this);
            }
        }
    }

    /** Name, platform, version and properties of the library that produced a record. */
    public static final class LibraryInfo {
        private static final LibraryInfo DEFAULT_INSTANCE = new LibraryInfo(new Builder());

        private final String name;
        private final String platform;
        private final String version;
        private final Map<String, Value> properties;

        private LibraryInfo(Builder builder) {
            this.name = builder.name;
            this.platform = builder.platform;
            this.version = builder.version;
            this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
        }

        public static LibraryInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            return new Builder().setName(name).setPlatform(platform).setVersion(version).putAllProperties(properties);
        }

        public String getName() {
            return name;
        }

        public String getPlatform() {
            return platform;
        }

        public String getVersion() {
            return version;
        }

        public Map<String, Value> getPropertiesMap() {
            return properties;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LibraryInfo)) {
                return false;
            }
            LibraryInfo other = (LibraryInfo) obj;
            return name.equals(other.name) && platform.equals(other.platform) && version.equals(other.version)
                    && properties.equals(other.properties);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, platform, version, properties);
        }

        @Override
        public String toString() {
            return "LibraryInfo(name=" + name + ", platform=" + platform + ", version=" + version
                    + ", properties=" + properties + ")";
        }

        public static final class Builder {
            private String name = "";
            private String platform = "";
            private String version = "";
            private final Map<String, Value> properties = new LinkedHashMap<>();

            private Builder() {
            }

            /** Sets the name. */
            public Builder setName(String value) {
                this.name = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the platform. */
            public Builder setPlatform(String value) {
                this.platform = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the version. */
            public Builder setVersion(String value) {
                this.version = Objects.requireNonNull(value);
                return this;
            }

            /** Puts all the given properties. */
            public Builder putAllProperties(Map<String, Value> values) {
                // This LinkedHashMap accepts and keeps null keys or values, while a generated
                // protobuf map field rejects them with a NullPointerException.
                this.properties.putAll(values);
                return this;
            }

            public LibraryInfo build() {
                return new LibraryInfo(this);
            }

            public LibraryInfo buildPartial() {
                return new LibraryInfo(this);
            }
        }
    }

    /** Name, package and version of the application. */
    public static final class ApplicationInfo {
        private static final ApplicationInfo DEFAULT_INSTANCE = new ApplicationInfo(new Builder());

        private final String appName;
        private final String appIdentifier;
        private final String appVersion;

        private ApplicationInfo(Builder builder) {
            this.appName = builder.appName;
            this.appIdentifier = builder.appIdentifier;
            this.appVersion = builder.appVersion;
        }

        public static ApplicationInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            return new Builder().setAppName(appName).setAppIdentifier(appIdentifier).setAppVersion(appVersion);
        }

        /**
         * Only the name and version have getters in this stub; a generated protobuf message also
         * has getAppIdentifier for the package name set through the builder.
         */
        public String getAppName() {
            return appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ApplicationInfo)) {
                return false;
            }
            ApplicationInfo other = (ApplicationInfo) obj;
            return appName.equals(other.appName) && appIdentifier.equals(other.appIdentifier)
                    && appVersion.equals(other.appVersion);
        }

        @Override
        public int hashCode() {
            return Objects.hash(appName, appIdentifier, appVersion);
        }

        @Override
        public String toString() {
            return "ApplicationInfo(appName=" + appName + ", appIdentifier=" + appIdentifier
                    + ", appVersion=" + appVersion + ")";
        }

        public static final class Builder {
            private String appName = "";
            private String appIdentifier = "";
            private String appVersion = "";

            private Builder() {
            }

            /** Sets the package name. */
            public Builder setAppIdentifier(String value) {
                this.appIdentifier = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the application's name. */
            public Builder setAppName(String value) {
                this.appName = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the application's version. */
            public Builder setAppVersion(String value) {
                this.appVersion = Objects.requireNonNull(value);
                return this;
            }

            public ApplicationInfo build() {
                return new ApplicationInfo(this);
            }

            public ApplicationInfo buildPartial() {
                return new ApplicationInfo(this);
            }
        }
    }

    /** Model, platform, carrier, advertiser id and kind of the device. */
    public static final class DeviceInfo {
        private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo(new Builder());

        /**
         * Only the named constants are here; a protobuf-generated enum also gives each value a
         * wire number through getNumber and can look a value up with forNumber.
         */
        public enum DeviceType {
            DEVICE_TYPE_UNKNOWN_UNSPECIFIED,
            DEVICE_TYPE_MOBILE,
            DEVICE_TYPE_TABLET,
            DEVICE_TYPE_DESKTOP,
            DEVICE_TYPE_TV,
            DEVICE_TYPE_WATCH,
            DEVICE_TYPE_AUTOMOTIVE
        }

        private final String advertiserId;
        private final String carrier;
        private final String model;
        private final String platform;
        private final DeviceType type;

        private DeviceInfo(Builder builder) {
            this.advertiserId = builder.advertiserId;
            this.carrier = builder.carrier;
            this.model = builder.model;
            this.platform = builder.platform;
            this.type = builder.type;
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            return new Builder().setAdvertiserId(advertiserId).setCarrier(carrier).setModel(model)
                    .setPlatform(platform).setType(type);
        }

        public String getAdvertiserId() {
            return advertiserId;
        }

        public String getCarrier() {
            return carrier;
        }

        public String getModel() {
            return model;
        }

        public String getPlatform() {
            return platform;
        }

        public DeviceType getType() {
            return type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeviceInfo)) {
                return false;
            }
            DeviceInfo other = (DeviceInfo) obj;
            return advertiserId.equals(other.advertiserId) && carrier.equals(other.carrier)
                    && model.equals(other.model) && platform.equals(other.platform) && type == other.type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(advertiserId, carrier, model, platform, type);
        }

        @Override
        public String toString() {
            return "DeviceInfo(advertiserId=" + advertiserId + ", carrier=" + carrier + ", model=" + model
                    + ", platform=" + platform + ", type=" + type + ")";
        }

        public static final class Builder {
            private String advertiserId = "";
            private String carrier = "";
            private String model = "";
            private String platform = "";
            private DeviceType type = DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED;

            private Builder() {
            }

            /** Sets the advertiser id. */
            public Builder setAdvertiserId(String value) {
                this.advertiserId = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the carrier's name. */
            public Builder setCarrier(String value) {
                this.carrier = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the device model. */
            public Builder setModel(String value) {
                this.model = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the platform. */
            public Builder setPlatform(String value) {
                this.platform = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the kind of device. */
            public Builder setType(DeviceType value) {
                this.type = Objects.requireNonNull(value);
                return this;
            }

            public DeviceInfo build() {
                return new DeviceInfo(this);
            }

            public DeviceInfo buildPartial() {
                return new DeviceInfo(this);
            }
        }
    }
}
