package util

/**
 * Returns this value as the type the caller expects; the cast is unchecked, so a wrong type
 * fails where the value is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.checkType(): T = this as T
