package com.privoza.delta.common.source

/**
 * A local store of the latest data a [NetworkSource] gave.
 */
interface CachedSource<T> {

    /**
     * The stored data, or null when nothing usable is stored.
     */
    fun getData(): T?

    fun saveData(data: T?, rawResponse: String?)

    fun clearCache()
}
