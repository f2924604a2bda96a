/*
 * Keeps encoded cookies in a private SharedPreferences file, keyed by a string that starts with
 * the URI followed by the delimiter. Each load reads every entry and decodes it with
 * SerializableHttpCookie. Expired cookies are deleted from the store, and the rest are returned
 * still encoded. The preferences file is opened on first use and then cached.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.briridor.virtuososdk.utility.SerializableHttpCookie;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @exclude
 * This class is responsible for making SharedPreferences calls for PersistentCookies.
 */
public class PersistentCookieStore {
    /**
     * Null until getPreferences first runs, then reused by every read and write.
     */
    private SharedPreferences preferences;
    private Context context;

    public PersistentCookieStore(Context context) {
        this.context = context;
    }

    public Map<String, String> loadAllFromPersistence() {
        Map<String, String> cookies = new ArrayMap<>();
        List<String> cookiesToRemove = new ArrayList<>();
        SharedPreferences pref = this.getPreferences();
        // getAll returns every entry in the file, and the cast assumes each stored value is a
        // String.
        Map<String, String> allCookies = (Map<String, String>) pref.getAll();
        Set<Map.Entry<String, String>> entries = allCookies.entrySet();

        for (Map.Entry<String, String> e : entries) {
            String encodedCookie = e.getValue();
            SerializableHttpCookie httpCookie = new SerializableHttpCookie();
            HttpCookie cookie = httpCookie.decode(encodedCookie);

            // Expired keys are only collected here and are removed in a single edit after the loop
            // finishes.
            if (cookie.hasExpired())
                cookiesToRemove.add(e.getKey());
            else
                cookies.put(e.getKey(), encodedCookie);
        }

        if (!cookiesToRemove.isEmpty()) {
            removeFromPersistence(cookiesToRemove);
        }

        return cookies;
    }

    public Map<String, String> loadFromPersistenceWithUri(String uriString) {
        Map<String, String> cookiesWithUri = new ArrayMap<>();
        List<String> cookiesToRemove = new ArrayList<>();
        SharedPreferences pref = this.getPreferences();
        Map<String, String> cookies = (Map<String, String>) pref.getAll();
        Set<Map.Entry<String, String>> entries = cookies.entrySet();

        for (Map.Entry<String, String> e : entries) {
            String cookieKeyValue = e.getKey();
            String[] separated = cookieKeyValue.split("\\" + PersistentCookies.SP_KEY_DELIMITER, 2);

            if (separated.length > 0 && separated[0].contentEquals(uriString)) {
                String encodedCookie = e.getValue();
                SerializableHttpCookie httpCookie = new SerializableHttpCookie();
                HttpCookie cookie = httpCookie.decode(encodedCookie);

                if (cookie.hasExpired())
                    cookiesToRemove.add(cookieKeyValue);
                else
                    cookiesWithUri.put(cookieKeyValue, encodedCookie);
            }
        }

        if (!cookiesToRemove.isEmpty()) {
            removeFromPersistence(cookiesToRemove);
        }

        return cookiesWithUri;
    }

    public void saveToPersistence(String spKey, String encodedCookie) {
        SharedPreferences.Editor editor = this.getPreferences().edit();

        editor.putString(spKey, encodedCookie);
        // apply makes the value visible to later reads at once and writes it to disk
        // asynchronously.
        editor.apply();
    }

    public void removeFromPersistence(List<String> spKeys) {
        SharedPreferences.Editor editor = this.getPreferences().edit();

        for (String key : spKeys) {
            editor.remove(key);
        }
        // All removals go out in one apply, and an empty list changes nothing.
        editor.apply();
    }

    private SharedPreferences getPreferences() {
        // The file is private to the app and is opened only the first time it is needed.
        if (this.preferences == null)
            this.preferences = this.context.getSharedPreferences("virtuosoCookieStore", Context.MODE_PRIVATE);
        return this.preferences;
    }

}
