package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.epg.delta.Meta;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class MetaDeserializer implements JsonDeserializer<Meta> {

    @Override
    public Meta deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObjects = json.getAsJsonObject();

        // ad_list_meta arrives as a JSON string; replace it with the parsed array
        JsonElement adListMeta = jsonObjects.get("ad_list_meta");
        // A present non-null value must be a string holding a JSON array, or getAsString or getAsJsonArray
        // throws.
        if (adListMeta != null && !adListMeta.isJsonNull()) {
            String adListMetaString = adListMeta.getAsString();
            jsonObjects.add("ad_list_meta",
                    new JsonParser()
                            .parse(adListMetaString)
                            .getAsJsonArray());
        } else {
            // A missing or null field becomes an empty array so Meta never sees it absent.
            jsonObjects.add("ad_list_meta", new JsonArray());
        }

        // Plain Gson here, so parsing Meta does not recurse back into this deserializer.
        Meta metaObject = new Gson().fromJson(jsonObjects, Meta.class);

        return metaObject;
    }
}
