/*
 * Stores, reads and removes New Relic event requests through a DAO, converting between requests
 * and entities with one NewRelicEventAdapter. Only persistEvent catches and logs exceptions;
 * failures while reading or deleting propagate to the caller.
 */
package com.valroto.android.velsavio.common.newrelic

import android.content.Context
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.velsavio.common.newrelic.room.NewRelicDatabase
import com.valroto.android.velsavio.common.newrelic.room.NewRelicEventAdapter
import com.valroto.android.velsavio.common.newrelic.room.NewRelicEventDao

private const val TAG = "New Relic Room"

/**
 * Implementation of the [NewRelicEventRepository].
 * Persists/Retrieves/Deletes from the database.
 * Module: Common
 */
internal class NewRelicEventDatabaseRepository(
    private val newRelicEventDao: NewRelicEventDao
) : NewRelicEventRepository {

    private val eventAdapter = NewRelicEventAdapter()

    override fun persistEvent(event: NewRelicEventRequest) {
        try {
            // Any failure from adapting or inserting is logged under TAG and swallowed, so callers
            // cannot tell that the event was lost.
            newRelicEventDao.insertEvent(eventAdapter.adaptToEventEntity(event, true))
        } catch (exception: Exception) {
            Logger.e(TAG, exception.message.orEmpty(), exception)
        }
    }

    override fun retrieveUnsyncedEvents(sdkName: String): List<NewRelicEventRequest> {
        val eventEntities = newRelicEventDao.getAllEventEntities(sdkName)
        // Every request is adapted with the size of the whole batch: three stored rows give three
        // requests, each built with 3.
        return eventEntities.map { eventEntity -> eventAdapter.adaptToEventRequest(eventEntity, eventEntities.size) }
            .toList()
    }

    override fun deleteEvents(events: List<NewRelicEventRequest>) {
        // Requests are adapted back to entities without the extra flag used on insert, and the DAO
        // then deletes those entities.
        val eventEntities = events.map { event -> eventAdapter.adaptToEventEntity(event) }
        newRelicEventDao.deleteEvents(eventEntities)
    }

    override fun deleteAllEvents() {
        newRelicEventDao.deleteAllEvents()
    }

    companion object {

        fun newInstance(context: Context): NewRelicEventDatabaseRepository {
            // Each call opens a new database object; NewRelicEventRepository.get keeps the first
            // result, so this normally runs once.
            val newRelicEventDao = NewRelicDatabase(context.applicationContext).newRelicEventDao()
            return NewRelicEventDatabaseRepository(newRelicEventDao)
        }
    }
}
