/*
 * Describes a pageview's component or class name, title, URI and a map of source properties, and
 * can only be created through the nested Builder because the constructor is private. The raw map
 * is kept as given and is the one compared, hashed and printed, while sourceProperties hands out a
 * sanitized result computed on each read. The shared default instance has every field null and an
 * empty map.
 */
package app.analytics.pageview

import app.heapinfo.sanitizeProperties
import java.net.URI

class PageviewProperties private constructor(
    val componentOrClassName: String? = null,
    val title: String? = null,
    val uri: URI? = null,
    private val rawSourceProperties: Map<String, Any> = emptyMap()
) {
    companion object {
        private val DEFAULT = PageviewProperties()

        val default: PageviewProperties get() = DEFAULT
    }

    /**
     * Runs sanitizeProperties on every access and leaves the stored map untouched, so two
     * instances can be unequal even when their sanitized maps match.
     */
    val sourceProperties: Map<String, Any> get() = rawSourceProperties.sanitizeProperties()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageviewProperties) return false

        if (componentOrClassName != other.componentOrClassName) return false
        if (title != other.title) return false
        if (uri != other.uri) return false
        if (rawSourceProperties != other.rawSourceProperties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = componentOrClassName?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + rawSourceProperties.hashCode()
        return result
    }

    override fun toString(): String {
        return "PageviewProperties(" +
            "componentOrClassName=$componentOrClassName, " +
            "title=$title, " +
            "uri=$uri, " +
            "rawSourceProperties=$rawSourceProperties" +
            ")"
    }

    class Builder {
        /**
         * Insertion-ordered, and the same map object is passed to every build() rather than a
         * copy.
         */
        private val rawSourceProperties: MutableMap<String, Any> = linkedMapOf()
        private var componentOrClassName: String? = null
        private var title: String? = null
        private var uri: URI? = null

        fun setComponentOrClassName(value: String?): Builder {
            componentOrClassName = value
            return this
        }

        /**
         * Only componentOrClassName has a setter, so title and uri are always null on built
         * instances.
         */
        fun build(): PageviewProperties {
            return PageviewProperties(
                componentOrClassName = componentOrClassName,
                title = title,
                uri = uri,
                rawSourceProperties = rawSourceProperties
            )
        }
    }
}
