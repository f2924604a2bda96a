/*
 * Declares the Room operations on the analytics event table: insert one event, read the events of
 * one SDK with the lowest id first, and delete events by entity, by id list or all at once.
 */
package com.valroto.android.velsavio.common.analytics.database.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.valroto.android.velsavio.common.analytics.database.room.database.AnalyticsDatabase
import com.valroto.android.velsavio.common.analytics.database.room.entity.AnalyticsEventEntity

@Dao
internal interface AnalyticsEventDao {

    @Insert
    fun insertEvent(analyticsEventEntity: AnalyticsEventEntity)

    /**
     * LIKE with a name holding no % or _ matches only that name, with ASCII letters compared
     * without regard to case.
     */
    @Query("SELECT * FROM ${AnalyticsDatabase.ANALYTICS_EVENT_TABLE_NAME} WHERE sdkName LIKE :sdkName ORDER BY id asc")
    fun getAllEventEntities(sdkName: String): List<AnalyticsEventEntity>

    @Query("DELETE FROM ${AnalyticsDatabase.ANALYTICS_EVENT_TABLE_NAME} WHERE id IN (:ids)")
    fun deleteEventsByIds(ids: List<Long>)

    /**
     * Rows are matched by the entities' primary key alone.
     */
    @Delete
    fun deleteEvents(events: List<AnalyticsEventEntity>)

    /**
     * Clears every row regardless of sdkName, unlike the filtered query above.
     */
    @Query("DELETE FROM ${AnalyticsDatabase.ANALYTICS_EVENT_TABLE_NAME}")
    fun deleteAllEvents()
}
