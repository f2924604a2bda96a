package tv.belsario.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads values from nested config JSON by a dotted key path such as "data.items.a.b"; a missing
 * step or a value of another type gives the default.
 */
public final class JSONReader {

    private JSONReader() {
    }

    public static Boolean getBoolean(JSONObject json, String path, Boolean defaultValue) {
        Object value = get(json, path);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject json, String path, JSONArray defaultValue) {
        Object value = get(json, path);
        return value instanceof JSONArray ? (JSONArray) value : defaultValue;
    }

    private static Object get(JSONObject json, String path) {
        if (json == null || path == null) {
            return null;
        }
        String[] keys = path.split("\\.");
        JSONObject current = json;
        for (int i = 0; i < keys.length - 1; i++) {
            current = current.optJSONObject(keys[i]);
            if (current == null) {
                return null;
            }
        }
        return current.opt(keys[keys.length - 1]);
    }
}
