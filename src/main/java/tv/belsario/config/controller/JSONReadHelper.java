/*
 * Reads typed values from a JSONObject without throwing. Each reader first resolves the key
 * through sanitizeKey, which falls back to a case-insensitive match. It then calls the matching
 * org.json getter and wraps the result in Maybe. Any exception, such as a missing key or a wrong
 * type, becomes Maybe.ofNothing.
 */
package tv.belsario.config.controller;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.belsario.utils.Maybe;

public class JSONReadHelper {

    // -- Public Functions

    @NonNull
    public static Maybe<Boolean> readBoolean(@NonNull JSONObject json, @NonNull String key) {

        try {

            // A missing key, or a value that getBoolean cannot read as a boolean, throws
            // JSONException, and the catch below turns that into nothing.
            boolean value = json.getBoolean(sanitizeKey(json, key));
            return Maybe.of(value);
        }

        catch (Exception e) {

            // Every exception is caught here, so callers cannot tell an absent key from a value of
            // the wrong type.
            return Maybe.ofNothing();
        }
    }


    @NonNull
    public static Maybe<Integer> readInteger(@NonNull JSONObject json, @NonNull String key) {

        try {

            // getInt accepts any number and converts it, so 3.9 reads as 3; text that is not
            // numeric throws and yields nothing.
            int value = json.getInt(sanitizeKey(json, key));
            return Maybe.of(value);
        }

        catch (Exception e) {

            return Maybe.ofNothing();
        }
    }


    @NonNull
    public static Maybe<JSONArray> readJSONArray(@NonNull JSONObject json, @NonNull String key) {

        try {

            JSONArray value = json.getJSONArray(sanitizeKey(json, key));
            return Maybe.of(value);
        }

        catch (Exception e) {

            return Maybe.ofNothing();
        }
    }


    @NonNull
    public static Maybe<JSONObject> readJSONObject(@NonNull JSONObject json, @NonNull String key) {

        try {

            JSONObject value = json.getJSONObject(sanitizeKey(json, key));
            return Maybe.of(value);
        }

        catch (Exception e) {

            return Maybe.ofNothing();
        }
    }


    @NonNull
    public static Maybe<String> readString(@NonNull JSONObject json, @NonNull String key) {

        try {

            String value = json.getString(sanitizeKey(json, key));
            return Maybe.of(value);
        }

        catch (Exception e) {

            return Maybe.ofNothing();
        }
    }


    // -- Private Functions

    @NonNull
    private static String sanitizeKey(@NonNull JSONObject json, @NonNull String key) {

        String sanitizedKey = key;
        // An exact match takes priority, so with keys "id" and "ID" present, a lookup of "id"
        // always resolves to "id".
        if (json.has(key)) {

            return sanitizedKey;
        }

        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {

            String tmp = iterator.next();
            // The first case-insensitive match in keys() iteration order wins. If "Name" and
            // "NAME" both exist, a lookup of "name" depends on that order.
            if (tmp.equalsIgnoreCase(key)) {

                return tmp;
            }
        }

        // With no match, the unchanged key is returned, so the getter throws and the reader yields
        // nothing.
        return sanitizedKey;
    }

}
