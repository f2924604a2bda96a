/*
 * Plain data holders for a parsed VMAP result. The document holds a list of ad breaks plus an
 * optional single VAST ad system. Each break holds its timing attributes, one ad source and its
 * tracking events, which can be written to and read back from JSON. In that JSON, a
 * "TrackingEvents" array holds objects with a "Tracking" url and an "event" key.
 */
package vast;

import android.text.TextUtils;

import com.briridor.common.utility.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// VMAP document
public class VastTracking {
    public static class TrackingEvent {
        public String url;
        public String event;
    }
    public static class AdSource  {
        /**
         * Defaults to true when the attribute is absent. The same holds for followRedirects.
         */
        public boolean allowMultipleAds = true;
        public boolean customAdData;
        public boolean followRedirects = true;
        public String id;
        public String tagUri;
        public VastDocument wrapper;
    }
    public static class AdBreak {
        public AdSource source = new AdSource();
        /**
         * Holds TrackingEvent objects in the order their Tracking elements closed.
         */
        public ArrayList trackingEvents = new ArrayList();
        public String breakId;
        public String breakType;
        public String repeatAfter;
        public String timeOffset;

        public void parseTrackingEvents(String json) {
            try {
                JSONObject root = new JSONObject(json);
                JSONArray events = root.optJSONArray("TrackingEvents");
                if(events != null) {
                    if(events.length() > 0) {
                        // The list is replaced only when the array is present and non-empty; a
                        // missing or empty array leaves it untouched. Entries lacking either key
                        // are skipped. If entry two of three is malformed, the exception stops the
                        // loop after the list was cleared, leaving only entry one.
                        trackingEvents.clear();
                        for(int index = 0; index < events.length(); index++) {
                            JSONObject entry = events.getJSONObject(index);
                            String url = entry.optString("Tracking");
                            String event = entry.optString("event");
                            if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(event)) {
                                TrackingEvent te = new TrackingEvent();
                                te.url = url;
                                te.event = event;
                                trackingEvents.add(te);
                            }
                        }
                    }
                }
            }catch(JSONException je) {
                Logger2.warn("Issue deserialising VMAP tracking events", je);
            }
        }

        public String toJson()
        {
            // Stays null if serialisation fails. A null url or event drops that key from its
            // object, so parseTrackingEvents would later skip that entry.
            String result = null;
            try {
                JSONObject root = new JSONObject();
                JSONArray events = new JSONArray();
                Iterator<TrackingEvent> it = trackingEvents.iterator();
                while(it.hasNext())
                {
                    TrackingEvent te = it.next();
                    JSONObject teObj = new JSONObject();
                    teObj.put("Tracking", te.url);
                    teObj.put("event", te.event);
                    events.put(teObj);
                }
                root.put("TrackingEvents", events);
                result = root.toString();
            }catch(JSONException je) {
                Logger2.warn("Issue serialising VMAP tracking events", je);
            }
            return result;
        }
    }
    public ArrayList adBreaks = new ArrayList();
    /**
     * Set only when the response was a bare VAST document rather than VMAP.
     */
    public VastDocument adSystem = null;
    public String url;

    /**
     * Protected, so only subclasses and code in the same package, such as VastMedia, can set it.
     */
    protected void setAdSystem(VastDocument ad) {
        adSystem = ad;
    }
}
