package app.util7

import tz0.g_2

/**
 * Applies a caching transformer to this flow.
 */
fun <T> g_2<T>.cached(cache: (g_2<T>) -> g_2<T>): g_2<T> = cache(this)
