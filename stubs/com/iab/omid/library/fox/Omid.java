// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// It lets the player's measurement code run: it keeps whether OM was activated and sends nothing anywhere.
package com.iab.omid.library.fox;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class Omid {

    /**
     * Major OM API version this stand-in takes requests for.
     */
    private static final int API_MAJOR_VERSION = 1;

    private static volatile boolean active;

    private Omid() {
    }

    /**
     * A version is compatible when its major number is this stand-in's. Both forms callers use are
     * read: a plain "1.2.22" and the JSON form {"v":"1.2.22"}.
     */
    public static boolean isCompatibleWithOmidApiVersion(String version) {
        String plain = readVersion(version);
        if (plain == null) {
            return false;
        }
        int dot = plain.indexOf('.');
        String major = dot < 0 ? plain : plain.substring(0, dot);
        try {
            return Integer.parseInt(major.trim()) == API_MAJOR_VERSION;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Activates OM for the process when the version is compatible; returns whether OM is active.
     */
    public static boolean activateWithOmidApiVersion(String version, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        if (!isCompatibleWithOmidApiVersion(version)) {
            return false;
        }
        active = true;
        return true;
    }

    public static boolean isActive() {
        return active;
    }

    private static String readVersion(String version) {
        if (version == null) {
            return null;
        }
        String trimmed = version.trim();
        if (trimmed.startsWith("{")) {
            try {
                trimmed = new JSONObject(trimmed).optString("v", "").trim();
            } catch (JSONException e) {
                return null;
            }
        }
        return trimmed.isEmpty() ? null : trimmed;
    }
}
