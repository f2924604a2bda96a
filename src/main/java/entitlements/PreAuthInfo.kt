/*
 * Data holders for pre-authorization: network and resource id maps, the resource id list, premium
 * packages, plus per-user authorized ids.
 */
package entitlements

import android.content.Context
import android.util.ArrayMap
import com.privoza.delta.configuration.models.PremiumPackages

data class PreAuthInfo(val context: Context,
                       val additionalNetworkIdsMap: ArrayMap<String, HashSet<String>>,
                       val networkIdToResourceIdMap: ArrayMap<String, String>,
                       val resourceIdList: List<String>,
                       val premiumPackages: List<PremiumPackages>,
                       val userInfo: PreAuthUserInfo = PreAuthUserInfo())
