package livedata

open class Event2(val content: Any?) {

    var hasBeenHandled: Boolean = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): Any? {
        return if (hasBeenHandled) {
            null
        } else {
            // Marked before returning, so a second call yields null even for the same event.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): Any? = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses never equal the base class or each other, even with equal content.
        if (javaClass != other?.javaClass) return false

        other as Event2

        if (content != other.content) return false
        // A handled event and an unhandled one with equal content are not equal.
        if (hasBeenHandled != other.hasBeenHandled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        // Mixes in the handled flag to agree with equals; null content hashes as 0.
        result = 31 * result + hasBeenHandled.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(content=$content, hasBeenHandled=$hasBeenHandled)"
    }
}
