/*
 * Derives lookup maps from a map of AuthNetwork entries keyed by network id: id to resource id,
 * resource id back to id, and id to a set of additional authorized networks. Each method walks the
 * entries once and returns a new map without modifying the input.
 */
package com.privoza.delta.authentication.utils;

import android.util.ArrayMap;

import androidx.collection.SimpleArrayMap;

import com.privoza.delta.configuration.models.AuthNetwork;

import java.util.HashSet;
import java.util.Map;

public class AuthNetworksHelper {

	public static ArrayMap<String, String> getNetworkIdToResourceIdMap(Map<String, AuthNetwork> appConfigMvpdMap) {
		ArrayMap<String, String> networkIdToResourceId = new ArrayMap<>();
		for (Map.Entry<String, AuthNetwork> entry : appConfigMvpdMap.entrySet()) {
			networkIdToResourceId.put(entry.getKey(), entry.getValue().getResourceId());
		}
		return networkIdToResourceId;
	}

	public static SimpleArrayMap<String, String> getResourceIdtoNetworkIdMap(Map<String, AuthNetwork> appConfigMvpdMap) {
		SimpleArrayMap<String, String> resourceIdToNetworkId = new SimpleArrayMap<>();
		for (Map.Entry<String, AuthNetwork> entry : appConfigMvpdMap.entrySet()) {
			// When two networks share a resource id, the later entry in iteration order overwrites
			// the earlier one. For example, if networks a and b both use resource r, only one of
			// them is kept for r, so this map can be smaller than the input.
			resourceIdToNetworkId.put(entry.getValue().getResourceId(), entry.getKey());
		}
		return resourceIdToNetworkId;
	}


	public static ArrayMap<String, HashSet<String>> getAdditionalNetworksMap(Map<String, AuthNetwork> appConfigMvpdMap) {
		ArrayMap<String, HashSet<String>> additionalNetworks = new ArrayMap<>();
		for (Map.Entry<String, AuthNetwork> entry : appConfigMvpdMap.entrySet()) {
			HashSet<String> additionalAuthorizedNetworks = new HashSet<>();
			additionalAuthorizedNetworks.addAll(entry.getValue().getAdditionalAuthorizedNetworks());
			additionalNetworks.put(entry.getKey(), additionalAuthorizedNetworks);
		}
		return additionalNetworks;
	}

}
