/*
 * Builds a PlayerScreenResponse from one JSON object: the whole object is parsed as Media through
 * the caller's context, and the top-level url member, if present, is copied as a string.
 */
package com.valroto.android.video.playback.api.deserializers;

import com.valroto.android.video.playback.api.models.PlayerScreenResponse;
import com.valroto.android.video.playback.epg.delta.Media;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PlayerScreenDeserializer implements JsonDeserializer<PlayerScreenResponse> {

    @Override
    public PlayerScreenResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();

        PlayerScreenResponse playerScreenResponse = new PlayerScreenResponse();

        // Media fields and url sit side by side in the same top-level object.
        playerScreenResponse.mediaInfo = context.deserialize(json, Media.class);
        // Without a url key the url field stays null.
        if (jsonObject != null && jsonObject.has(PlayerScreenResponse.URL)) {
            playerScreenResponse.url = jsonObject.get(PlayerScreenResponse.URL).getAsString();
        }

        return playerScreenResponse;
    }
}
