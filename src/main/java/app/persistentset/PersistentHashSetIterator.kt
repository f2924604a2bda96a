/*
 * Walks the insertion chain from the first key, using each key's entry to find the next one. It
 * stops after map.size steps by counting, rather than by looking for an end marker.
 */
package app.persistentset

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentHashSetIterator<E>(
    private var nextKey: Any?,
    private val map: Map<E, PersistentHashSetEntry>
) : Iterator<E> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): E {
        checkHasNext()
        @Suppress("UNCHECKED_CAST") val currentKey = nextKey as E
        // If the current key can no longer be found in the map, its hash must have changed since
        // it was added, and this is reported as a concurrent modification.
        index++
        val entry = map[currentKey] ?: throw ConcurrentModificationException(
            "Hash code of an element ($currentKey) has changed after it was added to the persistent set."
        )

        nextKey = entry.nextElement
        return currentKey
    }

    private fun checkHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }
}
