/*
 * Returns the first element matching the predicate, or defaultValue when none match or the list is
 * null.
 */
package com.privoza.delta.common.extension

inline fun <T> List<T>?.findFirstOrDefault(defaultValue: T, predicate: (T) -> Boolean): T {
    val resultsList: List<T> = this.orEmpty()
    return resultsList.firstOrNull { predicate(it) } ?: defaultValue
}
