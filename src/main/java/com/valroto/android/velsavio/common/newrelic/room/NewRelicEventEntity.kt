/*
 * Defines one stored event row: nine required app, SDK and device fields, plus twelve optional
 * event, exception, HTTP, URL and queue-depth fields that default to null.
 */
package com.valroto.android.velsavio.common.newrelic.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = NewRelicDatabase.NEW_RELIC_EVENT_TABLE_NAME)
data class NewRelicEventEntity(
    val eventTimestampUTC: Long,
    val appName: String,
    val appVersion: String,
    val sdkName: String,
    val sdkVersion: String,
    val sdkPlatform: String,
    val platform: String,
    val deviceModel: String,
    val osVersion: String,
    val eventType: String? = null,
    val eventSubType: String? = null,
    val exceptionType: String? = null,
    val exceptionSubType: String? = null,
    val exceptionMessage: String? = null,
    val customErrorCode: String? = null,
    val httpCode: Int? = null,
    val httpResponseTimeMs: Long? = null,
    val baseUrl: String? = null,
    val urlPath: String? = null,
    val fullUrl: String? = null,
    val qosQueueDepth: Int? = null
) {
    /**
     * When id is left at 0, autoGenerate makes Room assign the next id on insert. Because it is
     * declared outside the constructor, the data class's equals, hashCode, copy and toString
     * ignore it.
     */
    @ColumnInfo(name = "id") // optional specific column name
    @PrimaryKey(autoGenerate = true) var id: Long = 0
}
