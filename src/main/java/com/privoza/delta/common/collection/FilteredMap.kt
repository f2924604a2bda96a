package com.privoza.delta.common.collection

/**
 * A key-value-pair map that enforces the given predicate when new elements are attempting to be added.
 * NOTE: Existing elements will NOT be purged from this collection once added.
 */
class FilteredMap<K,V>(private val predicate: (K, V) -> Boolean) : MutableMap<K,V> {

    companion object {
        /**
         * Creates a new instance of [MutableMap] that enforces the given [predicate] on add
         */
        @JvmStatic
        fun <K, V> filteredMutableMap(predicate: (K, V) -> Boolean) = FilteredMap(predicate)
    }

    /**
     * The backing map holds only entries that passed the predicate when they were added.
     */
    private val mutableMap: MutableMap<K, V> = mutableMapOf()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = mutableMap.entries

    override val keys: MutableSet<K>
        get() = mutableMap.keys

    override val size: Int
        get() = mutableMap.size

    override val values: MutableCollection<V>
        get() = mutableMap.values

    override fun containsKey(key: K): Boolean = mutableMap.containsKey(key)

    override fun containsValue(value: V): Boolean = mutableMap.containsValue(value)

    override fun get(key: K): V? = mutableMap[key]

    override fun isEmpty(): Boolean = mutableMap.isEmpty()

    override fun clear() {
        mutableMap.clear()
    }

    override fun put(key: K, value: V): V? {
        // A rejected pair leaves the map unchanged and returns null, the same result as adding a
        // new key, so callers cannot tell rejection from insertion.
        return if (predicate(key, value)) mutableMap.put(key, value) else null
    }

    override fun putAll(from: Map<out K, V>) {
        // Each entry is checked on its own, so a partly valid source map adds only its passing
        // entries. Rejected keys keep any value already stored.
        val validEntries = from.entries.filter { predicate(it.key, it.value) }.map { it.key to it.value }.toMap()
        mutableMap.putAll(validEntries)
    }

    override fun remove(key: K): V? = mutableMap.remove(key)
}
