package com.privoza.delta.common.persistence

/**
 * Keeps values only in memory, in two separate maps, so a string and a boolean may be stored under
 * the same key without clashing. A missing key returns the caller's default and stores nothing.
 */
class InMemoryKeyValueCache: KeyValueCache {

    private val stringCache = HashMap<String, String>()
    private val booleanCache = HashMap<String, Boolean>()

    override fun getStringValue(key: String, defaultValue: String): String {
        return stringCache[key] ?: defaultValue
    }

    override fun saveStringValue(key: String, value: String) {
        stringCache[key] = value
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return booleanCache[key] ?: defaultValue
    }

    override fun saveBooleanValue(key: String, value: Boolean) {
        booleanCache[key] = value
    }

    override fun clearCache() {
        stringCache.clear()
        booleanCache.clear()
    }
}
