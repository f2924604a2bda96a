package app.analytics11

/**
 * Adds the entry only when the value is non-null, so a missing value leaves the key out of the
 * map rather than mapping it to null.
 */
fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) {
        put(key, value)
    }
}
