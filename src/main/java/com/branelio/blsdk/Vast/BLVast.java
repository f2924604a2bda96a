/*
 * Parses a JSON ad definition into a BLCustomVastModel it owns, and fires tracking pixel requests
 * through the shared networking manager. It registers itself as the networking listener, but both
 * of its callbacks are empty, so request results are discarded.
 */
package com.branelio.blsdk.Vast;

import android.util.Log;

import com.branelio.blsdk.BLNetworking.BLNetworking;
import com.branelio.blsdk.BLNetworking.BLNetworkingEventListener;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class BLVast implements BLNetworkingEventListener {

    private BLCustomVastModel customVastModel = new BLCustomVastModel();

    public BLCustomVastModel getCustomVastModel() {
        return customVastModel;
    }

    /**
     * Malformed JSON is caught and logged here and leaves the model as it was; a valid object with
     * missing keys is handled inside the model.
     */
    public void setCustomVastModel(String jsonResponse) {

        try{
            JSONObject jObject = new JSONObject(jsonResponse);
            customVastModel.setCustomVastModel(jObject);

            JSONObject trackingEvents = customVastModel.getCompanion();


            if(trackingEvents instanceof JSONObject) {
                JSONObjectInstrumentation.toString(trackingEvents);
            }
            else
                trackingEvents.toString();
        }
        catch (Exception e){
            Log.d("BLCore","JSON Parser Exception on custom ad definition ");
        }

    }

    /**
     * Requests each URL in the array in order, with this object as the listener. Any exception
     * ends the loop silently, so the URLs after that point are not requested.
     */
    public void sendTrackingPixel(JSONArray trackingUrl){
        try{
            for(int i =0;i<trackingUrl.length();i++){
                String trackingPixel = trackingUrl.getString(i);
                BLNetworking.sharedManager().makeRequest(trackingPixel,null,this, 0);
            }
        }catch(Exception e){

        }
    }

    @Override
    public void BLNetworkingDidFinishResponse(String response) {

    }

    @Override
    public void BLNetworkingDidFailWithError(String error) {

    }
}
