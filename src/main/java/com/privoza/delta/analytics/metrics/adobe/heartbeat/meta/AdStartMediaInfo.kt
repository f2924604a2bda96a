/*
 * Builds the media object for a single ad by taking a name, an id, a position and a length from
 * data. Empty or out-of-range values are replaced with defaults, and the four values are passed to
 * MediaHeartbeat.createAdObject.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data

private const val VALUE_TRUEX_ID = "TrueX Ad"
private const val VALUE_DEFAULT_NAME = "no name"
private const val VALUE_DEFAULT_ID = "no id"

private const val VALUE_DEFAULT_POSITION = 1L
private const val VALUE_DEFAULT_LENGTH = 30.0


class AdStartMediaInfo(val data: Data) {

    fun buildMediaInfo(): MediaObject {
        val name = data.adName
                ?.takeIf { it.isNotEmpty() }
                ?: VALUE_DEFAULT_NAME

        // A TrueX break always reports the fixed id and ignores adCreative.
        val id = if (data.adBreakHasTrueX)
            VALUE_TRUEX_ID
        else
            data.adCreative?.takeIf { it.isNotEmpty() } ?: VALUE_DEFAULT_ID

        val position = if (data.adPosition >= 1L) data.adPosition else VALUE_DEFAULT_POSITION
        // Zero, negative and NaN lengths all fail the > 0.0 test and fall back to 30.0.
        val length = if (data.adLength > 0.0) data.adLength else VALUE_DEFAULT_LENGTH
        return MediaHeartbeat.createAdObject(name, id, position, length)
    }
}
