/*
 * Holds a mutable map of string-keyed metadata with get, put and whole-map replace accessors.
 */
package com.amazon.storm.lightning.services.v2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LBaseObject {
    /**
     * Starts as a ConcurrentHashMap, which rejects null keys and values; a map given to the
     * constructor or setMetaData replaces it, and its own rules then apply.
     */
    private Map<String, Object> metaData = new ConcurrentHashMap();

    public Object getMetaData(String key) {
        return this.metaData.get(key);
    }

    public LBaseObject(Map<String, Object> metaData) {
        this.metaData = metaData;
    }

    public LBaseObject() {
    }

    public Map<String, Object> getMetaData() {
        return this.metaData;
    }

    public void addMetaData(String key, Object value) {
        this.metaData.put(key, value);
    }

    public void setMetaData(Map<String, Object> metaData) {
        this.metaData = metaData;
    }
}
