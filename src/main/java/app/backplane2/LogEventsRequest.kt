/*
 * Packs stored events into a LogEventsRequestPayload and serializes it for the version-2 log
 * events endpoint. The Moshi adapter registers the payload's EventAdapter, is built once and is
 * shared.
 */
package app.backplane2

import android.content.Context
import app.events2.StoredEvent
import com.briridor.common.comms.data.LogEventsRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class LogEventsRequest constructor(
    private val events: List<StoredEvent>,
    private val context: Context
) :
    BackplaneRequest() {
    override fun payloadJson(): String {
        val lePayload = LogEventsRequestPayload()
        // EventAdapter decides how each event is written.
        lePayload.eventList = events.toMutableList()
        return getAdapter().toJson(lePayload)
    }

    override val endpoint: String get() {
        return "Analytics/client/logevents/2"
    }

    companion object {
        private val eventPayloadAdapter = lazy {
            Moshi.Builder().add(LogEventsRequestPayload.EventAdapter())
                .build().adapter(LogEventsRequestPayload::class.java)
        }
        fun getAdapter(): JsonAdapter<LogEventsRequestPayload> {
            return eventPayloadAdapter.value
        }
    }
}
