package app.util6

/**
 * Returns the receiver unchanged. The bound excludes nullable receivers.
 */
fun <T : Any> T.nonNullSelf(): T {
    return this
}

/**
 * Returns the receiver unchanged, including null.
 */
fun <T : Any> T?.selfOrNull(): T? {
    return when (this) {
        null -> null
        else -> this
    }
}
