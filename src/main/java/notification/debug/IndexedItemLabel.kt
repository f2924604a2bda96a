package notification.debug

// Maps a list index to the value computed for the item at that index
class IndexedItemLabel(
    private val mapper: ((Any?) -> Any?),
    private val items: List<Any?>
) : ((Int) -> Any?) {
    /**
     * The index must be within items, or this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
