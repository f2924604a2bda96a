/*
 * Builds a PlayerScreenResponse from one JSON object: the whole object goes through the context to
 * Media, and its optional "url" string is copied across.
 */
package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.epg.delta.Media;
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

        // Going through the context lets a Media adapter registered on the same Gson instance
        // apply.
        playerScreenResponse.mediaInfo = context.deserialize(json, Media.class);

        // A response without "url" leaves the url field at its default.
        if (jsonObject != null) {
            if (jsonObject.has("url"))
                playerScreenResponse.url = jsonObject.get("url").getAsString();
        }

        return playerScreenResponse;
    }
}
