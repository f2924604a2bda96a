/*
 * Describes one element node as an immutable value that can be created only through its nested
 * Builder. Callers chain Builder setters, each of which returns the same builder, and then call
 * build. The node is later turned into a TrackProtos.ElementNode by toProto, as the interaction
 * tracker does for each node.
 */
package analytics.heaptrack

import app.heapinfo.toProtoValues
import io.heap.core.common.proto.TrackProtos

/**
 * The private constructor leaves Builder.build as the only way to create an instance, and equality
 * and hashing cover all ten properties.
 */
data class NodeInfo private constructor(
    val nodeName: String,
    val nodeText: String?,
    val nodeTraits: List<String>,
    val id: String?,
    val accessibilityIdentifier: String?,
    val accessibilityLabel: String?,
    val referencingPropertyName: String?,
    val sourceProperties: Map<String, String>,
    val attributes: Map<String, String>,
    val boundingBox: BoundingBox?
) {

    /**
     * Null optional fields are skipped rather than set, so the proto keeps its defaults for them.
     * The attributes map is converted with toProtoValues before it is merged in.
     */
    fun toProto(): TrackProtos.ElementNode {
        val builder = TrackProtos.ElementNode.newBuilder()
        builder.setNodeName(nodeName)
        nodeText?.let { builder.setNodeText(it) }
        id?.let { builder.setNodeId(it) }
        accessibilityLabel?.let { builder.setAccessibilityLabel(it) }
        referencingPropertyName?.let { builder.setReferencingPropertyName(it) }
        builder.putAllAttributes(attributes.toProtoValues())
        return builder.build()
    }

    class Builder {

        /**
         * Calling build before setNodeName throws, because reading an uninitialized lateinit
         * property fails.
         */
        private lateinit var nodeName: String
        private var nodeText: String? = null
        private val nodeTraits: MutableList<String> = mutableListOf()
        private var id: String? = null
        private var accessibilityIdentifier: String? = null
        private var accessibilityLabel: String? = null
        private var referencingPropertyName: String? = null
        private val sourceProperties: MutableMap<String, String> = mutableMapOf()
        private val attributes: MutableMap<String, String> = mutableMapOf()
        private var boundingBox: BoundingBox? = null

        fun setNodeName(nodeName: String) = apply { this.nodeName = nodeName }
        fun setNodeText(nodeText: String) = apply { this.nodeText = nodeText }
        fun setId(id: String) = apply { this.id = id }
        fun setAccessibilityLabel(accessibilityLabel: String) =
            apply { this.accessibilityLabel = accessibilityLabel }

        fun setBoundingBox(boundingBox: BoundingBox) = apply { this.boundingBox = boundingBox }

        /**
         * Hands over the builder's own list and map instances, so a built node shares them with
         * this builder.
         */
        fun build() = NodeInfo(
            nodeName, nodeText, nodeTraits, id, accessibilityIdentifier, accessibilityLabel,
            referencingPropertyName, sourceProperties, attributes, boundingBox
        )
    }
}
