/*
 * Closed set of subscription screen actions; only LaunchDeepLink carries data, the deep-link
 * string.
 */
package subscription

sealed interface SubscriptionAction {
    object Dismiss : SubscriptionAction
    object Restore : SubscriptionAction
    object Subscribe : SubscriptionAction
    object Continue : SubscriptionAction
    data class LaunchDeepLink(val deeplink: String) : SubscriptionAction
}
