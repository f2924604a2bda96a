/*
 * Gson model with an enabled flag and a list of perks.
 */
package com.privoza.delta.configuration.models;

import java.util.List;

public class ProfileRoadBlockUpsell {
    Boolean enabled;
    List<Perks> perks;

    public boolean isEnabled() {
        // A null Boolean, such as a missing key, counts as enabled; only an explicit false
        // disables.
        return enabled == null ? true : enabled;
    }

    public List<Perks> getPerks() {
        return perks;
    }

    @Override
    public String toString() {
        return "ProfileRoadBlockUpsell{" +
                "enabled=" + enabled +
                ", perks=" + perks +
                '}';
    }
}
