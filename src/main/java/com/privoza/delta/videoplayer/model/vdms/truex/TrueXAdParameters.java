/*
 * Carries three string ad parameters (user id, VAST config URL, placement hash) that travel
 * between Gson, the org.json form and string logging. The nested adapter reads them from a Gson
 * tree, and toJsonObject writes them back out under the same key constants. Every parse failure,
 * and any input that is not a JSON object, gives the all-empty instance instead of throwing.
 */
package com.privoza.delta.videoplayer.model.vdms.truex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import logging.Logger;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class TrueXAdParameters {
    /**
     * These key names are shared by the annotations, toJsonObject and the adapter, so a rename
     * here changes reading and writing together.
     */
    public static final String USER_ID = "user_id";
    public static final String VAST_CONFIG_URL = "vast_config_url";
    public static final String PLACEMENT_HASH = "placement_hash";

    @SerializedName(USER_ID)
    private String userId;

    @SerializedName(VAST_CONFIG_URL)
    private String vastConfigUrl;

    @SerializedName(PLACEMENT_HASH)
    private String placementHash;

    static void setPlacementHash(TrueXAdParameters trueXAdParameters, String string) {
        trueXAdParameters.placementHash = string;
    }

    static void setUserId(TrueXAdParameters trueXAdParameters, String string) {
        trueXAdParameters.userId = string;
    }

    static void setVastConfigUrl(TrueXAdParameters trueXAdParameters, String string) {
        trueXAdParameters.vastConfigUrl = string;
    }

    static TrueXAdParameters createEmpty() {
        return empty();
    }

    /**
     * Sets all three fields to "" rather than null, so code that receives this fallback can read
     * the fields without null checks.
     */
    private static TrueXAdParameters empty() {
        TrueXAdParameters trueXAdParameters = new TrueXAdParameters();
        trueXAdParameters.userId = "";
        trueXAdParameters.vastConfigUrl = "";
        trueXAdParameters.placementHash = "";
        return trueXAdParameters;
    }

    public String getPlacementHash() {
        return placementHash;
    }

    public String getUserId() {
        return userId;
    }

    public String getVastConfigUrl() {
        return vastConfigUrl;
    }

    public JSONObject toJsonObject() {
        JSONObject result = new JSONObject();

        // A JSONException is only printed, and the object is returned with whatever keys were put
        // before the failure.
        try {
            result.put(USER_ID, userId);
            result.put(VAST_CONFIG_URL, vastConfigUrl);
            result.put(PLACEMENT_HASH, placementHash);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String toString() {
        return toJsonObject().toString();

    }

    public static class TrueXAdParametersAdapter implements JsonDeserializer {
        @Override
        public TrueXAdParameters deserialize(final JsonElement hJson, final Type typeOfT,
                                             final JsonDeserializationContext context) throws JsonParseException {
            // Null, JSON null, arrays and primitives all take this branch and never reach the try
            // block.
            if (hJson == null || hJson.isJsonNull() || !hJson.isJsonObject()) {
                return TrueXAdParameters.createEmpty();
            }

            try {
                // This starts from a bare instance rather than empty(), so an absent key leaves
                // its field null. For example, {"user_id":"u1"} gives userId "u1" and null for the
                // other two.
                final TrueXAdParameters result = new TrueXAdParameters();
                final JsonObject jObject = hJson.getAsJsonObject();

                if (jObject.has(TrueXAdParameters.USER_ID)) {
                    // getAsString throws if the value is a JSON null or a nested object or array.
                    // The catch below then throws away any fields already set and returns the
                    // empty instance.
                    TrueXAdParameters.setUserId(result, jObject.get(TrueXAdParameters.USER_ID).getAsString());
                }

                if (jObject.has(TrueXAdParameters.VAST_CONFIG_URL)) {
                    TrueXAdParameters.setVastConfigUrl(result, jObject.get(TrueXAdParameters.VAST_CONFIG_URL).getAsString());
                }

                if (jObject.has(TrueXAdParameters.PLACEMENT_HASH)) {
                    TrueXAdParameters.setPlacementHash(result, jObject.get(TrueXAdParameters.PLACEMENT_HASH).getAsString());
                }

                return result;
            } catch (final Exception e) {
                Logger.INSTANCE.logException(e, "Failed to parse a truex ad param.");
                return TrueXAdParameters.createEmpty();
            }
        }
    }
}
