/*
 * Holds the new-user and logged-in flags, the selected plan SKU and a source string.
 */
package app.iap3

data class IapScreenLaunchRequest(
    val isNewUser: Boolean,
    val selectedPlanSku: String,
    val isLoggedInProfile: Boolean,
    val source: String
) {
    companion object
}
