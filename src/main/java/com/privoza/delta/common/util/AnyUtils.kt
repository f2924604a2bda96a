/*
 * Unchecked casts: cast expects a non-null receiver, while tryCast returns null for null.
 */
package com.privoza.delta.common.util

fun <T> Any.cast(): T {
    return this as T
}

fun <T> Any?.tryCast(): T? {
    return this?.let { it as T }
}
