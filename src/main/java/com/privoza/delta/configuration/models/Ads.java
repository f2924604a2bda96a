/*
 * Ad settings read from configuration, exposed through plain getters plus a brand lookup that
 * matches a network against the mapping keys by substring.
 */
package com.privoza.delta.configuration.models;

import java.util.Map;

public class Ads {

    private String sitesection = null;
    private Map<String, String> networkBrandMapping = null;
    private String environment = null;
    private String debugParameter = null;

    public String getDebugParameter() {
        return debugParameter;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * Returns the value of the first key that contains network, so "xyz" matches key "abcxyz".
     * With several matching keys the map's iteration order decides, and a null map or null network
     * gives null.
     */
    public String getNetworkBrand(String network) {
        if (networkBrandMapping == null || network == null) return null;

        for (Map.Entry<String, String> entry : networkBrandMapping.entrySet()) {
            if (entry.getKey().contains(network)) {
                return entry.getValue();
            }
        }

        return null;
    }

    public Map<String, String> getNetworkBrandMapping() {
        return networkBrandMapping;
    }

    public String getSitesection() {
        return sitesection;
    }
}
