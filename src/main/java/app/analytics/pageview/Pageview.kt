/*
 * Holds one pageview as an immutable value: its session and pageview protobuf messages, an
 * optional source library and bridge, its PageviewProperties and an opaque user object. Equality,
 * hashing and toString all cover the same six constructor values, including the private userInfo,
 * so two pageviews that differ only in user info are unequal. The companion shares one default
 * instance built from protobuf default messages, default properties and null optionals.
 */
package app.analytics.pageview

import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.common.proto.CommonProtos
import io.heap.core.common.proto.TrackProtos

/**
 * A pageview with its session, source library, properties and user info.
 */
class Pageview(
    val sessionInfo: TrackProtos.SessionInfo,
    val pageviewInfo: TrackProtos.PageviewInfo,
    val sourceLibrary: CommonProtos.LibraryInfo?,
    val bridge: RuntimeBridge?,
    val properties: PageviewProperties,
    private val userInfo: Any?
) {
    /**
     * Read from sessionInfo on each access rather than stored, so it always matches the session
     * message.
     */
    val sessionId: String get() = sessionInfo.id

    companion object {
        /**
         * Built on first access to default and reused afterwards; lazy with no mode argument
         * synchronizes that first build across threads.
         */
        private val DEFAULT = lazy {
            Pageview(
                sessionInfo = TrackProtos.SessionInfo.getDefaultInstance(),
                pageviewInfo = TrackProtos.PageviewInfo.getDefaultInstance(),
                sourceLibrary = null,
                bridge = null,
                properties = PageviewProperties.default,
                userInfo = null
            )
        }

        val default: Pageview get() = DEFAULT.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pageview) return false

        if (sessionInfo != other.sessionInfo) return false
        if (pageviewInfo != other.pageviewInfo) return false
        if (sourceLibrary != other.sourceLibrary) return false
        if (bridge != other.bridge) return false
        if (properties != other.properties) return false
        // userInfo is compared with its own equals, so the result depends on whatever type was
        // passed in.
        if (userInfo != other.userInfo) return false

        return true
    }

    /**
     * Mixes the same six values as equals, in the same order, with the factor 31 and uses 0 for
     * null optionals, so equal pageviews always hash equally.
     */
    override fun hashCode(): Int {
        var result = sessionInfo.hashCode()
        result = 31 * result + pageviewInfo.hashCode()
        result = 31 * result + (sourceLibrary?.hashCode() ?: 0)
        result = 31 * result + (bridge?.hashCode() ?: 0)
        result = 31 * result + properties.hashCode()
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Pageview(" +
            "sessionInfo=$sessionInfo, " +
            "pageviewInfo=$pageviewInfo, " +
            "sourceLibrary=$sourceLibrary, " +
            "bridge=$bridge, " +
            "properties=$properties, " +
            "userInfo=$userInfo" +
            ")"
    }
}
