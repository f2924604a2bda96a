/*
 * Builds the heartbeat library's ad-break object from Data. Name, position and start time each
 * come from one key-based lookup that substitutes defaults for missing or out-of-range values.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data

private const val KEY_NAME = "name"
private const val KEY_POSITION = "position"
private const val KEY_START_TIME = "start time"

private const val VALUE_DEFAULT_NAME = "no name"
private const val VALUE_AD_NAME_POSITION = "%s_%s"
private const val VALUE_DEFAULT_POSITION = 1L
private const val VALUE_DEFAULT_START_TIME = 0.0

class AdBreakStartMediaInfo(val data: Data) {

    fun buildMediaInfo(): MediaObject {
        val name = addToMetadata(KEY_NAME) as String
        val position = addToMetadata(KEY_POSITION) as Long
        val start = addToMetadata(KEY_START_TIME) as Double
        return MediaHeartbeat.createAdBreakObject(name, position, start)
    }

    private fun addToMetadata(key: String): Any? {
        return when (key) {
            KEY_NAME -> {
                data.adBreakName?.takeIf { it.isNotEmpty() }?.let {
                    // The name joins the break name and the position, so "mid" and 2 give "mid_2";
                    // a null or empty break name gives "no name", with no position added.
                    String.format(VALUE_AD_NAME_POSITION, it, data.adPosition)
                } ?: VALUE_DEFAULT_NAME
            }
            KEY_POSITION -> if (data.adPosition >= 1L) data.adPosition else VALUE_DEFAULT_POSITION
            // The negated test lets NaN through, since NaN < 0.0 is false; only negative start
            // times are replaced by 0.0.
            KEY_START_TIME -> if (!(data.adBreakStartTime < 0.0)) data.adBreakStartTime else VALUE_DEFAULT_START_TIME
            else -> null
        }
    }
}
