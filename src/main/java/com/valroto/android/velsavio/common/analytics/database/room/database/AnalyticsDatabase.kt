/*
 * Defines the Room database of analytics events and hands out one shared instance, built lazily on
 * the first call. Callers invoke the companion with a Context. The volatile field and the lock on
 * LOCK make concurrent first calls build only one database.
 */
package com.valroto.android.velsavio.common.analytics.database.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valroto.android.velsavio.common.analytics.database.room.dao.AnalyticsEventDao
import com.valroto.android.velsavio.common.analytics.database.room.entity.AnalyticsEventEntity

private const val ANALYTICS_EVENTS_DB = "analytics-events.db"

@Database(
    entities = [AnalyticsEventEntity::class],
    version = 1,
    exportSchema = false
)
internal abstract class AnalyticsDatabase : RoomDatabase() {

    abstract fun analyticsEventDao(): AnalyticsEventDao

    companion object {

        const val ANALYTICS_EVENT_TABLE_NAME = "analytics_event"

        @Volatile private var instance: AnalyticsDatabase? = null
        private val LOCK = Any()

        operator fun invoke(context: Context): AnalyticsDatabase =
            instance ?: synchronized(LOCK) {
                // The second null check stops a thread that waited on the lock from building a
                // second database.
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * On a schema version change with no migration, Room drops and recreates the tables, so
         * stored events are lost.
         */
        private fun buildDatabase(context: Context): AnalyticsDatabase =
            Room.databaseBuilder(
                context,
                AnalyticsDatabase::class.java,
                ANALYTICS_EVENTS_DB
            ).fallbackToDestructiveMigration().build()
    }
}
