package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.network.model.shared.item.VideoItem
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class VideoItemConverter(private val delegate: TypeAdapter<VideoItem>) : TypeAdapter<VideoItem>() {

    override fun write(out: JsonWriter, value: VideoItem?) {
        delegate.write(out, value)
    }

    /**
     * Accepts a single object or an array whose first element is the item; a JSON null is consumed
     * and returns null; any other token returns null without being consumed.
     */
    override fun read(reader: JsonReader): VideoItem? {
        val peek = reader.peek()
        if (peek == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        if (peek == JsonToken.BEGIN_OBJECT) {
            return delegate.read(reader)
        }
        if (peek == JsonToken.BEGIN_ARRAY) {
            reader.beginArray()
            val result = if (reader.peek() == JsonToken.END_ARRAY) null else delegate.read(reader)
            // Drains the remaining array elements so the reader ends after END_ARRAY, e.g. [a, b,
            // c] yields a.
            while (reader.peek() != JsonToken.END_ARRAY) {
                reader.skipValue()
            }
            reader.endArray()
            return result
        }
        return null
    }
}
