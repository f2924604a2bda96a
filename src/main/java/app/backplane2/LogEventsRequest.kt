package app.backplane2

import android.content.Context
import com.briridor.common.comms.data.LogEventsRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class LogEventsRequest constructor(
    private val events: List<Event?>,
    private val context: Context
) :
    BackplaneRequest() {
    override fun payloadJson(): String {
        val lePayload = LogEventsRequestPayload()
        // Null entries in the list are passed through, and EventAdapter decides how each event is
        // written.
        lePayload.events = events
        return getAdapter().toJson(lePayload)
    }

    override fun getEndpoint(): String {
        return "Analytics/client/logevents/2"
    }

    companion object {
        private val eventPayloadAdapter = lazy {
            // EventAdapter must be registered before build(), or Moshi cannot serialize the events
            // list.
            Moshi.Builder().add(LogEventsRequestPayload.EventAdapter())
                .build().adapter(LogEventsRequestPayload::class.java)
        }
        fun getAdapter(): JsonAdapter<LogEventsRequestPayload> {
            return eventPayloadAdapter.value
        }
    }
}
