/*
 * Pairs a list of network names with an autoplay still config. isMatch reports whether a network
 * appears in that list, ignoring case, and equals and hashCode cover both fields.
 */
package com.privoza.delta.configuration.models;

import android.text.TextUtils;

import java.util.List;

public class AutoPlayStillFallback {

    List<String> networkMapping;

    AutoPlayConfig autoPlayStill;

    public List<String> getNetworkMapping() {
        return networkMapping;
    }

    public AutoPlayConfig getAutoPlayStill() {
        return autoPlayStill;
    }

    /**
     * The getClass comparison makes only the exact class equal, unlike the instanceof check in
     * AutoPlayConfig.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }

        AutoPlayStillFallback that = (AutoPlayStillFallback) obj;

        if (networkMapping != null ? !networkMapping.equals(that.networkMapping) : that.networkMapping != null) {
            return false;
        }
        return autoPlayStill != null ? autoPlayStill.equals(that.autoPlayStill) : that.autoPlayStill == null;
    }

    @Override
    public int hashCode() {
        int result = networkMapping != null ? networkMapping.hashCode() : 0;
        result = 31 * result + (autoPlayStill != null ? autoPlayStill.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AutoPlayStillFallback{" +
                "networkMapping=" + networkMapping +
                ", autoPlayStill=" + autoPlayStill +
                '}';
    }

    /**
     * Exact match ignoring case, not a substring test, so "ABC" matches mapping "abc" but "ab"
     * does not. A null or empty network, or a null or empty list, returns false.
     */
    boolean isMatch(String network) {
        if(TextUtils.isEmpty(network)){
            return false;
        }

        if(networkMapping != null && !networkMapping.isEmpty()){
            for (String mapping : networkMapping){
                if(mapping.equalsIgnoreCase(network))
                    return true;
            }
        }

        return false;
    }
}
