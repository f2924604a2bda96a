package app.util7

import kotlinx.coroutines.flow.Flow

/**
 * Applies a caching transformer to this flow.
 */
fun <T> Flow<T>.cached(cache: (Flow<T>) -> Flow<T>): Flow<T> = cache(this)
