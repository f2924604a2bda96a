/*
 * Stores a string only when it is neither null nor empty, leaving any existing value under key
 * untouched.
 */
package util.bundle

import android.os.Bundle

fun Bundle.putStringIfNotEmpty(key: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        putString(key, value)
    }
}
