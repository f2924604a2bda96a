/*
 * Maps a model to an event, then serializes that event with the wrapped serializer; a null event
 * returns null without serializing.
 */
package app.events3

import app.serialization.Serializer

class ModelSerializer(private val eventMapper: EventMapper, private val serializer: Serializer) : Serializer {
    override fun serialize(model: Any): String? {
        val event = eventMapper.map(model) ?: return null
        return serializer.serialize(event)
    }
}
