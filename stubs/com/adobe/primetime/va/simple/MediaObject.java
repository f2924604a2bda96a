// Stand-in for Adobe's Media Heartbeat SDK (com.adobe.primetime.va.simple), which the registry does not serve.
// A media, ad, ad break or quality-of-service description: a map of the values it was made with and those set later.
package com.adobe.primetime.va.simple;

import java.util.HashMap;
import java.util.Map;

public class MediaObject {

    private final Map<String, Object> values = new HashMap<>();

    MediaObject() {
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
