/*
 * Holds one shared map of macro names to values that other SDK code reads and writes by key;
 * BLUtil.replaceMacros, for example, looks placeholder values up here. setDefaultMacros fills
 * every known key. Event, page and session fields start as null, while device, app, network and
 * locale values are read once, at call time, from the BLUtil singleton and the application
 * context. The core singleton must already return an application context, because several of those
 * lookups and the preferences access depend on it. A device identifier persists across launches in
 * default shared preferences, but the app session identifier is new on each call.
 */
package com.branelio.blsdk.BLMacros;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.branelio.blsdk.BLCore.BLCore;
import com.branelio.blsdk.BLUtil.BLUtil;

import java.util.HashMap;

import static com.branelio.blsdk.BLMacros.BLMacroNames.*;

public class BLMacros {
    /**
     * Public and mutable, so callers can bypass the accessor methods; HashMap accepts null values,
     * which lets setDefaultMacros register keys that have no value yet.
     */
    public HashMap<String, Object> macros = new HashMap<>();
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static BLMacros sharedManager = new BLMacros();

    private BLMacros() {
        super();
    }

    public static BLMacros sharedManager() {
        return sharedManager;
    }

    public void clearHashMap() {
        macros.clear();
    }

    /**
     * HashMap.clone is shallow: the returned map is new and later puts here do not show in it, but
     * its values are the same objects.
     */
    public Object getClone() {
        return macros.clone();
    }

    /**
     * Returns null both for an absent key and for a key registered with a null value.
     */
    public Object getMacroItem(String key) { return macros.get(key); }

    public boolean isHashMapEmpty() {
        return macros.isEmpty();
    }

    /**
     * Overwrites every listed key, so a second call resets event fields to null and draws a new
     * app session id; keys added through setMacroItem that are not in this list are kept.
     */
    public void setDefaultMacros() {
        macros.put(BL_TYPE, null);
        macros.put(BL_APP_EVENT_TYPE, null);
        macros.put(BL_REFERRER_AD_ID, null);
        macros.put(BL_CAMAIGN_ID, null);
        macros.put(BL_CREATIVE_ID, null);
        macros.put(BL_LINE_ITEM_ID, null);
        macros.put(BL_ADUNIT1, null);
        macros.put(BL_ADUNIT2, null);
        macros.put(BL_C1, null);
        macros.put(BL_C2, null);
        macros.put(BL_C3, null);
        macros.put(BL_META, null);
        macros.put(BL_C4, null);
        macros.put(BL_C5, null);
        macros.put(BL_PAGE_ID, null);
        macros.put(BL_REFERRER_PAGE_ID, null);
        macros.put(BL_ACTION_TYPE, null);
        macros.put(BL_ACTION_NAME, null);
        macros.put(BL_ELEMENT_URL, null);
        macros.put(BL_DURATION_TYPE, null);
        macros.put(BL_DURATION, null);
        macros.put(BL_SESSION_ID, null);
        macros.put(BL_VIDEO_VIEW_ID, null);
        macros.put(BL_MEDIA_VER, null);
        macros.put(BL_USER_ID, null);
        macros.put(BL_HOME_ID, null);
        macros.put(BL_LATITUDE, null);
        macros.put(BL_LONGITUDE, null);
        macros.put(BL_REFERRER_SESSION_ID, null);
        macros.put(BL_PLATFORM_APP_ID, BLUtil.sharedManager().platformAppIdentifer(BLCore.sharedManager().retrieveApplicationContext()));
        macros.put(BL_PLATFORM_APP_V, BLUtil.sharedManager().platformAppVersion(BLCore.sharedManager().retrieveApplicationContext()));
        macros.put(BL_SDK_V, BLUtil.sharedManager().libraryVersion());
        macros.put(BL_TRACK_FLAG, BLUtil.sharedManager().trackFlag());
        // Null until BLUtil's background advertising-id lookup has finished; trackFlag reports
        // false in that case.
        macros.put(BL_ADVERTISER_ID, BLUtil.sharedManager().advertisterIdentifer());
        macros.put(BL_DEVICE_MODEL, BLUtil.sharedManager().model());
        macros.put(BL_DEVICE_VERSION, BLUtil.sharedManager().deviceVersion());
        macros.put(BL_CLIENT_WIDTH, BLUtil.sharedManager().clientWidth(BLCore.sharedManager().retrieveApplicationContext()));
        macros.put(BL_CLIENT_HEIGHT, BLUtil.sharedManager().clientHeight(BLCore.sharedManager().retrieveApplicationContext()));
        // A new random UUID on each call, unlike the device id stored below.
        macros.put(BL_APP_SESSION_ID, BLUtil.sharedManager().uuidString());
        // Null when there is no connection; the value is a snapshot and does not follow later
        // network changes.
        String netType = BLUtil.sharedManager()
                .connectionType(BLCore.sharedManager().retrieveApplicationContext());
       macros.put(BL_CONNECTION_TYPE, netType);
        macros.put(BL_CARRIER, BLUtil.sharedManager().carrier(BLCore.sharedManager().retrieveApplicationContext()));
        macros.put(BL_PLATFORM, BLUtil.sharedManager().platformName());
        macros.put(BL_CLIENT_OFFSET, BLUtil.sharedManager().clientOffestTimeZone());
        macros.put(BL_APP_ID, BLUtil.sharedManager().developerID());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BLCore.sharedManager().retrieveApplicationContext());
        // The id is generated only when none is stored, so it stays the same across launches until
        // the app's preferences are cleared.
        String restoredText = prefs.getString(BL_DEVICE_ID, null);
        if (restoredText == null) {
            restoredText = BLUtil.sharedManager().generateUUID();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(BL_DEVICE_ID, restoredText);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }
        macros.put(BL_DEVICE_ID, restoredText);
    }

    public void setMacroItem(String key, Object value) { macros.put(key, value); }
}
