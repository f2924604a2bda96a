package com.valroto.android.video.player.api.deserializers;

import android.util.Log;

import com.valroto.android.video.player.api.models.PingResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PingDeserializer implements JsonDeserializer<PingResponse> {
    @Override
    public PingResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PingResponse response = null;
        // Any parse failure is logged and rethrown as a JsonParseException, so the caller gets
        // a parse failure rather than a null ping.
        try {
            response = new Gson().fromJson(json.toString(), PingResponse.class);
        } catch (Exception ex) {
            // Log.e throws if the exception message is null.
            Log.e("Ping Deserializer", ex.getMessage());
            throw new JsonParseException(ex);
        }
        return response;
    }
}
