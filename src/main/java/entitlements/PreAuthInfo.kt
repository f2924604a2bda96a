package entitlements

import android.content.Context
import android.util.ArrayMap

/**
 * Bundles the resolved pre-auth inputs; userInfo starts with empty defaults, so preauthorized ids
 * are filled in later.
 */
data class PreAuthInfo(val context: Context,
                       val additionalNetworkIdsMap: ArrayMap<String, String>,
                       val networkIdToResourceIdMap: ArrayMap<String, String>,
                       val resourceIdList: List<String>,
                       val premiumPackages: List<String>,
                       val userInfo: PreAuthUserInfo = PreAuthUserInfo())
