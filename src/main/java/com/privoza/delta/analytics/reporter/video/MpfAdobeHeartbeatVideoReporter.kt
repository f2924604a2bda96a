package com.privoza.delta.analytics.reporter.video

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

private const val TAG = "MpfAdobeHeartbeatVideoReporter"

private const val PRIMARY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
private const val SECONDARY_DATE_FORMAT = "EEE MMM d HH:mm:ss z yyyy"

/**
 * Calls f only when the value is a T; a missing or null key is silently skipped, a wrong type is
 * logged.
 */
private inline fun <reified T : Any> Map<String, *>.retrieveAndCast(key: String, f: (T) -> Unit) {
    when (val value = this[key]) {
        is T -> f(value)
        else -> value?.let { Timber.w("Adobe heartbeat: cast to ${T::class.java} failed for non-null value $it with key $key") }
    }
}

/**
 * Tries the ISO pattern, then the Date.toString pattern; unparseable input yields the current
 * time, never null.
 */
@SuppressLint("SimpleDateFormat")
internal fun String.toDateFromIsoFormat(): Date =
    toDateFromFormat(PRIMARY_DATE_FORMAT) ?: toDateFromFormat(SECONDARY_DATE_FORMAT) ?: Date()

/**
 * Returns null only on ParseException so the caller can fall through to the next format.
 */
@SuppressLint("SimpleDateFormat")
private fun String.toDateFromFormat(format: String): Date? = try {
    SimpleDateFormat(format).parse(this) ?: Date()
} catch (ex: ParseException) {
    null
}
