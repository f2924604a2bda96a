/*
 * Holds a preplay reply read from JSON: an optional ad group, prefix, interstitial and play URLs,
 * sid, title and exception details, exposed through getters. Each field's @SerializedName uses the
 * same key constants that the nested converter reads by hand. The converter starts from a fresh
 * instance and copies only the keys that are present. It hands the ads object to the Gson context,
 * so AdGroup is parsed by whatever the context has registered for it.
 */
package com.privoza.delta.videoplayer.model.vdms;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class PreplayResponse {

    /**
     * JSON key names shared by the field annotations and the hand-written converter, so the two
     * stay in step.
     */
    private static final String ADS = "ads";
    private static final String PREFIX = "prefix";
    private static final String INTERSTITIAL_URL = "interstitialURL";
    private static final String PLAYURL = "playURL";
    private static final String SID = "sid";
    private static final String TITLE = "title";
    private static final String IS_EXCEPTION = "isException";
    private static final String EXCEPTION = "exception";
    private static final String RESPONSE_CODE = "responseCode";
    private static final String DESCRIPTION = "description";

    @SerializedName(ADS)
    AdGroup adGroup;
    @SerializedName(PREFIX)
    String prefix;
    @SerializedName(INTERSTITIAL_URL)
    String interstitialURL;
    @SerializedName(PLAYURL)
    String playURL;
    @SerializedName(SID)
    String sid;
    @SerializedName(TITLE)
    String title;
    /**
     * Stays false when the key is absent.
     */
    @SerializedName(IS_EXCEPTION)
    boolean isException;
    @SerializedName(EXCEPTION)
    String exception;
    @SerializedName(RESPONSE_CODE)
    String responseCode;
    @SerializedName(DESCRIPTION)
    String description;

    public AdGroup getAdGroup() {
        return adGroup;
    }

    public String getDescription() {
        return description;
    }

    public String getException() {
        return exception;
    }

    public String getInterstitialURL() {
        return interstitialURL;
    }

    public String getPlayURL() {
        return playURL;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isException() {
        return isException;
    }

    /**
     * Parses the reply key by key rather than relying on reflection alone; absent keys leave the
     * matching field at its Java default.
     */
    public static class PreplayResponseConverter implements JsonDeserializer<PreplayResponse> {
        @Override
        public PreplayResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Anything other than a JSON object, including null, is rejected with a
            // JsonParseException that carries the input.
            if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                throw new JsonParseException("for :" + json);
            }
            PreplayResponse preplayResponse = new PreplayResponse();
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.has(ADS)) {
                // An ads value that is not an object, such as null or an array, leaves adGroup
                // null instead of failing.
                if (jsonObject.get(ADS).isJsonObject()) {
                    preplayResponse.adGroup = context.deserialize(jsonObject.get(ADS), AdGroup.class);
                } else {
                    preplayResponse.adGroup = null;
                }
            }

            if (jsonObject.has(PREFIX)) {
                // getAsString throws on a JSON null or on an object or array value, so the key
                // must hold a primitive.
                preplayResponse.prefix = jsonObject.get(PREFIX).getAsString();
            }

            // Unlike the other strings, an explicit JSON null here is skipped, leaving
            // interstitialURL null.
            if (jsonObject.has(INTERSTITIAL_URL) && !jsonObject.get(INTERSTITIAL_URL).isJsonNull()) {
                preplayResponse.interstitialURL = jsonObject.get(INTERSTITIAL_URL).getAsString();
            }

            if (jsonObject.has(PLAYURL)) {
                preplayResponse.playURL = jsonObject.get(PLAYURL).getAsString();
            }

            if (jsonObject.has(SID)) {
                preplayResponse.sid = jsonObject.get(SID).getAsString();
            }

            if (jsonObject.has(TITLE)) {
                preplayResponse.title = jsonObject.get(TITLE).getAsString();
            }

            if (jsonObject.has(IS_EXCEPTION)) {
                // getAsBoolean accepts a JSON boolean or a string such as "true"; any other string
                // reads as false.
                preplayResponse.isException = jsonObject.get(IS_EXCEPTION).getAsBoolean();
            }

            if (jsonObject.has(EXCEPTION)) {
                preplayResponse.exception = jsonObject.get(EXCEPTION).getAsString();
            }

            if (jsonObject.has(RESPONSE_CODE)) {
                // Read as a string, so a numeric code such as 200 becomes "200".
                preplayResponse.responseCode = jsonObject.get(RESPONSE_CODE).getAsString();
            }

            return preplayResponse;
        }
    }

}
