package com.privoza.delta.common.collection

/**
 * A basic set that enforces the given predicate when new elements are attempting to be added.
 * NOTE: Existing elements will NOT be purged from this set once added.
 */
class FilteredSet<E>(private val predicate: (E) -> Boolean): MutableSet<E> {

    companion object {
        /**
         * Creates a new instance of [MutableSet] that enforces the given [predicate] on add
         */
        @JvmStatic
        fun <E> filteredMutableSet(predicate: (E) -> Boolean): FilteredSet<E> = FilteredSet(predicate)
    }

    private val mutableSet: MutableSet<E> = mutableSetOf()

    override val size: Int
        get() = mutableSet.size

    override fun isEmpty(): Boolean = mutableSet.isEmpty()

    override fun clear() {
        mutableSet.clear()
    }

    override fun add(element: E): Boolean {
        // A rejected element returns false, just as a duplicate does, and the set is left
        // unchanged.
        return if (predicate(element)) mutableSet.add(element) else false
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // Only passing elements reach the backing set. The result is true if at least one of them
        // was new.
        return mutableSet.addAll(elements.filter { predicate(it) })
    }

    override fun iterator(): MutableIterator<E> = mutableSet.iterator()

    override fun removeAll(elements: Collection<E>): Boolean {
        // The argument is copied into a set so that membership checks during removal use hashing.
        return mutableSet.removeAll(elements.toSet())
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        // The same copy is made here, so membership is checked by hashing rather than by a linear
        // scan.
        return mutableSet.retainAll(elements.toSet())
    }

    override fun contains(element: E): Boolean = mutableSet.contains(element)

    override fun containsAll(elements: Collection<E>): Boolean = mutableSet.containsAll(elements)

    override fun remove(element: E): Boolean = mutableSet.remove(element)
}
