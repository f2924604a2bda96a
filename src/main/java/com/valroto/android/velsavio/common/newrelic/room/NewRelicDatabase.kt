/*
 * Keeps one Room database per process holding queued event rows. Callers get it by invoking the
 * companion with a Context, then reach the rows through newRelicEventDao.
 */
package com.valroto.android.velsavio.common.newrelic.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [NewRelicEventEntity::class],
    version = 4,
    exportSchema = false
)
internal abstract class NewRelicDatabase : RoomDatabase() {

    abstract fun newRelicEventDao(): NewRelicEventDao

    companion object {

        const val NEW_RELIC_EVENT_TABLE_NAME = "NEW_RELIC_EVENTS_TABLE"

        @Volatile private var instance: NewRelicDatabase? = null // singleton instance
        private val LOCK = Any() // synchronized object

        operator fun invoke(context: Context): NewRelicDatabase = // singleton builder
            instance ?: synchronized(LOCK) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * With destructive fallback, a version change that has no migration drops and recreates
         * the table, so stored events are lost.
         */
        private fun buildDatabase(context: Context): NewRelicDatabase =
            Room.databaseBuilder(
                context,
                NewRelicDatabase::class.java,
                NEW_RELIC_EVENTS_DB
            ).fallbackToDestructiveMigration().build()
    }
}

private const val NEW_RELIC_EVENTS_DB = "new-relic-events.db"
