/*
 * Stores only elements the predicate accepts when they are added through add or addAll, reporting
 * false for the rest. Lookups, removal and iteration go directly to one private backing set.
 */
package app.collections.filter

/** Mutable set that only stores the elements accepted by [predicate]. */
class FilteredSet<E>(private val predicate: (E) -> Boolean) : MutableSet<E> {

    private val backingSet = mutableSetOf<E>()

    override val size: Int
        get() = backingSet.size

    override fun add(element: E): Boolean {
        return if (predicate(element)) {
            backingSet.add(element)
        } else {
            false
        }
    }

    /**
     * Returns true only if at least one accepted element was not already present.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        val validElements = elements.filter { predicate(it) }
        return backingSet.addAll(validElements)
    }

    override fun clear() {
        backingSet.clear()
    }

    /**
     * An element the predicate rejects is never stored, so this reports false for it.
     */
    override fun contains(element: E): Boolean {
        return backingSet.contains(element)
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return backingSet.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return backingSet.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return backingSet.iterator()
    }

    override fun remove(element: E): Boolean {
        return backingSet.remove(element)
    }

    /**
     * The argument is copied to a list first, so passing this set itself does not iterate the
     * backing set while removing from it.
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        return backingSet.removeAll(elements.toList())
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        return backingSet.retainAll(elements.toList())
    }
    companion object {

        fun <E> create(predicate: (E) -> Boolean): FilteredSet<E> {
            return FilteredSet(predicate)
        }
    }
}
