@file:JvmName("MapUtils")

package app.util6

/**
 * Same as "filterValues { it != null }", but with the removal of the nullable type.
 */
fun <K, V: Any> Map<K, V?>.filterNonNullValues(): Map<K, V> {
    // LinkedHashMap keeps the source map's iteration order.
    val result = LinkedHashMap<K, V>()
    for (entry in this) {
        entry.value.let {
            if (it != null) {
                result[entry.key] = it
            }
        }
    }
    return result
}

fun HashMap<String, String>.putIfNotBlank(key: String, value: String?) {
    // Values that are null, empty or whitespace-only leave any existing entry for the key
    // untouched.
    if (!value.isNullOrBlank()) {
        this[key] = value
    }
}
