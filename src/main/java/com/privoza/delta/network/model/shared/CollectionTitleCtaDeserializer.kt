/*
 * Builds CollectionTitleCta and its nested Destination from Gson JSON trees, returning null for
 * any element that is not a JSON object. The outer deserializer reads label and url as strings and
 * hands the destination element, with the same context, to fromJsonElement. Absent keys leave the
 * matching fields null rather than failing.
 */
package com.privoza.delta.network.model.shared

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.util3.fromJsonElement
import app.util3.getStringPrimitive
import java.lang.reflect.Type

class CollectionTitleCtaDeserializer : JsonDeserializer<CollectionTitleCta?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CollectionTitleCta? =
        when (json) {
            is JsonObject -> {
                // When the destination key is missing, the safe call skips parsing entirely and
                // destination stays null.
                val destination = json[DESTINATION]?.fromJsonElement<Destination?>(
                    context = context,
                    clazz = Destination::class.java
                )

                val label = json[LABEL]?.getStringPrimitive()

                val url = json[URL]?.getStringPrimitive()

                CollectionTitleCta(
                    label = label,
                    url = url,
                    destination = destination
                )
            }

            else -> null
        }

    /**
     * Destination's Gson adapter; non-object input gives null, and each missing key yields a null
     * field.
     */
    class DestinationDeserializer : JsonDeserializer<Destination?> {

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Destination? =
            when (json) {
                is JsonObject -> {
                    Destination(
                        // The panel id is either a plain value or an object carrying it under "id".
                        panelId = when (val panelIdElement = json[DESTINATION_PANEL_ID]) {
                            is JsonObject -> panelIdElement[DESTINATION_PANEL_ID_OBJECT_ID].getStringPrimitive()
                            else -> panelIdElement?.getStringPrimitive()
                        },
                        filterName = json[DESTINATION_FILTER_NAME]?.getStringPrimitive()
                    )
                }

                else -> null
            }
    }
}
