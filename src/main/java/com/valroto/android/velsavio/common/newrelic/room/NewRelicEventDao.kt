/*
 * Declares the Room operations on the event table: insert one row, read rows by SDK name, and
 * delete either given rows or all rows.
 */
package com.valroto.android.velsavio.common.newrelic.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NewRelicEventDao {

    @Insert
    fun insertEvent(newRelicEventEntity: NewRelicEventEntity)

    /**
     * LIKE treats % and _ in sdkName as wildcards, and ascending id returns rows in insertion
     * order.
     */
    @Query("SELECT * FROM ${NewRelicDatabase.NEW_RELIC_EVENT_TABLE_NAME} WHERE sdkName LIKE :sdkName ORDER BY id asc")
    fun getAllEventEntities(sdkName: String): List<NewRelicEventEntity>

    @Delete
    fun deleteEvents(events: List<NewRelicEventEntity>)

    @Query("DELETE FROM ${NewRelicDatabase.NEW_RELIC_EVENT_TABLE_NAME}")
    fun deleteAllEvents()
}
