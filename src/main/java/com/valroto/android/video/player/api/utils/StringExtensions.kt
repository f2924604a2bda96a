/*
 * String helpers that parse ISO 8601 dates, cue points, and integers. Each returns null instead of
 * throwing when the input is blank or malformed.
 */
package com.valroto.android.video.player.api.utils

import android.util.Log
import java.text.ParsePosition
import java.util.Date
import com.google.gson.internal.bind.util.ISO8601Utils

fun String.getStringDateInDateFormat(): Date? {
    return if (isBlank()) {
        null
    } else {
        try {
            // Parsing starts at index 0. A malformed date throws, and the catch below turns that
            // into null.
            ISO8601Utils.parse(this, ParsePosition(0))
        } catch (ex: Exception) {
            null
        }
    }
}

fun String.nullIfBlank(): String? {
    return ifBlank { null }
}

fun String.parseCreditCuePointForMilliSeconds(): Long? {
    try {
        val creditCuePointSplit = split(".")
        return when (creditCuePointSplit.size) {
            2 -> {
                // For example, "12.250" splits into 12 and 250, giving 12 * 1000 + 250 = 12250.
                creditCuePointSplit[0].toLong() * 1000 + creditCuePointSplit[1].toLong()
            }

            1 -> {
                creditCuePointSplit[0].toLong() * 1000
            }

            else -> {
                Log.e(
                    "AndroidPlayer",
                    "Bad creditCuePoint format in response ${creditCuePointSplit.size}"
                )
                null
            }
        }
    } catch (ex: Exception) {
        // A non-numeric part makes toLong throw. The error is logged and execution falls through
        // to the final null.
        Log.e("AndroidPlayer", ex.stackTraceToString())
    }

    return null
}

fun String.parseToInt(): Int? {
    return try {
        toInt()
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }
}
