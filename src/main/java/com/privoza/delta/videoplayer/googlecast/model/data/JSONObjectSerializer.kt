/*
 * Gson adapter bridging org.json JSONObject values and Gson trees by round-tripping through JSON
 * text in both directions.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject
import java.lang.reflect.Type

@Instrumented
class JSONObjectSerializer : JsonSerializer<JSONObject>, JsonDeserializer<JSONObject> {
    /**
     * Gson's element text is reparsed by org.json, so input that is not a JSON object makes the
     * JSONObject constructor throw.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): JSONObject = JSONObject(json.toString())

    override fun serialize(src: JSONObject?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonElementAsString = src?.toString()
        return JsonParser().parse(jsonElementAsString)
    }
}
