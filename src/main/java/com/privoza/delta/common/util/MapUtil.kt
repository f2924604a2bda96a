package com.privoza.delta.common.util

/**
 * False for a null map as well as an empty one.
 */
fun <K, V> isNotEmpty(map: Map<K, V>?): Boolean {
    return map != null && map.isNotEmpty()
}
