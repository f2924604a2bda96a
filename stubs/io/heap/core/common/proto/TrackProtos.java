// Stand-in for Heap's Android SDK (io.heap.core), which the registry does not serve.
// The tracking messages the program builds and stores, as plain value classes: each keeps the fields its builder was
// given, compares and hashes by value and turns into a builder again; nothing is sent to any server.
package io.heap.core.common.proto;

import com.google.protobuf.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Value classes for tracking records, shaped like protobuf-generated messages, with builders,
 * default instances and equality by field. Unlike protobuf messages, they have no wire format, so
 * nothing here parses or serializes a record, and each toString prints the stub's own layout
 * rather than protobuf's text form. A few fields that can stay unset are held as null here. The
 * matching protobuf getters return a default value for such fields and never null.
 */
public final class TrackProtos {

    private TrackProtos() {
    }

    /** A session: its id and start time. */
    public static final class SessionInfo {
        private static final SessionInfo DEFAULT_INSTANCE = new SessionInfo(new Builder());

        private final String id;
        private final Timestamp startTime;

        private SessionInfo(Builder builder) {
            this.id = builder.id;
            this.startTime = builder.startTime;
        }

        public static SessionInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            return new Builder().setId(id).setStartTime(startTime);
        }

        public String getId() {
            return id;
        }

        public Timestamp getStartTime() {
            return startTime;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SessionInfo)) {
                return false;
            }
            SessionInfo other = (SessionInfo) obj;
            return id.equals(other.id) && startTime.equals(other.startTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, startTime);
        }

        @Override
        public String toString() {
            return "SessionInfo(id=" + id + ", startTime=" + startTime.getSeconds() + "s)";
        }

        public static final class Builder {
            private String id = "";
            private Timestamp startTime = Timestamp.getDefaultInstance();

            private Builder() {
            }

            public Builder setId(String value) {
                this.id = Objects.requireNonNull(value);
                return this;
            }

            public Builder setStartTime(Timestamp value) {
                this.startTime = Objects.requireNonNull(value);
                return this;
            }

            public SessionInfo build() {
                return new SessionInfo(this);
            }

            public SessionInfo buildPartial() {
                return new SessionInfo(this);
            }
        }
    }

    /** A pageview, known by its id. */
    public static final class PageviewInfo {
        private static final PageviewInfo DEFAULT_INSTANCE = new PageviewInfo(new Builder());

        private final String id;

        private PageviewInfo(Builder builder) {
            this.id = builder.id;
        }

        public static PageviewInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            return new Builder().setId(id);
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof PageviewInfo && id.equals(((PageviewInfo) obj).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "PageviewInfo(id=" + id + ")";
        }

        public static final class Builder {
            private String id = "";

            private Builder() {
            }

            public Builder setId(String value) {
                this.id = Objects.requireNonNull(value);
                return this;
            }

            public PageviewInfo build() {
                return new PageviewInfo(this);
            }

            public PageviewInfo buildPartial() {
                return new PageviewInfo(this);
            }
        }
    }

    /** One element of a view tree: name, text, id, accessibility label, referencing property and attributes. */
    public static final class ElementNode {
        private static final ElementNode DEFAULT_INSTANCE = new ElementNode(new Builder());

        private final String nodeName;
        private final String nodeText;
        private final String nodeId;
        private final String accessibilityLabel;
        private final String referencingPropertyName;
        private final Map<String, CommonProtos.Value> attributes;

        private ElementNode(Builder builder) {
            this.nodeName = builder.nodeName;
            this.nodeText = builder.nodeText;
            this.nodeId = builder.nodeId;
            this.accessibilityLabel = builder.accessibilityLabel;
            this.referencingPropertyName = builder.referencingPropertyName;
            this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.attributes));
        }

        public static ElementNode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            return new Builder().setNodeName(nodeName).setNodeText(nodeText).setNodeId(nodeId)
                    .setAccessibilityLabel(accessibilityLabel).setReferencingPropertyName(referencingPropertyName)
                    .putAllAttributes(attributes);
        }

        public String getNodeName() {
            return nodeName;
        }

        public String getNodeText() {
            return nodeText;
        }

        public String getAccessibilityLabel() {
            return accessibilityLabel;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ElementNode)) {
                return false;
            }
            ElementNode other = (ElementNode) obj;
            return nodeName.equals(other.nodeName) && nodeText.equals(other.nodeText)
                    && nodeId.equals(other.nodeId) && accessibilityLabel.equals(other.accessibilityLabel)
                    && referencingPropertyName.equals(other.referencingPropertyName)
                    && attributes.equals(other.attributes);
        }

        @Override
        public int hashCode() {
            return Objects.hash(nodeName, nodeText, nodeId, accessibilityLabel, referencingPropertyName, attributes);
        }

        @Override
        public String toString() {
            return "ElementNode(nodeName=" + nodeName + ", nodeText=" + nodeText + ", nodeId=" + nodeId
                    + ", accessibilityLabel=" + accessibilityLabel + ", referencingPropertyName="
                    + referencingPropertyName + ", attributes=" + attributes + ")";
        }

        public static final class Builder {
            private String nodeName = "";
            private String nodeText = "";
            private String nodeId = "";
            private String accessibilityLabel = "";
            private String referencingPropertyName = "";
            private final Map<String, CommonProtos.Value> attributes = new LinkedHashMap<>();

            private Builder() {
            }

            /** Puts all the given attributes. */
            public Builder putAllAttributes(Map<String, CommonProtos.Value> values) {
                this.attributes.putAll(values);
                return this;
            }

            /** Sets the accessibility label. */
            public Builder setAccessibilityLabel(String value) {
                this.accessibilityLabel = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the id. */
            public Builder setNodeId(String value) {
                this.nodeId = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the name. */
            public Builder setNodeName(String value) {
                this.nodeName = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the text. */
            public Builder setNodeText(String value) {
                this.nodeText = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the referencing property's name. */
            public Builder setReferencingPropertyName(String value) {
                this.referencingPropertyName = Objects.requireNonNull(value);
                return this;
            }

            public ElementNode build() {
                return new ElementNode(this);
            }

            public ElementNode buildPartial() {
                return new ElementNode(this);
            }
        }
    }

    /** An interaction: a built-in kind or a custom name, the nodes it happened on and a reference id. */
    public static final class Interaction {
        private static final Interaction DEFAULT_INSTANCE = new Interaction(new Builder());

        /** Built-in interaction kinds. */
        public enum BuiltinKind {
            BUILTIN_KIND_UNSPECIFIED,
            BUILTIN_KIND_CLICK,
            BUILTIN_KIND_TOUCH,
            BUILTIN_KIND_CHANGE,
            BUILTIN_KIND_SUBMIT
        }

        private final BuiltinKind builtinKind;
        private final String customName;
        private final List<ElementNode> nodes;
        private final String referenceId;

        private Interaction(Builder builder) {
            this.builtinKind = builder.builtinKind;
            this.customName = builder.customName;
            this.nodes = Collections.unmodifiableList(new ArrayList<>(builder.nodes));
            this.referenceId = builder.referenceId;
        }

        public static Interaction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            Builder builder = new Builder().addAllNodes(nodes).setReferenceId(referenceId);
            // kind and custom name exclude each other; only the one that was set is carried over
            if (customName != null) {
                builder.setCustomName(customName);
            } else if (builtinKind != null) {
                builder.setBuiltinKind(builtinKind);
            }
            return builder;
        }

        /** The built-in kind, or null when the interaction has a custom name or none. */
        public BuiltinKind getBuiltinKind() {
            // A protobuf enum getter never returns null and gives the enum value numbered zero
            // when the field is unset; this stub returns null instead.
            return builtinKind;
        }

        /** The custom name, or null when the interaction has a built-in kind or none. */

        public String getReferenceId() {
            return referenceId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Interaction)) {
                return false;
            }
            Interaction other = (Interaction) obj;
            return builtinKind == other.builtinKind && Objects.equals(customName, other.customName)
                    && nodes.equals(other.nodes) && referenceId.equals(other.referenceId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(builtinKind, customName, nodes, referenceId);
        }

        @Override
        public String toString() {
            return "Interaction(builtinKind=" + builtinKind + ", customName=" + customName + ", nodes=" + nodes
                    + ", referenceId=" + referenceId + ")";
        }

        public static final class Builder {
            private BuiltinKind builtinKind;
            private String customName;
            private final List<ElementNode> nodes = new ArrayList<>();
            private String referenceId = "";

            private Builder() {
            }

            /** Adds all the given nodes. */
            public Builder addAllNodes(Iterable<? extends ElementNode> values) {
                for (ElementNode value : values) {
                    nodes.add(Objects.requireNonNull(value));
                }
                return this;
            }

            /** Sets the built-in kind; this clears a custom name. */
            public Builder setBuiltinKind(BuiltinKind value) {
                this.builtinKind = Objects.requireNonNull(value);
                this.customName = null;
                return this;
            }

            /** Sets the reference id. */
            public Builder setReferenceId(String value) {
                this.referenceId = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the custom name; this clears a built-in kind. */
            public Builder setCustomName(String value) {
                this.customName = Objects.requireNonNull(value);
                this.builtinKind = null;
                return this;
            }

            public Interaction build() {
                return new Interaction(this);
            }

            public Interaction buildPartial() {
                return new Interaction(this);
            }
        }
    }

    /** The body of an event message: the app's visibility and the interaction. */
    public static final class Event {
        private static final Event DEFAULT_INSTANCE = new Event(new Builder());

        /** The app's visibility when the event happened. */
        public enum AppVisibility {
            APP_VISIBILITY_UNKNOWN_UNSPECIFIED,
            APP_VISIBILITY_FOREGROUNDED,
            APP_VISIBILITY_BACKGROUNDED
        }

        private final AppVisibility appVisibility;
        private final Interaction interaction;

        private Event(Builder builder) {
            this.appVisibility = builder.appVisibility;
            this.interaction = builder.interaction;
        }

        public static Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            Builder builder = new Builder().setAppVisibility(appVisibility);
            if (interaction != null) {
                builder.setInteraction(interaction);
            }
            return builder;
        }

        public AppVisibility getAppVisibility() {
            return appVisibility;
        }

        /** The interaction, or null when none was set. */
        public Interaction getInteraction() {
            // A protobuf message getter gives Interaction.getDefaultInstance() when nothing was
            // set and never null; this stub returns null instead.
            return interaction;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Event)) {
                return false;
            }
            Event other = (Event) obj;
            return appVisibility == other.appVisibility && Objects.equals(interaction, other.interaction);
        }

        @Override
        public int hashCode() {
            return Objects.hash(appVisibility, interaction);
        }

        @Override
        public String toString() {
            return "Event(appVisibility=" + appVisibility + ", interaction=" + interaction + ")";
        }

        public static final class Builder {
            private AppVisibility appVisibility = AppVisibility.APP_VISIBILITY_UNKNOWN_UNSPECIFIED;
            private Interaction interaction;

            private Builder() {
            }

            /** Sets the app's visibility. */
            public Builder setAppVisibility(AppVisibility value) {
                this.appVisibility = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the interaction. */
            public Builder setInteraction(Interaction value) {
                this.interaction = Objects.requireNonNull(value);
                return this;
            }

            public Event build() {
                return new Event(this);
            }

            public Event buildPartial() {
                return new Event(this);
            }
        }
    }

    /** A stored tracking record: who, when, where from, the session, the pageview, the properties and the event. */
    public static final class Message {
        private static final Message DEFAULT_INSTANCE = new Message(new Builder());

        private final String id;
        private final String envId;
        private final String userId;
        private final Timestamp time;
        private final CommonProtos.LibraryInfo library;
        private final CommonProtos.ApplicationInfo application;
        private final CommonProtos.DeviceInfo device;
        private final CommonProtos.LibraryInfo sourceLibrary;
        private final SessionInfo sessionInfo;
        private final PageviewInfo pageviewInfo;
        private final Map<String, CommonProtos.Value> properties;
        private final List<ElementNode> activeContexts;
        private final Event event;

        private Message(Builder builder) {
            this.id = builder.id;
            this.envId = builder.envId;
            this.userId = builder.userId;
            this.time = builder.time;
            this.library = builder.library;
            this.application = builder.application;
            this.device = builder.device;
            this.sourceLibrary = builder.sourceLibrary;
            this.sessionInfo = builder.sessionInfo;
            this.pageviewInfo = builder.pageviewInfo;
            this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
            this.activeContexts = Collections.unmodifiableList(new ArrayList<>(builder.activeContexts));
            this.event = builder.event;
        }

        public static Message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            Builder builder = new Builder().setId(id).setEnvId(envId).setUserId(userId).setTime(time)
                    .setLibrary(library).setApplication(application).setDevice(device).setSessionInfo(sessionInfo)
                    .setPageviewInfo(pageviewInfo).putAllProperties(properties).addAllActiveContexts(activeContexts)
                    .setEvent(event);
            if (sourceLibrary != null) {
                builder.setSourceLibrary(sourceLibrary);
            }
            return builder;
        }

        /** The library that produced the record, or null when none was set. */
        public CommonProtos.LibraryInfo getSourceLibrary() {
            // A protobuf message getter gives LibraryInfo.getDefaultInstance() when nothing was
            // set and never null; this stub returns null instead.
            return sourceLibrary;
        }

        public String getId() {
            return id;
        }

        public String getEnvId() {
            return envId;
        }

        public String getUserId() {
            return userId;
        }

        public Timestamp getTime() {
            return time;
        }

        public CommonProtos.LibraryInfo getLibrary() {
            return library;
        }

        public CommonProtos.ApplicationInfo getApplication() {
            return application;
        }

        public CommonProtos.DeviceInfo getDevice() {
            return device;
        }

        public SessionInfo getSessionInfo() {
            return sessionInfo;
        }

        public PageviewInfo getPageviewInfo() {
            return pageviewInfo;
        }

        public Map<String, CommonProtos.Value> getPropertiesMap() {
            return properties;
        }

        public Event getEvent() {
            return event;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Message)) {
                return false;
            }
            Message other = (Message) obj;
            return id.equals(other.id) && envId.equals(other.envId) && userId.equals(other.userId)
                    && time.equals(other.time) && library.equals(other.library)
                    && application.equals(other.application) && device.equals(other.device)
                    && Objects.equals(sourceLibrary, other.sourceLibrary) && sessionInfo.equals(other.sessionInfo)
                    && pageviewInfo.equals(other.pageviewInfo) && properties.equals(other.properties)
                    && activeContexts.equals(other.activeContexts) && event.equals(other.event);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, envId, userId, time, library, application, device, sourceLibrary, sessionInfo,
                    pageviewInfo, properties, activeContexts, event);
        }

        @Override
        public String toString() {
            return "Message(id=" + id + ", envId=" + envId + ", userId=" + userId + ", time=" + time.getSeconds()
                    + "s, library=" + library + ", application=" + application + ", device=" + device
                    + ", sourceLibrary=" + sourceLibrary + ", sessionInfo=" + sessionInfo + ", pageviewInfo="
                    + pageviewInfo + ", properties=" + properties + ", activeContexts=" + activeContexts
                    + ", event=" + event + ")";
        }

        public static final class Builder {
            private String id = "";
            private String envId = "";
            private String userId = "";
            private Timestamp time = Timestamp.getDefaultInstance();
            private CommonProtos.LibraryInfo library = CommonProtos.LibraryInfo.getDefaultInstance();
            private CommonProtos.ApplicationInfo application = CommonProtos.ApplicationInfo.getDefaultInstance();
            private CommonProtos.DeviceInfo device = CommonProtos.DeviceInfo.getDefaultInstance();
            private CommonProtos.LibraryInfo sourceLibrary;
            private SessionInfo sessionInfo = SessionInfo.getDefaultInstance();
            private PageviewInfo pageviewInfo = PageviewInfo.getDefaultInstance();
            private final Map<String, CommonProtos.Value> properties = new LinkedHashMap<>();
            private final List<ElementNode> activeContexts = new ArrayList<>();
            private Event event = Event.getDefaultInstance();

            private Builder() {
            }

            /** Adds all the given nodes of the active contexts. */
            public Builder addAllActiveContexts(Iterable<? extends ElementNode> values) {
                for (ElementNode value : values) {
                    activeContexts.add(Objects.requireNonNull(value));
                }
                return this;
            }

            /** The event set so far. */
            public Event getEvent() {
                return event;
            }

            /** Puts all the given properties. */
            public Builder putAllProperties(Map<String, CommonProtos.Value> values) {
                this.properties.putAll(values);
                return this;
            }

            /** Sets the application's description. */
            public Builder setApplication(CommonProtos.ApplicationInfo value) {
                this.application = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the recording library's description. */
            public Builder setLibrary(CommonProtos.LibraryInfo value) {
                this.library = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the device's description. */
            public Builder setDevice(CommonProtos.DeviceInfo value) {
                this.device = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the environment id. */
            public Builder setEnvId(String value) {
                this.envId = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the event. */
            public Builder setEvent(Event value) {
                this.event = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the record's id. */
            public Builder setId(String value) {
                this.id = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the pageview. */
            public Builder setPageviewInfo(PageviewInfo value) {
                this.pageviewInfo = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the session. */
            public Builder setSessionInfo(SessionInfo value) {
                this.sessionInfo = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the library that produced the record. */
            public Builder setSourceLibrary(CommonProtos.LibraryInfo value) {
                this.sourceLibrary = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the record's time. */
            public Builder setTime(Timestamp value) {
                this.time = Objects.requireNonNull(value);
                return this;
            }

            /** Sets the user id. */
            public Builder setUserId(String value) {
                this.userId = Objects.requireNonNull(value);
                return this;
            }

            public Message build() {
                return new Message(this);
            }

            public Message buildPartial() {
                return new Message(this);
            }
        }
    }
}
