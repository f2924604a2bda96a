package app.ext

import android.os.Bundle

fun Bundle?.getBooleanOr(key: String, defaultValue: Boolean): Boolean {
    // defaultValue applies both when the key is missing and when the bundle
    // itself is null.
    return this?.getBoolean(key, defaultValue) ?: defaultValue
}

fun Pair<String, String>.toBundle(): Bundle {
    return Bundle().apply {
        putString(this@toBundle.first, this@toBundle.second)
    }
}
