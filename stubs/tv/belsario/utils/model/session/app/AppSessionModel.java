// Stand-in for the Belsario casting SDK's app session model (tv.belsario.utils.model.session.app),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's callers: the custom attributes the app adds to the
// SDK's metrics, and the ad id values the metrics carry. Metrics are never sent here (without a
// fetched config there is no metrics endpoint), so the ad id values are never read: they stay
// "UNKNOWN".
package tv.belsario.utils.model.session.app;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSessionModel {

    private static AppSessionModel instance;

    private JSONObject customAttributes = new JSONObject();

    private AppSessionModel() {
    }

    public static synchronized AppSessionModel getInstance() {
        if (instance == null) {
            instance = new AppSessionModel();
        }
        return instance;
    }

    public synchronized void setCustomAttributes(JSONObject attributes) {
        customAttributes = attributes != null ? attributes : new JSONObject();
    }

    public synchronized void addCustomAttributes(JSONObject attributes) {
        if (attributes == null) {
            return;
        }
        Iterator<String> keys = attributes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                customAttributes.put(key, attributes.opt(key));
            } catch (JSONException e) {
                // a key without a value is left out
            }
        }
    }

    public String getLimitAdTracking(String platform) {
        return "UNKNOWN";
    }

    public String getDeviceIDFAWithUpperCase(String platform) {
        return "UNKNOWN";
    }

    public synchronized JSONObject getCustomProperties() {
        // the custom attributes the app added, which the metrics carry
        return customAttributes;
    }

    public String getDeviceIDFA(String platform) {
        return "UNKNOWN";
    }
}
