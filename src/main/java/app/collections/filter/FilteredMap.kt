/*
 * Stores only key-value pairs the predicate accepts when they are written through put or putAll;
 * rejected writes are dropped silently. Reads, removals and the entries, keys and values views all
 * go to one private backing map.
 */
package app.collections.filter

/** Mutable map that only stores the entries accepted by [predicate]. */
class FilteredMap<K, V>(private val predicate: (K, V) -> Boolean) : MutableMap<K, V> {

    private val backingMap = mutableMapOf<K, V>()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = backingMap.entries

    override val keys: MutableSet<K>
        get() = backingMap.keys

    override val size: Int
        get() = backingMap.size

    override val values: MutableCollection<V>
        get() = backingMap.values

    override fun clear() {
        backingMap.clear()
    }

    override fun containsKey(key: K): Boolean {
        return backingMap.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return backingMap.containsValue(value)
    }

    override fun get(key: K): V? {
        return backingMap[key]
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    /**
     * A rejected pair leaves any value already stored for the key unchanged, and null is returned
     * both on rejection and when the key was new.
     */
    override fun put(key: K, value: V): V? {
        return if (predicate(key, value)) {
            backingMap.put(key, value)
        } else {
            null
        }
    }

    /**
     * The predicate runs over every entry before anything is stored, so if it throws, the map
     * stays unchanged; with value > 0, {a=1, b=-2} stores only a.
     */
    override fun putAll(from: Map<out K, V>) {
        val validEntries = mutableMapOf<K, V>()
        from.forEach { (key, value) ->
            if (predicate(key, value)) validEntries[key] = value
        }
        backingMap.putAll(validEntries)
    }

    override fun remove(key: K): V? {
        val value = backingMap.remove(key)
        return value
    }

    companion object {

        fun <K, V> create(predicate: (K, V) -> Boolean): FilteredMap<K, V> {
            return FilteredMap(predicate)
        }
    }
}
