/*
 * Bundle helpers for a nullable boolean read and a one-entry bundle.
 */
package app.ext

import android.os.Bundle

fun Bundle?.getBooleanOr(key: String, defaultValue: Boolean): Boolean {
    // The default applies only to a null bundle; a present bundle missing the key gives false.
    return this?.getBoolean(key) ?: defaultValue
}

fun Pair<String, String>.toBundle(): Bundle {
    return Bundle().apply {
        putString(this@toBundle.first, this@toBundle.second)
    }
}
