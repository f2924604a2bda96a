/*
 * Null-tolerant list helpers: set ignores a null list or an index at or past size, and isEmpty
 * treats null as empty.
 */
package com.privoza.delta.common.util

fun <T> set(collection: MutableList<T>?, position: Int, element: T) {
    if ((collection != null) && (position < collection.size)) {
        collection[position] = element
    }
}

fun <T> isEmpty(collection: Collection<T>?): Boolean {
    return collection == null || collection.isEmpty()
}
