package notification.debug

// Default content type: every item has none
object NullContentType : Function1<Any?, Nothing?> {
    /**
     * Returning null for every item puts all items in one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
