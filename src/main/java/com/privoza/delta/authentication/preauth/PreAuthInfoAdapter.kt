/*
 * Builds a PreAuthInfo from an AuthEnvironment, passing its two maps through as they are.
 */
package com.privoza.delta.authentication.preauth

import android.content.Context
import com.privoza.delta.authentication.AuthEnvironment

class PreAuthInfoAdapter {

    fun adapt(context: Context, authEnvironment: AuthEnvironment): PreAuthInfo {
        // A null package list becomes an empty one.
        val premiumPackages = authEnvironment.premiumPackages ?: arrayListOf()
        // Copies the map's values, so two network ids that share a resource id give a duplicate
        // entry.
        val resourceIdList = ArrayList(authEnvironment.networkIdToResourceIdMap.values)

        return PreAuthInfo(
            context = context,
            additionalNetworkIdsMap = authEnvironment.additionalNetworkIdsMap,
            networkIdToResourceIdMap = authEnvironment.networkIdToResourceIdMap,
            resourceIdList = resourceIdList,
            premiumPackages = premiumPackages
        )
    }
}
