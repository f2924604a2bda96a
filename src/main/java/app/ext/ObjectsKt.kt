package app.ext

/**
 * Returns the receiver unchanged.
 */
internal inline fun <T : Any> T.self(): T = this

/**
 * Returns the nullable receiver unchanged.
 */
internal inline fun <T> T?.safeSelf(): T? = this
