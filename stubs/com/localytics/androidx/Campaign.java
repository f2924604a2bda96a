// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// A campaign's name and attributes. The stand-in receives no campaigns; this is the type the listeners are given.
package com.localytics.androidx;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Campaign {

    private final String name;
    private final Map<String, String> attributes;

    protected Campaign(String name, Map<String, String> attributes) {
        this.name = name;
        this.attributes = attributes == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(attributes));
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
