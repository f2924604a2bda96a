/*
 * Parses a JSON object string into a map from each key to its value as text; on malformed JSON a
 * warning is logged and the map stays empty.
 */
package ad.provider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.briridor.common.utility.Logger2;

/**
 * Holds the key/value pairs of a JSON string of DRM properties.
 */
public class DrmProperties {
    private Map properties = new HashMap();

    DrmProperties(String jsonString){
        try{
            JSONObject json = new JSONObject(jsonString);
            Iterator iter = json.keys();
            while(iter.hasNext()){
                String key = (String) iter.next();
                // optString gives any value as text, so numbers and nested objects are stored in
                // string form.
                String data = json.optString(key);
                if(data!=null){
                    properties.put(key, data);
                }
            }
        }catch(JSONException e){
            Logger2.warn("Issue loading json for drm properties: "+e.getMessage());
        }
    }

    /**
     * Returns the map itself, not a copy.
     */
    Map getProperties(){
        return properties;
    }
}
