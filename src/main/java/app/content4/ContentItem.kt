/*
 * Declares content items identified by a string content id.
 */
package app.content4

interface ContentItem {
    fun isSameAs(other: ContentItem): Boolean = this == other
    abstract fun getContentId(): String
}
