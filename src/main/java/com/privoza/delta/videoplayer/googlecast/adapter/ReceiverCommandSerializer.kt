/*
 * Tells Gson to write a receiver command as its command value alone, serialized through the
 * context; when src is null, Gson serializes null, giving a JSON null.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.data.ReceiverCommand as CastCommand
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ReceiverCommandSerializer : JsonSerializer<CastCommand?> {

    override fun serialize(
        src: CastCommand?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(src?.command)
    }
}
