/*
 * Keeps DRM properties as string key/value pairs and converts them to and from a flat JSON object;
 * one constructor takes a map, the other parses JSON text, and toJson writes the map back out.
 */
package com.briridor.virtuososdk.database.impl.provider;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DrmPropertySettings
{
    private Map<String, String> properties;

    /**
     * Keeps the given map itself, so later changes to it show through getProperties and toJson.
     */
    DrmPropertySettings(Map<String, String> properties)
    {
        this.properties = properties;
    }

    Map<String, String> getProperties()
    {
        return properties;
    }

    String toJson()
    {
        try
        {
            JSONObject js = new JSONObject();
            for (String key : properties.keySet())
            {
                js.put(key, properties.get(key));
            }
            return js.toString();
        }
        catch (JSONException e)
        {
            CnCLogger.Log.w("Issue serializing drm properties: " + e.getMessage());
        }
        // Reached only after a JSONException, which is logged; callers then get an empty string.
        return "";
    }

    DrmPropertySettings(String json)
    {
        properties = new HashMap<>();

        try
        {
            // Unparsable text throws before any key is stored, leaving the map empty.
            JSONObject js = new JSONObject(json);
            Iterator<String> keys = js.keys();
            while (keys.hasNext())
            {
                String key = keys.next();
                // optString returns non-string values in their text form, so every stored value is
                // a string.
                String value = js.optString(key);
                if (value != null)
                {
                    properties.put(key, value);
                }
            }
        }
        catch (JSONException e)
        {
            CnCLogger.Log.w("Issue loading json for drm properties: " + e.getMessage());
        }
    }
}
