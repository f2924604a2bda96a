/*
 * Loads a value; by default, fetch pairs it with a null string.
 */
package app.cache.refresh

interface NetworkSource<T> {
    suspend fun load(): T?
    suspend fun fetch(): Pair<T, String?>? = load()?.let { Pair(it, null) }
}
