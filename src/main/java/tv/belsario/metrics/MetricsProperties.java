/*
 * Collects one event's attributes in a single JSON object that every method here reads or writes.
 * put sets one attribute, combine merges another object's attributes over those held, and
 * sanitizeProperties prunes names that a regular expression does not match. Errors from org.json
 * while storing, and from compiling the filter, are logged and swallowed, so these methods do not
 * throw for them. Only the failing attribute, or the whole filtering step, is skipped.
 */
package tv.belsario.metrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Logger;

/**
 * The attributes sent with one metrics event, kept as a JSON object keyed by {@link Key} names.
 */
public class MetricsProperties {

    private static final String LOG_TAG = MetricsProperties.class.getSimpleName();

    /**
     * Attribute names; each is sent under its enum name as written.
     */
    public enum Key {
        ACTIVE_NETWORK_INFO_BSSID,
        ACTIVE_NETWORK_INFO_CONNECTION_STATE,
        ACTIVE_NETWORK_INFO_CONNECTION_TYPE,
        ACTIVE_NETWORK_INFO_INTERNAL_IP,
        ACTIVE_NETWORK_INFO_SSID,
        ALLOWED_SCREEN_DEVICES_LIST,
        ALL_SCREEN_DEVICES_LIST,
        APP_ID,
        APP_STATE,
        AUTO_SELECTED,
        CALLBACK_NETWORK_INFO_BSSID,
        CALLBACK_NETWORK_INFO_CONNECTION_STATE,
        CALLBACK_NETWORK_INFO_CONNECTION_TYPE,
        CALLBACK_NETWORK_INFO_INTERNAL_IP,
        CALLBACK_NETWORK_INFO_SSID,
        EXTERNAL_IP_ADDRESS,
        GEO_LAT,
        GEO_LONG,
        IDFA,
        IDFV,
        INTENT_NETWORK_INFO_BSSID,
        INTENT_NETWORK_INFO_CONNECTION_STATE,
        INTENT_NETWORK_INFO_CONNECTION_TYPE,
        INTENT_NETWORK_INFO_INTERNAL_IP,
        INTENT_NETWORK_INFO_SSID,
        IPV6_ADDRESS,
        IS_ALLOWED_SCREEN_DEVICE_AVAILABLE,
        IS_ANY_SCREEN_DEVICE_AVAILABLE,
        IS_FROM_SMARTNOTIFICATION,
        IS_SCREEN_DEVICE_SELECTED,
        REMOTE_DEVICE_CURRENT_CARRIERS,
        REMOTE_DEVICE_ID,
        REMOTE_DEVICE_MAKE,
        REMOTE_DEVICE_MODEL,
        REMOTE_DEVICE_REGISTERED_CARRIERS,
        REMOTE_DEVICE_SCREEN_TYPE,
        REMOTE_DEVICE_TYPE,
        REMOTE_LIMIT_AD_TRACKING,
        REMOTE_NETWORK_SESSION_ID,
        REMOTE_OS_VERSION,
        REMOTE_SDK_VERSION,
        SCREEN_ALLOWED_STATUS,
        SCREEN_DEVICE_ID,
        SCREEN_DEVICE_MAKE,
        SCREEN_DEVICE_MODEL,
        SCREEN_DEVICE_TYPE,
        SCREEN_DEVICE_VERSION,
        SCREEN_ETH_MAC_ADDRESS,
        SCREEN_FRIENDLY_NAME,
        SCREEN_IDFA,
        SCREEN_INTERNAL_IP,
        SCREEN_LIMIT_AD_TRACKING,
        SCREEN_MAC_ADDRESS,
        SCREEN_MANUFACTURER,
        SCREEN_MODEL_NAME,
        SCREEN_MODEL_NUMBER,
        SCREEN_OS_VERSION,
        SCREEN_SDK_VERSION,
        SCREEN_SERIAL_NUMBER,
        SCREEN_WIFI_BSSID,
        SCREEN_WIFI_MAC_ADDRESS,
        SCREEN_WIFI_SSID,
        SDK_ENTRY_POINT,
        SMART_PLAY_CARD_VISIBILITY,
        TIMEZONE,
        UNKNOWN,
        VIDEO_ID,
        VIDEO_IS_LIVE,
        VIDEO_TITLE,
        VZB_TIMESTAMP,
        WANS,
        WIFIS,
        WIFI_BSSID,
        WIFI_CONNECTED,
        WIFI_ON_COUNT,
        WIFI_SSID,
        distinct_id,
        mobile,
        tablet,
        token
    }

    private final JSONObject properties = new JSONObject();

    /**
     * Sets the attribute, replacing any earlier value; a null value removes it.
     */
    public void put(Key key, Object value) {
        try {
            // Key.toString() gives the constant's name, so GEO_LAT is stored under "GEO_LAT".
            // org.json rejects a NaN or infinite double with a JSONException, which leaves any
            // earlier value under that name in place.
            properties.put(key.toString(), value);
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "Error putting metrics property " + key, e);
        }
    }

    /**
     * Copies every attribute of the given object in; its values replace ones already held under the
     * same name.
     */
    public void combine(JSONObject other) {
        if (other == null) {
            return;
        }
        for (Iterator<String> it = other.keys(); it.hasNext(); ) {
            String name = it.next();
            try {
                // opt hands back the stored value itself, including JSONObject.NULL markers, so
                // those land here unchanged.
                properties.put(name, other.opt(name));
            } catch (JSONException e) {
                Logger.e(LOG_TAG, "Error combining metrics property " + name, e);
            }
        }
    }

    /**
     * Drops the attributes whose names the filter pattern does not match (case-insensitive, found
     * anywhere in the name). An invalid pattern keeps every attribute.
     */
    public void sanitizeProperties(String attributeFilter) {
        Pattern pattern;
        try {
            // A null filter makes compile throw NullPointerException, which this catch also takes,
            // so null keeps every attribute as well.
            pattern = Pattern.compile(attributeFilter, Pattern.CASE_INSENSITIVE);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception thrown when compiling attribute filter", e);
            return;
        }
        // Names are gathered first and removed after the loop, since removing during iteration
        // would change the map the key iterator walks. For example, filter "ssid" keeps WIFI_SSID
        // and SCREEN_WIFI_SSID but drops VIDEO_TITLE.
        List<String> dropped = new ArrayList<>();
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String name = it.next();
            Matcher m = pattern.matcher(name);
            if (!m.find()) {
                dropped.add(name);
            }
        }
        for (String name : dropped) {
            properties.remove(name);
        }
    }

    public JSONObject getProperties() {
        // The live object is returned, not a copy, so changes a caller makes to it change this
        // instance's attributes too.
        return properties;
    }
}
