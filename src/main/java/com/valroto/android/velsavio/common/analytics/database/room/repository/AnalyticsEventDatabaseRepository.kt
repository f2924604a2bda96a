/*
 * Stores analytics event requests in a Room table through the DAO and reads them back, with one
 * adapter converting between requests and entities in both directions. Events are written one at a
 * time, read back per SDK name, and removed by id, by entity or all at once. Only persistEvent
 * catches exceptions; the other methods let DAO failures reach the caller.
 */
package com.valroto.android.velsavio.common.analytics.database.room.repository

import android.content.Context
import com.valroto.android.velsavio.common.analytics.client.AnalyticsEventRepository
import com.valroto.android.velsavio.common.analytics.database.room.dao.AnalyticsEventDao
import com.valroto.android.velsavio.common.analytics.database.room.database.AnalyticsDatabase
import com.valroto.android.velsavio.common.analytics.database.room.internal.adapter.AnalyticsEventAdapter
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.common.logger.Logger

private const val TAG = "Analytics Room"

/**
 * Implementation of the [AnalyticsEventRepository].
 * Persists/Retrieves/Deletes from the database.
 */
internal class AnalyticsEventDatabaseRepository(
    private val analyticsEventDao: AnalyticsEventDao
) : AnalyticsEventRepository {

    private val eventAdapter = AnalyticsEventAdapter()

    override fun persistEvent(event: AnalyticsEventRequest) {
        try {
            // Stored as an insert, so the row gets a new id.
            analyticsEventDao.insertEvent(eventAdapter.adaptToEventEntity(event, true))
        } catch (exception: Exception) {
            // A failed insert is logged and dropped, so the caller never learns of it; an
            // exception with no message logs an empty string.
            Logger.e(TAG, exception.message.orEmpty(), exception)
        }
    }

    override fun deleteEventsByIds(ids: List<Long>) {
        analyticsEventDao.deleteEventsByIds(ids)
    }

    override fun deleteEvents(events: List<AnalyticsEventRequest>) {
        // Deletion matches rows by the id each request carries.
        val eventEntities = events.map { event -> eventAdapter.adaptToEventEntity(event) }
        analyticsEventDao.deleteEvents(eventEntities)
    }

    override fun deleteAllEvents() {
        analyticsEventDao.deleteAllEvents()
    }

    override fun retrieveUnsyncedEvents(sdkName: String): List<AnalyticsEventRequest> {
        // The count comes from the rows returned for this SDK name: with 3 rows, each of the 3
        // requests carries 3.
        val eventEntities = analyticsEventDao.getAllEventEntities(sdkName)
        // Every adapted request receives the total count of stored events as its queue size.
        return eventEntities.map { eventEntity -> eventAdapter.adaptToEventRequest(eventEntity, eventEntities.size) }
    }

    companion object {

        fun newInstance(context: Context): AnalyticsEventDatabaseRepository {
            // The database is built from the application context, so the repository holds no
            // shorter-lived context.
            val analyticsEventDao = AnalyticsDatabase(context.applicationContext).analyticsEventDao()
            return AnalyticsEventDatabaseRepository(analyticsEventDao)
        }
    }
}
