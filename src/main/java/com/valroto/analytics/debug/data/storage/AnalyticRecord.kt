/*
 * Room entity for one row of analytic_records: a name plus data, trackers and attributes stored as
 * text columns.
 */
package com.valroto.analytics.debug.data.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analytic_records")
data class AnalyticRecord(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "data") val data: String,
    @ColumnInfo(name = "trackers") val trackers: String,
    @ColumnInfo(name= "attributes") val attributes: String
)
