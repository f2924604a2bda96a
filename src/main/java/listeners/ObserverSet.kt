package listeners

import java.util.concurrent.CopyOnWriteArraySet

/**
 * A set of observers that may be iterated on one thread while others add or remove observers:
 * iteration runs over a snapshot, and an observer is held at most once.
 */
class ObserverSet<T> : Iterable<T> {
    private val observers = CopyOnWriteArraySet<T>()

    fun add(observer: T): Boolean = observers.add(observer)

    fun remove(observer: T): Boolean = observers.remove(observer)

    override fun iterator(): Iterator<T> = observers.iterator()
}
