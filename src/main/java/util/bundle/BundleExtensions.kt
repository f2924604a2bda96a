package util.bundle

import app.analytics6.AnalyticsTracker

/**
 * Null and empty values are both skipped, so the key stays absent rather than holding an empty
 * string.
 */
fun AnalyticsTracker.putStringIfNotEmpty(key: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        putString(key, value)
    }
}
