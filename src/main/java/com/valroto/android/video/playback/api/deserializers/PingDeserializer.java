/*
 * Turns a ping JSON element into a PingResponse by writing it back to text and parsing it with a
 * plain Gson through the New Relic wrapper, logging any failure and rethrowing it as a
 * JsonParseException.
 */
package com.valroto.android.video.playback.api.deserializers;

import android.util.Log;

import com.valroto.android.video.playback.api.models.PingResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

@Instrumented
public class PingDeserializer implements JsonDeserializer<PingResponse> {
    @Override
    public PingResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new Gson has no adapters registered, so parsing never calls back into this
        // deserializer.
        Gson gson = new Gson();

        try {
            return GsonInstrumentation.fromJson(gson, json.toString(), PingResponse.class);
        } catch (Exception e) {
            Log.e("Ping Deserializer", e.getMessage());
            // Wrapping keeps the original exception as the cause.
            throw new JsonParseException(e);
        }
    }
}
