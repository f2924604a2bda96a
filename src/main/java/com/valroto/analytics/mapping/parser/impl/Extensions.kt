/*
 * Casts that return an empty map or list when the value is null or of another type; element types
 * are not checked.
 */
package com.valroto.analytics.mapping.parser.impl

fun <K, V> Any?.mapCast(): Map<K, V> {
    return this as? Map<K, V> ?: emptyMap()
}

fun <V> Any?.listCast(): List<V> {
    return this as? List<V> ?: emptyList()
}
