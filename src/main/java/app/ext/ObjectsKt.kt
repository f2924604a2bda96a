package app.ext

/**
 * Returns the receiver unchanged.
 */
internal inline fun <T : Any> T.self(): T = this

/**
 * Returns the receiver as a T, or null when it is null or not a T.
 */
internal inline fun <reified T> Any?.safeSelf(): T? = this as? T
