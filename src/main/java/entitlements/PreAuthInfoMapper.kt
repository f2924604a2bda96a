package entitlements

import android.content.Context
import app.resources13.AuthEnvironment

/**
 * Copies an AuthEnvironment's maps and packages into a PreAuthInfo; a null package list becomes
 * empty and userInfo stays at its empty default.
 */
class PreAuthInfoMapper {

    fun map(context: Context, authEnvironment: AuthEnvironment): PreAuthInfo {
        val premiumPackages = authEnvironment.premiumPackages ?: ArrayList()
        // A new list copied from the map's current values.
        val resourceIdList = ArrayList<String>(authEnvironment.networkIdToResourceIdMap.values)
        val additionalNetworkIdsMap = authEnvironment.additionalNetworkIdsMap
        val networkIdToResourceIdMap = authEnvironment.networkIdToResourceIdMap
        return PreAuthInfo(context, additionalNetworkIdsMap, networkIdToResourceIdMap, resourceIdList, premiumPackages)
    }
}
