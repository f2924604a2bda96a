/*
 * Room database at schema version 1, holding only AnalyticRecord and exposing its DAO, which Room
 * generates.
 */
package com.valroto.analytics.debug.data.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valroto.analytics.debug.data.dao.AnalyticsRecordDao

@Database(entities = [AnalyticRecord::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun analyticsRecordDao(): AnalyticsRecordDao
}
