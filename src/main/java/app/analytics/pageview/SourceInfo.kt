/*
 * Wraps a library's name, version, platform and extra properties, and turns them into a protobuf
 * LibraryInfo message. The properties pass through sanitizeProperties and then toProtoValues on
 * the way into the message. Equality and hashing cover all four fields, so two instances with the
 * same values are interchangeable as map keys.
 */
package app.analytics.pageview

import app.heapinfo.sanitizeProperties
import app.heapinfo.toProtoValues
import io.heap.core.common.proto.CommonProtos

class SourceInfo(
    val name: String,
    private val version: String,
    private val platform: String,
    private val properties: Map<String, Any>
) {
    /**
     * Builds a new message on each call, and the stored map is never modified.
     */
    fun toLibraryInfo(): CommonProtos.LibraryInfo {
        return CommonProtos.LibraryInfo.newBuilder()
            .setName(name)
            .setVersion(version)
            .setPlatform(platform)
            .putAllProperties(properties.sanitizeProperties().toProtoValues())
            .build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceInfo) return false

        if (name != other.name) return false
        if (version != other.version) return false
        if (platform != other.platform) return false
        if (properties != other.properties) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, using the usual multiply-by-31 pattern;
     * adding a field to one of them without the other breaks hash-based collections.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun toString(): String {
        return "SourceInfo(" +
            "name=$name, " +
            "version=$version, " +
            "platform=$platform, " +
            "properties=$properties" +
            ")"
    }
}
