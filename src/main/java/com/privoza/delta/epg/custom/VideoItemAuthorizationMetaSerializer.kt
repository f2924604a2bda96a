/*
 * Gson adapter that writes VideoItemAuthorizationMetadata as a JSON object and reads it back.
 * Deserializing reads the same three keys that toJsonObject writes, and serialize delegates to
 * toJsonObject.
 */
package com.privoza.delta.epg.custom

import com.privoza.delta.modeladaptation.videoauthorization.VideoItemAuthorizationMetadata
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Stores VideoItemAuthorizationMetadata as an object with three boolean keys. Both directions must use the same key
 * names.
 */
class VideoItemAuthorizationMetaSerializer : JsonDeserializer<VideoItemAuthorizationMetadata>, JsonSerializer<VideoItemAuthorizationMetadata> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VideoItemAuthorizationMetadata? {
        // If either the element or the type is missing, the result is null rather than default
        // metadata.
        return if (json == null || typeOfT == null) {
            null
        } else {
            val jsonObj = json.asJsonObject

            // A missing key makes get return null and this call throw, so all three flags must be
            // stored.
            val isUserEntitled = jsonObj["isUserEntitled"].asBoolean
            val isRestrictedContent = jsonObj["isRestrictedContent"].asBoolean
            val hasAuthorizationError = jsonObj["hasAuthorizationError"].asBoolean

            VideoItemAuthorizationMetadata(
                    isUserEntitled = isUserEntitled,
                    isRestrictedContent = isRestrictedContent,
                    hasAuthorizationError = hasAuthorizationError
            )
        }

    }

    /**
     * The type and context parameters are ignored. A null source produces null, not an empty
     * object.
     */
    fun toJsonObject(src: VideoItemAuthorizationMetadata?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) {
            return null
        }

        val jsonObj = JsonObject()
        jsonObj.addProperty("isUserEntitled", src.isUserEntitled)
        jsonObj.addProperty("isRestrictedContent", src.isRestrictedContent)
        jsonObj.addProperty("hasAuthorizationError", src.hasAuthorizationError)
        return jsonObj
    }

    /**
     * Routing through toJsonObject keeps direct calls and Gson output identical.
     */
    override fun serialize(src: VideoItemAuthorizationMetadata?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return toJsonObject(src, typeOfSrc, context)
    }

}
