/*
 * Reads and writes LogEventsRequestPayload as a JSON object with "events" and "request_header"
 * keys, handing each value to a Moshi adapter built once per adapter instance. fromJson collects
 * both fields. It then builds the payload through the primary constructor when "events" was read,
 * or otherwise through the Kotlin defaults constructor, which is looked up by reflection and
 * cached in constructorRef. The header is set on the built object afterwards, since it is not a
 * constructor argument. toJson writes both keys in a fixed order.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.events2.StoredEvent
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

class LogEventsRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<LogEventsRequestPayload>() {

    // Cached defaults constructor, used when "events" is absent from the JSON
    @Volatile
    private var constructorRef: Constructor<LogEventsRequestPayload>? = null

    /**
     * Index order decides what selectName returns: 0 for "events", 1 for "request_header", and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events", "request_header")
    private val eventListAdapter: JsonAdapter<List<StoredEvent>> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, StoredEvent::class.java), emptySet(), "eventList")

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
        emptySet(), "request_header")


    /**
     * An explicit JSON null for either key throws instead of falling back to a default, and a
     * repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): LogEventsRequestPayload {
        var eventList: List<StoredEvent>? = null
        var requestHeader: MutableMap<String, Any>? = null
        // Bit 0 is cleared once "events" has been read; a set bit means its default applies
        var mask0 = -1
        
        reader.beginObject()

        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    eventList = eventListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventList", "events", reader)
                    // -2 is -1 with bit 0 cleared, which tells the construction step below that
                    // the list came from the JSON.
                    mask0 = -2
                }
                1 -> {
                    requestHeader = requestHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_header", "request_header", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val payload = if (mask0 == -2) {
            LogEventsRequestPayload(eventList as MutableList<StoredEvent>)
        } else {
            // The lookup runs only while constructorRef is still null; later calls reuse the
            // stored constructor.
            val localConstructor = this.constructorRef ?: LogEventsRequestPayload::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask0 still -1, bit 0 is set, so the defaults constructor ignores the null
            // passed for eventList and applies the class's own default.
            localConstructor.newInstance(eventList, mask0, null)
        }
        // When the JSON has no header, the value the constructed payload already holds is kept.
        payload.request_header = requestHeader ?: payload.request_header
        return payload
    }

    override fun toJson(writer: JsonWriter, value: LogEventsRequestPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventListAdapter.toJson(writer, value.eventList)
        writer.name("request_header")
        requestHeaderAdapter.toJson(writer, value.request_header)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 = 21 chars of "GeneratedJsonAdapter(" + 23 of the class name + 1 for ')'.
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(").append("LogEventsRequestPayload").append(')')
            .toString()
    }
}
