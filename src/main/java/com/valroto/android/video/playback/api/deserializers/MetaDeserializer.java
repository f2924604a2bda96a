package com.valroto.android.video.playback.api.deserializers;

import com.valroto.android.video.playback.epg.delta.Meta;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

@Instrumented
public class MetaDeserializer implements JsonDeserializer<Meta> {

    @Override
    public Meta deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The incoming object is changed in place before it is handed to Gson.
        JsonObject metaJson = json.getAsJsonObject();

        JsonElement adListJsonElement = metaJson.get("ad_list_meta");
        // After this block "ad_list_meta" is always an array, so Meta never sees the string form
        // and gets an empty array when the key is absent, null or empty.
        if (adListJsonElement != null && !adListJsonElement.isJsonNull() && !adListJsonElement.getAsString().isEmpty()) {
            //ad_list_meta arrives as a string holding a JSON array; replace it with the parsed array
            JsonElement newElement = new JsonParser().parse(adListJsonElement.getAsString());
            metaJson.add("ad_list_meta", newElement.getAsJsonArray());
        } else {
            metaJson.add("ad_list_meta", new JsonArray());
        }

        // A plain Gson is used, so this deserializer is not re-entered for the same Meta.
        Gson gson = new Gson();

        return GsonInstrumentation.fromJson(gson, metaJson, Meta.class);
    }
}
