package ext

/**
 * Returns the receiver cast to the type the caller expects; a value of another type fails with
 * ClassCastException where it is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.self(): T = this as T
