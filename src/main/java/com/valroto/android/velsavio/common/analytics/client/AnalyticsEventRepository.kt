/*
 * Stores analytics event requests: it persists them, deletes them by id, by object or all at once,
 * and reads unsynced ones filtered by SDK name. The companion holds one shared instance. The first
 * get lazily builds it as the database-backed repository, unless set has already put another
 * implementation there.
 */
package com.valroto.android.velsavio.common.analytics.client

import android.content.Context

import com.valroto.android.velsavio.common.analytics.database.room.repository.AnalyticsEventDatabaseRepository
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest

internal interface AnalyticsEventRepository {
  fun persistEvent(event: AnalyticsEventRequest)
  fun deleteEventsByIds(ids: List<Long>)
  fun deleteEvents(events: List<AnalyticsEventRequest>)
  fun deleteAllEvents()
  fun retrieveUnsyncedEvents(sdkName: String): List<AnalyticsEventRequest>

  companion object {
    private val LOCK = Any()

    // Volatile, so that a write made under the lock is seen by threads doing the first null check
    // outside it.
    @Volatile
    private var INSTANCE: AnalyticsEventRepository? = null

    // Double-checked locking so the database repository is created only once
    operator fun get(context: Context): AnalyticsEventRepository {
      return INSTANCE ?: synchronized(LOCK) {
        INSTANCE ?: AnalyticsEventDatabaseRepository.newInstance(context).also { INSTANCE = it }
      }
    }

    // Overwrites the shared instance without taking the lock; if this runs before the first get,
    // the database repository is never built.
    fun set(implementation: AnalyticsEventRepository) {
      INSTANCE = implementation
    }
  }
}
