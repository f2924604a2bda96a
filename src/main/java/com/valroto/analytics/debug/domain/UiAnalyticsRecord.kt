/*
 * Holds an analytics record's name, data, trackers and attributes as plain strings.
 */
package com.valroto.analytics.debug.domain

data class UiAnalyticsRecord(
    val name:String,
    val data:String,
    val trackers:String,
    val attributes:String
)
