// Stand-in for play-services-wearable's DataMap (see Wearable.java): a map of named values, the members Adobe's SDK
// calls.
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public class DataMap {
    private final Map<String, Object> values = new HashMap<>();

    public void putAll(DataMap other) { values.putAll(other.values); }
    public boolean containsKey(String key) { return values.containsKey(key); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public int getInt(String key) { return values.get(key) instanceof Integer ? (Integer) values.get(key) : 0; }
    public long getLong(String key) { return values.get(key) instanceof Long ? (Long) values.get(key) : 0L; }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean && (Boolean) values.get(key); }
    public String getString(String key) { return values.get(key) instanceof String ? (String) values.get(key) : null; }
}
