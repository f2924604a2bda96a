package com.privoza.delta.configuration.models

/**
 * Read-only map of [Api] objects whose [get] looks keys up regardless of case.
 */
class ApiMap(apis: Map<String, Api> = mapOf()) : Map<String, Api> by apis {
    /**
     * Copy of the entries with lower-cased keys, used for case-insensitive key lookup.
     */
    private val backingData = apis
        .mapKeys { it.key.lowercase() }

    /**
     * Only get ignores case. containsKey, keys and entries still use the original casing. Keys
     * that differ only by case collapse to the last one.
     */
    override fun get(key: String): Api? {
        return backingData[key.lowercase()]
    }
}
