/*
 * Keeps a persistent set that remembers insertion order by mapping each element to an entry
 * holding links to its previous and next elements. The first and last elements are stored beside
 * the map. An add appends at the tail by relinking the old last entry. A remove splices an entry
 * out by relinking its neighbours and moving the ends when needed. Every change builds a new set
 * from the updated map, and iteration follows the links from the first element.
 */
package app.persistentset

import chain.EndOfChain
import hashmap.PersistentHashMap
import immutable.PersistentSet

/**
 * The two ends are typed Any? because the empty set stores the EndOfChain marker in them rather
 * than an element.
 */
internal class PersistentHashSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, PersistentHashSetEntry>
) : AbstractSet<E>(), PersistentSet<E> {
    override val size: Int
        get() = hashMap.size

    override fun iterator(): Iterator<E> {
        return PersistentHashSetIterator(firstElement, hashMap)
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun add(element: E): PersistentSet<E> {
        // A duplicate returns the same instance, so a re-added element keeps its original
        // position.
        if (hashMap.containsKey(element)) {
            return this
        }

        if (isEmpty()) {
            return PersistentHashSet(element, element, hashMap.put(element, PersistentHashSetEntry()))
        }

        // Appending c to [a, b] sets b's next link to c, gives c a previous link of b, and makes c
        // the new last element while a stays first.
        @Suppress("UNCHECKED_CAST")
        val lastEntry =
            hashMap[lastElement as E]!!
                .withNext(element)
        @Suppress("UNCHECKED_CAST") val updatedMap =
            hashMap
                .put(lastElement as E, lastEntry)
                .put(element, PersistentHashSetEntry(previousElement = lastElement))

        return PersistentHashSet(firstElement, element, updatedMap)
    }

    override fun remove(element: E): PersistentSet<E> {
        // An absent element returns this set unchanged.
        val entry = hashMap[element] ?: return this
        @Suppress("UNCHECKED_CAST") var updatedMap = hashMap.remove(element)

        // Removing b from [a, b, c] points a's next link at c and c's previous link at a, and
        // leaves both ends as they were.
        if (entry.hasPrevious) {
            val previousEntry = updatedMap[entry.previousElement as E]!!

            @Suppress("UNCHECKED_CAST")
            updatedMap =
                updatedMap.put(entry.previousElement as E, previousEntry.withNext(entry.nextElement))
        }

        if (entry.hasNext) {
            val nextEntry = updatedMap[entry.nextElement as E]!!

            @Suppress("UNCHECKED_CAST")
            updatedMap =
                updatedMap.put(entry.nextElement as E, nextEntry.withPrevious(entry.previousElement))
        }

        // An element with no predecessor was the first, so its successor becomes first; the last
        // element is handled the same way in reverse.
        val newFirstElement = when {
            !entry.hasPrevious -> entry.nextElement
            else -> firstElement
        }

        val newLastElement = when {
            !entry.hasNext -> entry.previousElement
            else -> lastElement
        }

        @Suppress("UNCHECKED_CAST") return PersistentHashSet(
            newFirstElement,
            newLastElement,
            updatedMap
        )
    }

    companion object {
        /**
         * One shared empty instance serves every element type; the cast in empty() works because
         * it holds no elements.
         */
        private val EMPTY = PersistentHashSet<Nothing>(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> {
            return EMPTY as PersistentSet<E>
        }
    }
}
