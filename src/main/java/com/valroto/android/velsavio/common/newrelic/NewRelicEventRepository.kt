/*
 * Declares the event store contract and holds a lazily created process-wide instance, which is
 * built as the database repository on the first get.
 */
package com.valroto.android.velsavio.common.newrelic

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest

/**
 * An interface to persist/retrieve/delete event from the database.
 * Module: Common
 */
interface NewRelicEventRepository {

    fun persistEvent(event: NewRelicEventRequest)
    fun retrieveUnsyncedEvents(sdkName: String): List<NewRelicEventRequest>
    fun deleteEvents(events: List<NewRelicEventRequest>)
    fun deleteAllEvents()

    companion object {
        @Volatile
        private var instance: NewRelicEventRepository? = null
        private val LOCK: Any = Any()

        operator fun get(context: Context): NewRelicEventRepository {
            // Double-checked locking: the volatile read skips the lock once the instance is set.
            // The second null check inside the lock stops two threads from each creating a
            // repository. The context is ignored after the first call.
            return instance ?: synchronized(LOCK) {
                instance ?: NewRelicEventDatabaseRepository.newInstance(context).also { repository ->
                    instance = repository
                }
            }
        }

        @VisibleForTesting
        fun set(implementation: NewRelicEventRepository) {
            // Replaces the instance without taking LOCK, so later get calls return this
            // implementation.
            instance = implementation
        }
    }
}
