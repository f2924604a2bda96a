/*
 * Maps a stored AnalyticRecord to a UiAnalyticsRecord by copying its four fields unchanged.
 */
@file:JvmName("UiAnalyticsRecordKt")

package com.valroto.analytics.debug.domain

import com.valroto.analytics.debug.data.storage.AnalyticRecord

internal fun AnalyticRecord.toUiAnalyticsRecord() = UiAnalyticsRecord(
    name = name,data = data,trackers = trackers , attributes = attributes,
)
