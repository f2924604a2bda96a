/*
 * Turns a map of auth network settings keyed by network id into two lookup maps: one from id to
 * resource id, and one from id to a set of additionally authorized networks. It also maps a short
 * affiliate id to the drawable for its logo.
 */
package com.privoza.delta.utilities;

import android.util.ArrayMap;

import com.privoza.delta.configuration.models.AuthNetwork;
import com.privoza.delta.dcgdelta.R;

import java.util.HashSet;
import java.util.Map;

public class AuthNetworksHelper {

    public static ArrayMap<String, String> getNetworkIdToResourceIdMap(Map<String, AuthNetwork> authNetworkMap) {
        ArrayMap<String, String> networkIdToResourceIdMap = new ArrayMap<>();
        for (Map.Entry<String, AuthNetwork> entry : authNetworkMap.entrySet()) {
            // Keys are copied as they are, so the result has one entry per input entry, and an
            // empty input gives an empty map.
            networkIdToResourceIdMap.put(entry.getKey(), entry.getValue().getResourceId());
        }

        return networkIdToResourceIdMap;
    }

    public static ArrayMap<String, HashSet<String>> getAdditionalNetworksMap(Map<String, AuthNetwork> authNetworkMap) {
        ArrayMap<String, HashSet<String>> networkIdToResourceIdMap = new ArrayMap<>();
        for (Map.Entry<String, AuthNetwork> entry : authNetworkMap.entrySet()) {
            // A new set per entry collapses duplicates in the additional-networks list, and lets a
            // caller change one set without touching the source list.
            HashSet<String> additionalAuthorizedNetworksSet = new HashSet<>();
            additionalAuthorizedNetworksSet.addAll(entry.getValue().getAdditionalAuthorizedNetworks());
            networkIdToResourceIdMap.put(entry.getKey(), additionalAuthorizedNetworksSet);
        }

        return networkIdToResourceIdMap;
    }

    public static int getNetworkLogo(String affiliateId) {
        // Switching on a null string throws NullPointerException; any unknown id, such as "abc",
        // returns 0 instead of a drawable id.
        switch (affiliateId) {
            case "fox":
                return R.drawable.ic_network_fox;
            case "ngc":
                return R.drawable.ic_network_natgeo;
            case "fx":
                return R.drawable.ic_network_fx;
            case "fxx":
                return R.drawable.ic_network_fxx;
            case "fxm":
                return R.drawable.ic_network_fxm;
            case "ngw":
                return R.drawable.ic_network_natgeowild;
            default:
                return 0;
        }
    }
}
