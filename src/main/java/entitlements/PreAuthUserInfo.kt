/*
 * Ids and packages authorized for one user, all empty by default.
 */
package entitlements

data class PreAuthUserInfo(val preauthorizedResourceIds: ArrayList<String> = ArrayList(),
                           val preauthorizedNetworkIds: HashSet<String> = HashSet(),
                           val authorizedPremiumPackages: ArrayList<String> = ArrayList())
