package notification.debug

// Maps a list index to the value computed for the item at that index
class IndexedItemKey(
    private val mapper: ((Any?) -> Any?),
    private val items: List<Any?>
) : ((Int) -> Any?) {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; the list must match the count
     * given to the lazy list.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
