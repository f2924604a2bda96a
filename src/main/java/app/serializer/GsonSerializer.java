/*
 * Serializes payloads with a Gson instance built once in the constructor using
 * LOWER_CASE_WITH_UNDERSCORES, so a field named userId is written as user_id.
 */
package app.serializer;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class GsonSerializer implements PayloadSerializer  {
    private Gson gson;

    GsonSerializer() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    @Override
    public String serialize(final Object payload) {
        return gson.toJson(payload);
    }
}
