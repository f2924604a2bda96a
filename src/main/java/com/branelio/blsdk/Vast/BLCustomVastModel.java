/*
 * Holds the apiFramework string, the companion object and that companion's trackingEvents object,
 * all read from a JSON ad definition.
 */
package com.branelio.blsdk.Vast;

import android.util.Log;

import org.json.JSONObject;

public class BLCustomVastModel {

    String apiFramework;
    JSONObject companion;
    JSONObject trackingEvents;

    public String getApiFramework() {
        return apiFramework;
    }

    public JSONObject getCompanion() {
        return companion;
    }

    public JSONObject getTrackingEvents() {
        return trackingEvents;
    }

    /**
     * Reads the keys in order; a missing key throws, is logged, and stops the rest. Example: with
     * no "companion" key, only apiFramework changes and the other two keep their earlier values.
     */
    public void setCustomVastModel(JSONObject jsonObject) {
        try{
            apiFramework = jsonObject.getString("apiFramework");
            companion = jsonObject.getJSONObject("companion");
            trackingEvents = companion.getJSONObject("trackingEvents");
        }catch (Exception e){
            Log.d("BLCore","JSON Parser Exception when setting ad definition ");
        }
    }
}
