/*
 * Holds seven lists of strings read from a JSON object, one per event kind, and converts them into
 * a StreamEvents value. The nested deserializer first rewrites a scalar "GENERIC" value into a
 * one-element array, then binds the whole object to this class with a plain Gson instance. Any
 * failure during that step is logged and yields null, so callers must handle a null Events.
 */
package com.valroto.android.video.player.epg.delta;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamEvents;
import com.valroto.android.video.player.args.StreamEvents;
import com.valroto.android.video.player.logging.FoxLogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class Events {

    public List<String> firstquartiles;
    /**
     * Gson binds JSON keys to field names, so this field must keep the exact name "GENERIC" to
     * receive that key; the other fields likewise match their lowercase keys.
     */
    public List<String> GENERIC;
    public List<String> midpoints;
    public List<String> thirdquartiles;
    public List<String> impressions;
    public List<String> completes;
    public List<String> clickthroughs;

    /**
     * Arguments are passed by position, so this order must match the ParcelableStreamEvents
     * constructor; swapping two lists would silently mislabel events.
     */
    public StreamEvents toStreamEvents() {
        return new ParcelableStreamEvents(
                firstquartiles,
                GENERIC,
                midpoints,
                thirdquartiles,
                impressions,
                completes,
                clickthroughs);
    }

    public Events(List<String> firstquartiles, List<String> generic, List<String> midpoints, List<String> thirdquartiles, List<String> impressions, List<String> completes, List<String> clickthroughs) {
        this.firstquartiles = firstquartiles;
        this.GENERIC = generic;
        this.midpoints = midpoints;
        this.thirdquartiles = thirdquartiles;
        this.impressions = impressions;
        this.completes = completes;
        this.clickthroughs = clickthroughs;
    }

	/**
	 * Gson can create instances through this no-argument constructor; any key absent from the JSON
	 * leaves its field null.
	 */
	public Events()
	{
	}

    public static class EventsDeserializer implements JsonDeserializer<Events>
    {
        @Override
        public Events deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            FoxLogUtil.FoxLogger.trackVstMetrics("Begin EventsDeserializer::deserialize");
            try
            {
                Events events;
                JsonObject jsonObject = json.getAsJsonObject();
                //Check to see if the GENERIC object is an array
                if (jsonObject.has("GENERIC"))
                {
                    JsonElement jElement = jsonObject.get("GENERIC");
                    // For example, "GENERIC": "a" becomes ["a"], which Gson can bind to a
                    // List<String>; an existing array or JSON null is left unchanged.
                    if (!jElement.isJsonArray() && !jElement.isJsonNull())
                    {
                        JsonArray jsonArray = new JsonArray(1);
                        // getAsString throws for a JSON object; the catch below then returns
                        // null.
                        jsonArray.add(jElement.getAsString());
                        jsonObject.add("GENERIC", jsonArray);
                    }

                }
                FoxLogUtil.FoxLogger.trackVstMetrics("Begin deserialization of the Events class");
                // A new default Gson has no custom adapters, so this nested parse does not reenter
                // this deserializer.
                events = new Gson().fromJson(jsonObject.toString(), Events.class);
                FoxLogUtil.FoxLogger.trackVstMetrics("End deserialization of the Events class");
                FoxLogUtil.FoxLogger.trackVstMetrics("End EventsDeserializer::deserialize");
                return events;
            }
            catch (Exception e)
            {
                Log.e("EventsDeserializer", "Failed to deserialize Events", e);
                // Returns null rather than rethrowing, including when the input is not a JSON
                // object.
                return null;
            }
        }
    }

}
