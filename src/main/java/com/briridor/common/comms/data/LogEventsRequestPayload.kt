/*
 * Request body holding a mutable list of stored events under the events key. It also holds a
 * write-only adapter that emits each event's saved JSON text as it is.
 */
package com.briridor.common.comms.data

import app.events2.StoredEvent
import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlin.io.use

@JsonClass(generateAdapter = true)
class LogEventsRequestPayload(@Json(name = "events") var eventList : MutableList<StoredEvent> = ArrayList()) : RequestPayload() {

    class EventAdapter : JsonAdapter<StoredEvent>() {
        @FromJson
        override fun fromJson(reader: JsonReader): StoredEvent?
        {
            // Reading an event always throws, so this adapter only serves serialisation.
            throw UnsupportedOperationException("We only serialize events  to json")
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: StoredEvent?)
        {
            value?.let {
                // The text is copied without escaping or validation, so jsonData must already be
                // one complete JSON value. use closes the sink, and the writer needs it closed
                // before it can write again.
                it.jsonData?.let { json ->
                    // Write the stored event JSON verbatim into the output
                    writer.valueSink().use {
                        sink -> sink.writeString(json, Charsets.UTF_8)
                    }
                }
            }
        }
    }
}
