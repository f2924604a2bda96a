/*
 * Bundles what pre-authorization needs: network-to-resource mappings, the resource id list,
 * premium packages and user info, which defaults to a default-constructed PreAuthUserInfo.
 */
package com.privoza.delta.authentication.preauth

import android.content.Context
import android.util.ArrayMap
import entitlements.PreAuthUserInfo
import com.privoza.delta.configuration.models.PremiumPackages

data class PreAuthInfo(
    val context: Context,
    val additionalNetworkIdsMap: ArrayMap<String, HashSet<String>>,
    val networkIdToResourceIdMap: ArrayMap<String, String>,
    val resourceIdList: List<String>,
    val premiumPackages: List<PremiumPackages>,
    val userInfo: PreAuthUserInfo = PreAuthUserInfo()
)
