@file:JvmName("TelemetryTrackerImplKt")

package com.valroto.analytics.impl.telemetry

/*
Remove the null values from the map
 */
fun <K, V> Map<K, V>.filterNonNullValues(): Map<K, V> {
    // Entries with a null value are dropped, e.g. {a=1, b=null} becomes {a=1}; the result is a new
    // map.
    return mapNotNull { (key,value) ->
       if (value != null) key to value else null
    }.toMap()
}
