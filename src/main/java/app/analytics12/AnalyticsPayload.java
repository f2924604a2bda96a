/*
 * Holds a named group of analytics parameters. Each subclass passes a fixed group name up to the
 * constructor. Its setters call put, which stores each value as an Entry with an optional format
 * tag under the parameter's name.
 */
package app.analytics12;

import java.util.HashMap;

public abstract class AnalyticsPayload {
    private final HashMap mParams;
    private final String mName;

    AnalyticsPayload(String name) {
        mParams = new HashMap();
        mName = name;
    }

    /**
     * Returns the live map itself rather than a copy, so entries put later stay visible to the
     * caller.
     */
    public HashMap getParams() {
        HashMap params;
        synchronized (mParams) {
            params = mParams;
        }
        return params;
    }

    public String getName() {
        return mName;
    }

    void put(String name, Object value, Object format) {
        synchronized (mParams) {
            mParams.put(name, new Entry(value, format));
        }
    }

    public enum ParamFormat {
        SHORT
    }

    public static class Entry {
        public final Object format;
        public final Object value;

        public Entry(Object value, Object format) {
            this.value = value;
            this.format = format;
        }
    }
}
