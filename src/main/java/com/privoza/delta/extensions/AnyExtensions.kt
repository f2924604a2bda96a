/*
 * Unchecked generic casts: since T is erased, a mismatch surfaces only where the result is used.
 */
package com.privoza.delta.extensions

fun <T> Any.cast() = this as T

fun <T> Any?.tryCast(): T? = this as? T
