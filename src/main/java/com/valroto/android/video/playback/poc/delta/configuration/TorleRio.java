/*
 * TorleRio settings, all nullable: an enabled flag plus daily and one-time parts. toJSONObject
 * converts them back into an org.json object by way of Gson text.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class TorleRio {
    @Nullable
    public Boolean isEnabled;

    @Nullable
    public Daily daily;

    @Nullable
    public OneTime oneTime;

    @Nullable
    public JSONObject toJSONObject() {
        try {
            Gson gson = new GsonBuilder().create();
            // Gson leaves out null fields by default, so the result holds only the keys that are
            // set. If the text cannot be parsed, the JSONException is caught and the method
            // returns null.
            return new JSONObject(gson.toJson(this));
        }
        catch (JSONException ex) {
        }

        return null;
    }
}
